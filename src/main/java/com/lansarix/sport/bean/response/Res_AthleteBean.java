package com.lansarix.sport.bean.response;

/**
 * Athlete summary; Res_AthleteInfo extends it with body details.
 */
public class Res_AthleteBean {
    public String athleteid;//运动员id

    public String name;//运动员姓名


    public String gender;//性别


    public String delegationname;//代表团


    public String sportname;//项目名称
}
