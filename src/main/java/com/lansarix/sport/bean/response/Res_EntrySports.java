/*
 * Describes one sport or sport group open for entry, as a Serializable bean with a plain getter
 * and setter per private field. The need ints say which extra details an entry in this sport asks
 * for, and the rest give its id, name, logo, entry notice, entry window and team size. Ints start
 * at 0 and strings at null when nothing sets them.
 */
package com.lansarix.sport.bean.response;

import java.io.Serializable;

public class Res_EntrySports implements Serializable {
    /**
     * Each need flag is stored as given; the class does not limit it to 0 or 1.
     */
    private int needboatno;// 是否需要指定赛道号
    private int needgeneralno;// 是否需要报名体育述职编号
    private int needgoalkeeper;//是否需要指定守门员
    private int needschoolgrade;//是否需要填写年级
    private int needshirtno;//是否需要指定球衣号
    private int needweight;//是否需要称体重
    private String sportid;//运动项目编码
    private String sportlogo;//运动项目logo
    private String sportname;//项目名称或项目分组名称
    private String sportenroll;//报名须知
    /**
     * Both dates stay as yyyy-MM-dd text, which sorts in date order as plain strings but must be
     * parsed for any date arithmetic.
     */
    private String entrystartdate;//该项目分组开始报名日期(格式yyyy-MM-dd)
    private String entryenddate;//该项目分组结束报名日期(单日截至)(格式yyyy-MM-dd)
    /**
     * For example teams 2 or 3 marks a team event, while 1, or the default 0 when unset, marks an
     * individual one.
     */
    private int teams;//组队个数,>=2时团体项目,<2时个人项目

    public int getNeedschoolgrade() {
        return needschoolgrade;
    }

    public void setNeedschoolgrade(int needschoolgrade) {
        this.needschoolgrade = needschoolgrade;
    }

    public int getNeedshirtno() {
        return needshirtno;
    }

    public void setNeedshirtno(int needshirtno) {
        this.needshirtno = needshirtno;
    }

    public int getNeedboatno() {
        return needboatno;
    }

    public void setNeedboatno(int needboatno) {
        this.needboatno = needboatno;
    }

    public int getNeedweight() {
        return needweight;
    }

    public void setNeedweight(int needweight) {
        this.needweight = needweight;
    }

    public int getNeedgoalkeeper() {
        return needgoalkeeper;
    }

    public void setNeedgoalkeeper(int needgoalkeeper) {
        this.needgoalkeeper = needgoalkeeper;
    }

    public int getNeedgeneralno() {
        return needgeneralno;
    }

    public void setNeedgeneralno(int needgeneralno) {
        this.needgeneralno = needgeneralno;
    }

    public String getSportenroll() {
        return sportenroll;
    }

    public void setSportenroll(String sportenroll) {
        this.sportenroll = sportenroll;
    }

    public String getSportlogo() {
        return sportlogo;
    }

    public void setSportlogo(String sportlogo) {
        this.sportlogo = sportlogo;
    }

    public String getSportid() {
        return sportid;
    }

    public void setSportid(String sportid) {
        this.sportid = sportid;
    }

    public String getSportname() {
        return sportname;
    }

    public void setSportname(String sportname) {
        this.sportname = sportname;
    }

    public String getEntrystartdate() {
        return entrystartdate;
    }

    public void setEntrystartdate(String entrystartdate) {
        this.entrystartdate = entrystartdate;
    }

    public String getEntryenddate() {
        return entryenddate;
    }

    public void setEntryenddate(String entryenddate) {
        this.entryenddate = entryenddate;
    }

    public int getTeams() {
        return teams;
    }

    public void setTeams(int teams) {
        this.teams = teams;
    }
}
