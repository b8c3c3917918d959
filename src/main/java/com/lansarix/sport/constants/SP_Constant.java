/*
 * Defines the string keys shared across the app under one class. The fields are static but not
 * final, so any code can reassign one and every later reader sees the new value. Most values match
 * their field names.
 */
package com.lansarix.sport.constants;

public class SP_Constant {
    //    用户信息
    public static String USER_INFO = "USER_INFO";
    public static String USER_ID = "USER_ID";
    public static String ORG_ID = "ORG_ID";
    public static String GAME_NOT_NEED = "game_not_need";
    //    比赛id
    public static String GAME_ID = "GAME_ID";
    //    比赛信息
    public static String GAME_INFO = "GAME_INFO";
    //    自动登录
    public static String AUTO_LOGIN = "AUTO_LOGIN";
    //    头像地址
    public static String USER_PHOTO = "USER_PHOTO";
    //   角色
    public static String COACH_STATUS = "COACH_STATUS";
    //  查询
    public static String CHAXUN = "CHAXUN";
    //  运动员id
    public static String athleteid = "athleteid";
    /**
     * This value does not repeat its field name as most others here do.
     */
    public static String statusint = "5";
    //  报名比赛
    public static String BAOMINGINFO = "BAOMINGINFO";
}
