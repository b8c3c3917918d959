/*
 * Serializable record for one athlete row as shown by EntryAthleteListAdapter: identity, type,
 * unit, sport, id card, birth year, gender, coach, three status strings, a staff id and a request
 * id. Accessors store and return fields unchanged. Two pairs of accessors share one field each,
 * and toString prints a subset of the fields.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

public class CoachAlreadyGuanlianBean implements Serializable{
    private String athleteid;
    private String name;
    private String athletetype;
    private String unit;
    private String sport;
    private String idcard;
    private String birthyear;
    private String gender;
    private String caoch;
    /**
     * statusint, status and enrollstatusint are separate strings; setting one leaves the others
     * unchanged, and the athlete list row reads status.
     */
    private String statusint;
    private String staffid;
    private String status;
    private String enrollstatusint;
    private String requestid;

    /**
     * getStaffeid and setStaffeid use the same staffid field as getStaffid and setStaffid, so a
     * value set through either pair is seen through both.
     */
    public String getStaffeid() {
        return staffid;
    }

    public void setStaffeid(String staffeid) {
        this.staffid = staffeid;
    }

    /**
     * getCaoch and setCaoch likewise share the caoch field with getCoach and setCoach.
     */
    public String getCaoch() {
        return caoch;
    }

    public void setCaoch(String caoch) {
        this.caoch = caoch;
    }

    public String getEnrollstatusint() {
        return enrollstatusint;
    }

    public void setEnrollstatusint(String enrollstatusint) {
        this.enrollstatusint = enrollstatusint;
    }

    /**
     * Prints athleteid through statusint, with caoch labelled coach, and omits staffid, status,
     * enrollstatusint and requestid; a null field shows as the text null.
     */
    @Override
    public String toString() {
        return "CoachAlreadyGuanlianBean{" +
                "athleteid='" + athleteid + '\'' +
                ", name='" + name + '\'' +
                ", athletetype='" + athletetype + '\'' +
                ", unit='" + unit + '\'' +
                ", sport='" + sport + '\'' +
                ", idcard='" + idcard + '\'' +
                ", birthyear='" + birthyear + '\'' +
                ", gender='" + gender + '\'' +
                ", coach='" + caoch + '\'' +
                ", statusint='" + statusint + '\'' +
                '}';
    }

    public String getAthleteid() {
        return athleteid;
    }

    public void setAthleteid(String athleteid) {
        this.athleteid = athleteid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAthletetype() {
        return athletetype;
    }

    public void setAthletetype(String athletetype) {
        this.athletetype = athletetype;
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

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public void setBirthyear(String birthyear) {
        this.birthyear = birthyear;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCoach() {
        return caoch;
    }

    public void setCoach(String coach) {
        this.caoch = coach;
    }

    public String getStatusint() {
        return statusint;
    }

    public void setStatusint(String statusint) {
        this.statusint = statusint;
    }

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }
}
