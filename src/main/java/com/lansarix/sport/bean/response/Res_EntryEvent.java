/*
 * Describes one event a person can be entered in, as a Serializable bean with a plain getter and
 * setter for each private field. The strings identify the event, its group and gender, while most
 * ints are flags or codes whose values are listed beside them; statustitle carries a validation
 * message. Every int starts at 0, so a flag that is never set reads as its 0 case, for example not
 * entered, individual event, main athlete and main event. Since no field is transient, Java
 * serialization copies every field, strings included.
 */
package com.lansarix.sport.bean.response;

import java.io.Serializable;

public class Res_EntryEvent implements Serializable {
    private int enablenonquota;//是否允许报非配额 true:允许报名配额外运动员 false:不允许
    private String eventid;//所选项目编码
    private String eventname;//所选项目名称
    private String groupid;//组别Id
    private String groupname;//组别名称
    /**
     * The same M, F and X codes become the labels 男子, 女子 and 混合 in
     * Res_SportEventItem.getGroupTitle.
     */
    private String gender;//性别 M:男 F:女 X:混合
    private String eventtitle;//所选项目名称(英文名称)
    /**
     * eventtype 1 marks a team event; teamflag is a separate field, so a 0 here does not by itself
     * say whether teams can be formed.
     */
    private int eventtype;//项目类型 1:团体项目,0:个人项目
    private int resulttype;//0:按成绩(时间、距离、分数)排名,1:根据名次时间获得成绩
    /**
     * entryid and entryno hold 0 until set, so read them together with entryflag rather than
     * testing them against 0 on their own.
     */
    private int entryflag;//标识该运动员是否已经报名 1:是,0:否
    private int entryid;//记录已报名表记录Id
    private int entryno;//参赛号
    private int isnonquota;//是否为配额外报名运动员:1:true;0:false
    private int teamflag;//0: 不可组成队伍参加比赛;1: 可组成队伍参加比赛
    /**
     * Only the values 0 and 13 are described; the class stores any int it is given without
     * checking.
     */
    private int specialflag;//0: 普通比赛项目; 13: 该项目作为K类人身份下的项目(本代表团)
    private int reserveflag;//0: 正选运动员; 1: 替补运动员
    private int substituteflag;//0:正选项目;1:替补项目 (体育专用字段)
    private int isreserved;//1: 代表团替补业余队 0: 不替补
    private int isteammember;//1: 运动员统一集训的人员 0:不是
    /**
     * Free text rather than a code; null when no message was supplied.
     */
    private String statustitle;//验证信息

    public int getEnablenonquota() {
        return enablenonquota;
    }

    public void setEnablenonquota(int enablenonquota) {
        this.enablenonquota = enablenonquota;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEventtitle() {
        return eventtitle;
    }

    public void setEventtitle(String eventtitle) {
        this.eventtitle = eventtitle;
    }

    public int getEventtype() {
        return eventtype;
    }

    public void setEventtype(int eventtype) {
        this.eventtype = eventtype;
    }

    public int getResulttype() {
        return resulttype;
    }

    public void setResulttype(int resulttype) {
        this.resulttype = resulttype;
    }

    public int getEntryflag() {
        return entryflag;
    }

    public void setEntryflag(int entryflag) {
        this.entryflag = entryflag;
    }

    public int getEntryid() {
        return entryid;
    }

    public void setEntryid(int entryid) {
        this.entryid = entryid;
    }

    public int getEntryno() {
        return entryno;
    }

    public void setEntryno(int entryno) {
        this.entryno = entryno;
    }

    public int getIsnonquota() {
        return isnonquota;
    }

    public void setIsnonquota(int isnonquota) {
        this.isnonquota = isnonquota;
    }

    public int getTeamflag() {
        return teamflag;
    }

    public void setTeamflag(int teamflag) {
        this.teamflag = teamflag;
    }

    public int getSpecialflag() {
        return specialflag;
    }

    public void setSpecialflag(int specialflag) {
        this.specialflag = specialflag;
    }

    public int getReserveflag() {
        return reserveflag;
    }

    public void setReserveflag(int reserveflag) {
        this.reserveflag = reserveflag;
    }

    public int getSubstituteflag() {
        return substituteflag;
    }

    public void setSubstituteflag(int substituteflag) {
        this.substituteflag = substituteflag;
    }

    public int getIsreserved() {
        return isreserved;
    }

    public void setIsreserved(int isreserved) {
        this.isreserved = isreserved;
    }

    public int getIsteammember() {
        return isteammember;
    }

    public void setIsteammember(int isteammember) {
        this.isteammember = isteammember;
    }

    public String getStatustitle() {
        return statustitle;
    }

    public void setStatustitle(String statustitle) {
        this.statustitle = statustitle;
    }
}
