package com.lansarix.sport.bean.response;

/**
 * Delegation standings; every count and score is a string, most defaulting to empty.
 */
public class Res_DBTCJ {
    public String delegationid = ""; //代表团id


    public String delegationname = "";//代表团简称

    public String goldens = "";//金牌

    public String silvers = ""; //银牌

    public String bronzes = "";//铜牌

    public String medals = "";//奖牌

    public String place_goldens = "";//名次(按金牌排序)

    public String place_medals = "";//名次(按奖牌排序)


    /**
     * Unlike the other fields it has no empty default, so it stays null when absent.
     */
    public String athletes;//人数


    public String forth = "";//4th


    public String fifth = "";//5th

    public String sixth = "";//6th

    public String seventh = "";//7th

    public String eighth = "";//8th

    public String place = "";//名次(按团队总分排序)

    public String place_score = "";//名次(按名次分值排序)

    public String double_score = "";//加赛分

    public String record_score = "";//破纪录分

    public String total_score = "";//团队总分
}
