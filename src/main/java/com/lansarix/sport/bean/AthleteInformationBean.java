/*
 * Serializable value object carrying one athlete's record as loose fields: identity and
 * registration data, school and class, family and parent contacts, boarding and dorm details,
 * several status strings, photo titles, and values whose names start with enable. Every field is
 * private and reached through a getter and setter that store or return it as-is, with no parsing,
 * defaults or checks, so any meaning given to the string flags belongs to the callers that read
 * them.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a member changes it, and data serialized before such a change no longer reads back.
 * With no equals or hashCode, two beans holding the same values are distinct keys in a HashMap or
 * HashSet.
 */
public class AthleteInformationBean implements Serializable {

    /**
     * The parameter is named isapprove, but the value is stored unchanged in enableapprove, the
     * field getEnableapprove returns.
     */
    public void setEnableapprove(String isapprove) {
        this.enableapprove = isapprove;
    }

    public String getEnableapprove() {
        return enableapprove;
    }
    public String getEnableapproveundo() {
        return enableapproveundo;
    }

    public void setEnableapproveundo(String enableapproveundo) {
        this.enableapproveundo = enableapproveundo;
    }

    /**
     * Both approve values are plain strings and null until set.
     */
    private String enableapprove;
    private String enableapproveundo;
    public String getSchoolgrade() {
        return schoolgrade;
    }

    public void setSchoolgrade(String schoolgrade) {
        this.schoolgrade = schoolgrade;
    }

    /**
     * Several fields sit below the accessors that use them; Java permits this for instance fields
     * read inside methods, so moving them changes nothing.
     */
    private String schoolgrade;
    public String getFamilyaddress() {
        return familyaddress;
    }

    public void setFamilyaddress(String familyaddress) {
        this.familyaddress = familyaddress;
    }

    private String familyaddress;

    public String getTrainingtime() {
        return trainingtime;
    }

    public void setTrainingtime(String trainingtime) {
        this.trainingtime = trainingtime;
    }

    private String trainingtime;

    public String getFromcounty() {
        return fromcounty;
    }

    public void setFromcounty(String fromcounty) {
        this.fromcounty = fromcounty;
    }

    private String fromcounty;

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    private String quality;

    public String getBoardfeetype() {
        return boardfeetype;
    }

    public void setBoardfeetype(String boardfeetype) {
        this.boardfeetype = boardfeetype;
    }

    public String getBoardstandard() {
        return boardstandard;
    }

    public void setBoardstandard(String boardstandard) {
        this.boardstandard = boardstandard;
    }

    public String getDormbuildingno() {
        return dormbuildingno;
    }

    public void setDormbuildingno(String dormbuildingno) {
        this.dormbuildingno = dormbuildingno;
    }

    public String getDormroomno() {
        return dormroomno;
    }

    public void setDormroomno(String dormroomno) {
        this.dormroomno = dormroomno;
    }

    /**
     * Boarding and dorm values are strings, so a number with leading zeros or letters is kept
     * exactly as given.
     */
    private String boardfeetype;
    private String boardstandard;
    private String dormbuildingno;
    private String dormroomno;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    /**
     * An int, so an unset request id reads as 0 rather than null; this getter cannot tell an
     * absent id from a real 0.
     */
    public int getCurrentrequestid() {
        return currentrequestid;
    }

    public void setCurrentrequestid(int currentrequestid) {
        this.currentrequestid = currentrequestid;
    }

    private String  classid;
    private String  classname;
    private int     currentrequestid;


    private String archievementflag;

    public String getArchievementflag() {
        return archievementflag;
    }

    public void setArchievementflag(String archievementflag) {
        this.archievementflag = archievementflag;
    }

    public String getResidencefllag() {
        return residencefllag;
    }

    public void setResidencefllag(String residencefllag) {
        this.residencefllag = residencefllag;
    }

    public String getIsnonlocal() {
        return isnonlocal;
    }

    public void setIsnonlocal(String isnonlocal) {
        this.isnonlocal = isnonlocal;
    }

    public String getIsprofessional() {
        return isprofessional;
    }

    public void setIsprofessional(String isprofessional) {
        this.isprofessional = isprofessional;
    }

    public String getIsprovince() {
        return isprovince;
    }

    public void setIsprovince(String isprovince) {
        this.isprovince = isprovince;
    }

    public String getHaveidcard() {
        return haveidcard;
    }

    public void setHaveidcard(String haveidcard) {
        this.haveidcard = haveidcard;
    }

