package com.lansarix.sport.bean.response;

/**
 * Game settings; the enable* and disable* ints switch features on or off.
 */
public class Res_Game {
    public String gameid;


    public String gamename;


    public String counts;//项目数量


    public String gametype;//比赛类型（比赛类别名称）


    /**
     * No comment gives its meaning; addtitle carries the category name.
     */
    public int enrollathletetype;

    // 声明意义
    //  运动员预登: AT
    //  A,B,C,K,E
    //  F,U,P,W,R
    public String addtitle;//报名对象类别名称


    public int enableenroll;//是否可以预登录


    public int enableentry;//是否可以报名


    public int enablequery;//是否可以查询


    public String queryaddon;//查询扩展名称(例如成绩单、编排等)


    public int enablemodify;//是否可以修改预登录内容


    public String approveevent;//审批项目名称(例如申请上场比赛名单、帽贴专用项目等)


    public int approvetype;//审批类型


    public int enableapprove;//是否可以进行审核


    public int enabledeclare;//是否可以声明


    /**
     * The three disable* flags are inverted: 1 hides the module and 0 shows it.
     */
    public int disablescorelist;//资格赛成绩录入是否不显示该模块:1:隐藏;0:显示


    public int disablemodallist;//资格赛名单上传是否不显示该模块:1:隐藏;0:显示


    public int disablerecordbreak;//资格赛破纪录成绩录入是否不显示该模块:1:隐藏;0:显示


    /**
     * A string, not an int, though it holds the codes 0, 1 and 2.
     */
    public String infotype;//信息类别:0:显示编排和成绩;1:只显示编排;2:只显示成绩信息(不用选择项目直接查看所有,例：比赛信息):
}
