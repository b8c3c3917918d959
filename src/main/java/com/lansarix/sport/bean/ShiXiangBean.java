/*
 * Serializable holder for one request item and its approval state. It records who asked
 * (athleteid, athletename, requestuser), what was asked (requestid, approvetype, remark, start and
 * end times), and how it was handled (approvestatus, approvetime, approveuser). Each field is a
 * String with a plain getter and setter and no validation, so times, codes and flags pass through
 * exactly as supplied.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

/**
 * 事项申请 item 中的bean
 */
public class ShiXiangBean implements Serializable{

    private String athleteid;
    private String athletename;
    private String requestid;
    /**
     * approvetype and approvetypetext are set separately, and nothing derives the text from the
     * code, so a caller changing one must also change the other to keep them in step.
     */
    private String approvetype;
    private String approvetypetext;
    /**
     * Same pairing as approvetype: approvestatustext is not computed from approvestatus.
     */
    private String approvestatus;
    private String approvestatustext;
    private String unit;
    private String sport;
    /**
     * requestflag is a String, not a boolean, and no method here parses it.
     */
    private String requestflag;
    private String remark;
    /**
     * starttime, endtime, requesttime and approvetime are kept as Strings; nothing here parses
     * them or checks that starttime comes before endtime.
     */
    private String starttime;
    private String endtime;
    private String requesttime;
    private String requestuser;
    private String approvetime;
    private String approveuser;
    /**
     * Unlike the int enable fields in RaceSignBean, these three are Strings, so callers must
     * compare them as text with equals rather than as ints with ==.
     */
    private String enableapprove;
    private String enableapprovereturn;
    private String enableapprovecancel;

    public String getAthleteid() {
        return athleteid;
    }

    /**
     * setAthleteid updates only the id; athletename is set on its own and may disagree with it.
     */
    public void setAthleteid(String athleteid) {
        this.athleteid = athleteid;
    }

    public String getAthletename() {
        return athletename;
    }

    public void setAthletename(String athletename) {
        this.athletename = athletename;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public String getApprovetype() {
        return approvetype;
    }

    public void setApprovetype(String approvetype) {
        this.approvetype = approvetype;
    }

    public String getApprovetypetext() {
        return approvetypetext;
    }

    public void setApprovetypetext(String approvetypetext) {
        this.approvetypetext = approvetypetext;
    }

    public String getApprovestatus() {
        return approvestatus;
    }

    public void setApprovestatus(String approvestatus) {
        this.approvestatus = approvestatus;
    }

    public String getApprovestatustext() {
        return approvestatustext;
    }

    public void setApprovestatustext(String approvestatustext) {
        this.approvestatustext = approvestatustext;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getRequestflag() {
        return requestflag;
    }

    public void setRequestflag(String requestflag) {
        this.requestflag = requestflag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getRequesttime() {
        return requesttime;
    }

    public void setRequesttime(String requesttime) {
        this.requesttime = requesttime;
    }

    public String getRequestuser() {
        return requestuser;
    }

    public void setRequestuser(String requestuser) {
        this.requestuser = requestuser;
    }

    public String getApprovetime() {
        return approvetime;
    }

    public void setApprovetime(String approvetime) {
        this.approvetime = approvetime;
    }

    public String getApproveuser() {
        return approveuser;
    }

    public void setApproveuser(String approveuser) {
        this.approveuser = approveuser;
    }

    public String getEnableapprove() {
        return enableapprove;
    }

    /**
     * Stores the value unchanged, including null or an empty string.
     */
    public void setEnableapprove(String enableapprove) {
        this.enableapprove = enableapprove;
    }

    public String getEnableapprovereturn() {
        return enableapprovereturn;
    }

    public void setEnableapprovereturn(String enableapprovereturn) {
        this.enableapprovereturn = enableapprovereturn;
    }

    public String getEnableapprovecancel() {
        return enableapprovecancel;
    }

    public void setEnableapprovecancel(String enableapprovecancel) {
        this.enableapprovecancel = enableapprovecancel;
    }
}
