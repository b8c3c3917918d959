package com.lansarix.sport.bean.response;

/**
 * One placing in an event; strings default to empty to avoid null checks.
 */
public class Res_Rank {
    public String eventid = "";//项目编码


    public String eventtitle = "";//项目名称


    public String gamedate = "";//比赛日期


    public String place = "";//名次


    /**
     * Medal type is a string code where 1 is gold, 2 silver and 3 bronze.
     */
    public String medaltype = "";//获奖种类:1:金牌;2:银牌;3:铜牌


    /**
     * Raw value; distance and time formats need converting before display.
     */
    public String result = "";//成绩(距离/时间格式需要转换)

    public long groupId;//项目组id

    public String athletes = "";//运动员

    public String score = "";//分数


    public String delegationname = "";//代表团简称

    public String groupname;//项目组名
}