    public String getUnit2() {
        return unit2;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public String getStatusint() {
        return statusint;
    }

    public void setStatusint(String statusint) {
        this.statusint = statusint;
    }

    public String getPhotostatus() {
        return photostatus;
    }

    public void setPhotostatus(String photostatus) {
        this.photostatus = photostatus;
    }

    /**
     * Returns the list object the bean holds, not a copy, so adding or removing titles through it
     * changes this bean; null until set.
     */
    public ArrayList<PhotoTitle> getPhototitles() {
        return phototitles;
    }

    /**
     * Stores the caller's list by reference; for the bean to serialize with titles in it,
     * PhotoTitle must itself be Serializable, or writing throws NotSerializableException.
     */
    public void setPhototitles(ArrayList<PhotoTitle> phototitles) {
        this.phototitles = phototitles;
    }

    /**
     * The is-, have- and -flag values are strings, not booleans, so each is compared as text with
     * equals, since == tests identity.
     */
    private String residencefllag;
    private String isnonlocal;
    private String isprofessional;
    private String isprovince;
    private String haveidcard;
    /**
     * unit2 and unit are separate fields; setting one leaves the other unchanged.
     */
    private String unit2;
    /**
     * statusint holds text and is independent of status; neither setter touches the other field.
     */
    private String statusint;
    private String photostatus;
    private ArrayList<PhotoTitle> phototitles;
    private String athleteid;
    private String name;
    private String athletetype;
    private String unit;
    private String sport;
    private String idcard;
    private String birthyear;
    private String birthaddress;
    private String school;
    private String schooltime;
    private String caoch;
    private String policestation;
    private String householdno;
    private String parentname;
    private String parentunit;
    private String parenttele;
    private String gender;
    private String schoolid;
    private String remark;
    private String status;

    /**
     * Setters store the reference given, with no null checks, so passing null clears a field and
     * an empty string is kept as empty.
     */
    public void setAthleteid(String athleteid) {
        this.athleteid = athleteid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAthletetype(String athletetype) {
        this.athletetype = athletetype;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setBirthyear(String birthyear) {
        this.birthyear = birthyear;
    }

    public void setBirthaddress(String birthaddress) {
        this.birthaddress = birthaddress;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSchooltime(String schooltime) {
        this.schooltime = schooltime;
    }

    public void setCaoch(String caoch) {
        this.caoch = caoch;
    }

    public void setPolicestation(String policestation) {
        this.policestation = policestation;
    }

    public void setHouseholdno(String householdno) {
        this.householdno = householdno;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public void setParentunit(String parentunit) {
        this.parentunit = parentunit;
    }

    public void setParenttele(String parenttele) {
        this.parenttele = parenttele;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Getters return exactly what was last set, or null for any field never set.
     */
    public String getAthleteid() {

        return athleteid;
    }

    public String getName() {
        return name;
    }

    public String getAthletetype() {
        return athletetype;
    }

    public String getUnit() {
        return unit;
    }

    public String getSport() {
        return sport;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public String getBirthaddress() {
        return birthaddress;
    }

    public String getSchool() {
        return school;
    }

    public String getSchooltime() {
        return schooltime;
    }

    public String getCaoch() {
        return caoch;
    }

    public String getPolicestation() {
        return policestation;
    }

    public String getHouseholdno() {
        return householdno;
    }

    public String getParentname() {
        return parentname;
    }

    public String getParentunit() {
        return parentunit;
    }

    public String getParenttele() {
        return parenttele;
    }

    public String getGender() {
        return gender;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    /**
     * enablemodify is an int while enabledeclare, enabledeclareundo and enabletake are strings, so
     * it defaults to 0 and they default to null; a check on it is numeric, on them textual.
     */
    private int enablemodify;
    private String enabledeclare;
    private String enabledeclareundo;
    private String enabletake;

    public int getEnablemodify() {
        return enablemodify;
    }

    public void setEnablemodify(int enablemodify) {
        this.enablemodify = enablemodify;
    }

    public String getEnabledeclare() {
        return enabledeclare;
    }

    /**
     * The value is stored in enabledeclare, the field getEnabledeclare reads.
     */
    public void setEnabledeclare(String enablemdeclare) {
        this.enabledeclare = enablemdeclare;
    }

    public String getEnabledeclareundo() {
        return enabledeclareundo;
    }

    public void setEnabledeclareundo(String enabledeclareundo) {
        this.enabledeclareundo = enabledeclareundo;
    }

    public String getEnabletake() {
        return enabletake;
    }

    public void setEnabletake(String enabletake) {
        this.enabletake = enabletake;
    }
}
