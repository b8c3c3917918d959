package com.lansarix.sport.bean.response;

/**
 * One record-breaking result.
 */
public class Res_PJL {
    public String sportid;//项目编码


    public String sportname;//项目名称


    public String eventtitle;//比赛项目名称


    public String athletes;//参赛运动员、参赛队伍名称


    public String round;//接力项目显示轮次信息


    public String result;//成绩


    public String resulttime;//成绩发布时间


    public String delegationname;//代表团简称


    /**
     * oldresult is the record that was broken; result is the new mark.
     */
    public String oldresult;//原纪录


    public String recordtype;//记录类型
}
