/*
 * Carries one staff member's record as String fields and is Serializable, so it can be put whole
 * into an Intent or Bundle extra. staffid, unit and sport have getters only, as do gender,
 * isforeign, status and statusint at the end. The personal details between them also have setters,
 * so an edit form can write changes into the same instance.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

/**
 * A staff member's registration record from APP_Get_Staff_Info, with the status codes and the
 * editable personal details.
 */
public class LookAndEditInfoBean implements Serializable {
    private String staffid;
    private String unit;
    private String sport;
    private String name;
    private String idcard;
    private String address;
    private String department;
    private String duty;
    private String mobile;
    private String postalcode;
    private String coachtype;
    /**
     * coachtype and coachtypeint are set separately, and changing one leaves the other untouched.
     * A caller that edits the type must set both to keep them consistent.
     */
    private String coachtypeint;
    private String birthday;
    /**
     * gender has no setter here, although LocalCoachBean lets it be set, so an edit through this
     * bean keeps the stored value.
     */
    private String gender;
    private String isforeign;
    private String status;
    /**
     * statusint is a String like the other fields: compare it with equals, not ==, and expect null
     * if it was never filled.
     */
    private String statusint;

    public String getStaffid() {
        return staffid;
    }

    public String getUnit() {
        return unit;
    }

    public String getSport() {
        return sport;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getCoachtype() {
        return coachtype;
    }

    public void setCoachtype(String coachtype) {
        this.coachtype = coachtype;
    }

    public String getCoachtypeint() {
        return coachtypeint;
    }

    public void setCoachtypeint(String coachtypeint) {
        this.coachtypeint = coachtypeint;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getIsforeign() {
        return isforeign;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusint() {
        return statusint;
    }
}
