/*
 * Holds one coach's registration record as String fields, with no logic beyond getters and
 * setters. The status texts, status codes, identity and contact details come first and have
 * getters only, so code holding an instance cannot change them. The education, career and
 * contact-change fields from politics onward also have setters, which lets a form write edited
 * values back into the same object.
 */
package com.lansarix.sport.bean;

/**
 * A coach's registration record from APP_Coach_Get_Info: status texts and codes, the personal
 * details, the declaration fields and the requested new values.
 */
public class CoachInfoBean {
    /**
     * status and enrollstatus each have a companion field below with an int suffix, while
     * approvestatus has none. All of them are Strings.
     */
    private String status;
    private String enrollstatus;
    private String approvestatus;
    /**
     * Despite the int in their names these are Strings, so compare them with equals (== tests
     * identity) and parse them before any numeric use. Either may be null.
     */
    private String statusint;
    private String enrollstatusint;
    /**
     * isforeign is text, not a boolean, so its meaning depends on the string the caller compares
     * it against.
     */
    private String isforeign;
    private String staffid;
    private String name;
    private String unit;
    private String gender;
    private String idcard;
    private String address;
    private String department;
    private String duty;
    private String mobile;
    private String postalcode;
    private String coachtype;
    private String politics;
    private String nation;
    private String local;
    private String school;
    private String major;
    private String education;
    private String degree;
    private String graduatetime;
    private String teacherage;
    private String post;
    private String professional;
    private String email;
    /**
     * Each field ending in new pairs by name with a field above: unitnew with unit, departmentnew
     * with department, professionalnew with professional, addressnew with address, mobilenew with
     * mobile, and emailnew with email. The class does not link the pairs, so any comparison or
     * copying between them is left to callers.
     */
    private String unitnew;
    private String departmentnew;
    private String professionalnew;
    private String addressnew;
    private String mobilenew;
    private String emailnew;

    /**
     * Any getter may return null, because no field has an initial value and there is no
     * constructor that sets one.
     */
    public String getStatus() {
        return status;
    }

    public String getEnrollstatus() {
        return enrollstatus;
    }

    public String getApprovestatus() {
        return approvestatus;
    }

    public String getStatusint() {
        return statusint;
    }

    public String getEnrollstatusint() {
        return enrollstatusint;
    }

    public String getIsforeign() {
        return isforeign;
    }

    public String getStaffid() {
        return staffid;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getGender() {
        return gender;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getAddress() {
        return address;
    }

    public String getDepartment() {
        return department;
    }

    public String getDuty() {
        return duty;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public String getCoachtype() {
        return coachtype;
    }

    public String getPolitics() {
        return politics;
    }

    /**
     * Every field from here on has a setter. A setter only changes this object; the bean itself
     * sends nothing anywhere.
     */
    public void setPolitics(String politics) {
        this.politics = politics;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getGraduatetime() {
        return graduatetime;
    }

    public void setGraduatetime(String graduatetime) {
        this.graduatetime = graduatetime;
    }

    public String getTeacherage() {
        return teacherage;
    }

    public void setTeacherage(String teacherage) {
        this.teacherage = teacherage;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUnitnew() {
        return unitnew;
    }

    public void setUnitnew(String unitnew) {
        this.unitnew = unitnew;
    }

    public String getDepartmentnew() {
        return departmentnew;
    }

    public void setDepartmentnew(String departmentnew) {
        this.departmentnew = departmentnew;
    }

    public String getProfessionalnew() {
        return professionalnew;
    }

    public void setProfessionalnew(String professionalnew) {
        this.professionalnew = professionalnew;
    }

    public String getAddressnew() {
        return addressnew;
    }

    public void setAddressnew(String addressnew) {
        this.addressnew = addressnew;
    }

    public String getMobilenew() {
        return mobilenew;
    }

    public void setMobilenew(String mobilenew) {
        this.mobilenew = mobilenew;
    }

    public String getEmailnew() {
        return emailnew;
    }

    /**
     * Like every other setter here, this stores the value as given, with no null or format check.
     */
    public void setEmailnew(String emailnew) {
        this.emailnew = emailnew;
    }
}
