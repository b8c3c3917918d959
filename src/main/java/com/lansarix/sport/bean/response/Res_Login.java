/*
 * Holds the logged-in user's account, organisation, server address and identity ids, and keeps one
 * shared current instance. getCurrent loads that instance lazily from preferences as Gson JSON on
 * first use, and setCurrent writes the JSON back before replacing the cached copy, so the stored
 * and cached values stay in step.
 */
package com.lansarix.sport.bean.response;

import com.google.gson.Gson;
import com.lansarix.sport.constants.SP_Constant;

import xyz.belnenix.libs.util.SPUtil;

public class Res_Login {
    public String userid;//用户帐号

    public String usertype;//用户类别

    public String orgid;//登录单位


    public String orgname;//登录单位


    public String serverip;//该用户所使用的服务器地址

    /**
     * Private unlike its neighbours; Gson still fills it by reflection, but other code must go
     * through the accessors.
     */
    private String serverport;//该用户所使用的服务器端口


    public int userflag;//身份区别


    public String athleteid;//该单位下的运动员

    public String staffid;//工作人员身份编号

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getServerip() {
        return serverip;
    }

    public void setServerip(String serverip) {
        this.serverip = serverip;
    }

    public int getUserflag() {
        return userflag;
    }

    public void setUserflag(int userflag) {
        this.userflag = userflag;
    }

    public String getAthleteid() {
        return athleteid;
    }

    public void setAthleteid(String athleteid) {
        this.athleteid = athleteid;
    }

    public String getServerport() {
        return serverport;
    }

    public void setServerport(String serverport) {
        this.serverport = serverport;
    }

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    //region 静态current对象
    private static Res_Login current = null;

    /**
     * When the stored JSON parses to null, current stays null and the read is tried again on the
     * next call.
     */
    public static Res_Login getCurrent() {
        if (current == null) {
            current = new Gson().fromJson(SPUtil.getString(SP_Constant.USER_INFO), Res_Login.class);
        }
        return current;
    }

    /**
     * Saving before caching lets a fresh process read the same user; passing null stores the JSON
     * text null, which later parses back to null.
     */
    public static void setCurrent(Res_Login current) {
        SPUtil.putString(SP_Constant.USER_INFO, new Gson().toJson(current));
        Res_Login.current = current;
    }
    //endregion
}
