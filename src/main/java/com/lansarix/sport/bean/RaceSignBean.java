/*
 * Serializable data holder for one person's race registration record: school and household
 * details, parent contacts, coach, photos, two enrollment entries and a set of int fields whose
 * names begin with enable. Every field is private and reached only through a plain getter and
 * setter pair. Each pair stores or returns the value unchanged, with no validation or derived
 * state. Several facts are held twice under different fields (idcard and cardID, parentname and
 * parentsName, parenttele and parentsPhone, policestation and localPolice), and no method links
 * them, so callers must read and write the field their data source uses.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 赛事报名人员bean
 * 
 */
public class RaceSignBean implements Serializable {

    /**
     * Kept as a String; statusint below is a separate String, and neither setter touches the
     * other.
     */
    private String status;
    private String unit;
    private String school;
    /**
     * Primitive int, so it reads 0 rather than null until setAthletetype runs.
     */
    private int athletetype;
    private String idcard;
    private String name;
    private String birthyear;
    private String birthaddress;
    /**
     * The only field with an initial value, so getQuality returns an empty string, not null, on a
     * fresh object; setQuality can still store null.
     */
    private String quality = "";
    private String familyaddress;
    private String schooltime;
    private String gender;
    private String schoolid;
    private String statusint;
    private String schoolgrade;
    private String sport;
    private String policestation;
    private String householdno;
    private String parentname;
    private String boardfeetype;
    private String boardstandard;
    private String dormbuildingno;
    private String dormroomno;
    private String trainingtime;
    private String parenttele;
    private String parentunit;
    private String photostatus;
    /**
     * These enable-prefixed int fields all default to 0 on construction; each changes only through
     * its own setter, and nothing here checks their range.
     */
    private int enablemodify;
    private int enabledeclare;
    private int enabledeclareundo;
    private int enabletake;
    private int enableapprove;
    private int enableapproveundo;
    private int enableresume;
    private int enableresumequery;
    private int enablecourse;
    private int enablerequest;
    private int enableresult;
    private int enabletest;
    private String fromcounty;
    /**
     * caoch, coach and coachName are three separate fields with separate accessors, so a value set
     * through one is not seen through the others.
     */
    private String caoch;
    private String coach;
    /**
     * Must stay a Serializable type for the whole bean to serialize; ArrayList and PhotoTitle both
     * implement Serializable, whereas a field of a non-serializable type would make writeObject
     * throw NotSerializableException.
     */
    private ArrayList<PhotoTitle> phototitles;
    private String classname;
    private String coachName;
    private String birthplace;

    /**
     * This block holds its own copies of identity and parent details: cardID is distinct from
     * idcard, parentsName from parentname, parentsPhone from parenttele, and localPolice from
     * policestation.
     */
    private String cardID;
    private String accountID;
    private String parentsName;
    private String parentsCompany;
    private String parentsPhone;
    private String localPolice;
    /**
     * schoolRoll and admissionTime are plain Strings with no format rule; admissionTime is also
     * separate from schooltime.
     */
    private String schoolRoll;
    private String admissionTime;

    private String remark;
    
    /**
     * Both enrollments share the Serializable SportsListEnroll type, so they travel with the bean
     * when it is serialized; either may be null until set.
     */
    private SportsListEnroll sportsListEnroll;
    private SportsListEnroll delegationEnroll;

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

    public String getBirthaddress() {
        return birthaddress;
    }

    public void setBirthaddress(String birthaddress) {
        this.birthaddress = birthaddress;
    }

    public String getSchooltime() {
        return schooltime;
    }

    public void setSchooltime(String schooltime) {
        this.schooltime = schooltime;
    }

    /**
     * Returns caoch, not coach; use getCoach for the other field.
     */
    public String getCaoch() {
        return caoch;
    }

    public String getCoach() {
        return coach;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    /**
     * Writes only caoch; coach and coachName keep their previous values.
     */
    public void setCaoch(String caoch) {
        this.caoch = caoch;
    }

    public String getPolicestation() {
        return policestation;
    }

    public void setPolicestation(String policestation) {
        this.policestation = policestation;
    }

    public String getHouseholdno() {
        return householdno;
    }

    public void setHouseholdno(String householdno) {
        this.householdno = householdno;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getParentunit() {
        return parentunit;
    }

    public void setParentunit(String parentunit) {
        this.parentunit = parentunit;
    }

    public String getParenttele() {
        return parenttele;
    }

    public void setParenttele(String parenttele) {
        this.parenttele = parenttele;
    }

    /**
     * gender is a String with no fixed set of values checked here.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getStatusint() {
        return statusint;
    }

    public void setStatusint(String statusint) {
        this.statusint = statusint;
    }

    public String getTrainingtime() {
        return trainingtime;
    }

    public void setTrainingtime(String trainingtime) {
        this.trainingtime = trainingtime;
    }

    /**
     * Returns the raw int; nothing in this bean reads it as a boolean, so any value, including
     * negatives, passes through as stored.
     */
    public int getEnablemodify() {
        return enablemodify;
    }

    public void setEnablemodify(int enablemodify) {
        this.enablemodify = enablemodify;
    }

    public int getEnabledeclare() {
        return enabledeclare;
    }

    public void setEnabledeclare(int enabledeclare) {
        this.enabledeclare = enabledeclare;
    }

    public int getEnabledeclareundo() {
        return enabledeclareundo;
    }

    public void setEnabledeclareundo(int enabledeclareundo) {
        this.enabledeclareundo = enabledeclareundo;
    }

    public int getEnabletake() {
        return enabletake;
    }

    public void setEnabletake(int enabletake) {
        this.enabletake = enabletake;
    }

    public int getEnableapprove() {
        return enableapprove;
    }

    public void setEnableapprove(int enableapprove) {
        this.enableapprove = enableapprove;
    }

    public int getEnableapproveundo() {
        return enableapproveundo;
    }

    public void setEnableapproveundo(int enableapproveundo) {
        this.enableapproveundo = enableapproveundo;
    }

    public int getEnableresume() {
        return enableresume;
    }

    public void setEnableresume(int enableresume) {
        this.enableresume = enableresume;
    }

    public int getEnableresumequery() {
        return enableresumequery;
    }

    public void setEnableresumequery(int enableresumequery) {
        this.enableresumequery = enableresumequery;
    }

    public int getEnablecourse() {
        return enablecourse;
    }

    public void setEnablecourse(int enablecourse) {
        this.enablecourse = enablecourse;
    }

    public int getEnableresult() {
        return enableresult;
    }

    public void setEnableresult(int enableresult) {
        this.enableresult = enableresult;
    }

    public int getEnabletest() {
        return enabletest;
    }

    public void setEnabletest(int enabletest) {
        this.enabletest = enabletest;
    }

    public String getFromcounty() {
        return fromcounty;
    }

    public void setFromcounty(String fromcounty) {
        this.fromcounty = fromcounty;
    }

    /**
     * Returns the empty string set at construction unless setQuality has replaced it.
     */
    public String getQuality() { return quality; }

    public void setQuality(String quality) { this.quality = quality; }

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

    public String getSchoolgrade() {
        return schoolgrade;
    }

    public void setSchoolgrade(String schoolgrade) {
        this.schoolgrade = schoolgrade;
    }

    public String getFamilyaddress() {
        return familyaddress;
    }

    public void setFamilyaddress(String familyaddress) {
        this.familyaddress = familyaddress;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * sport is a free String and is not tied to the sportname inside sportsListEnroll; setting one
     * does not update the other.
     */
    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getPhotostatus() {
        return photostatus;
    }

    public void setPhotostatus(String photostatus) {
        this.photostatus = photostatus;
    }

    /**
     * Returns the stored list reference itself, so adding or removing items through it changes
     * this bean's list; null until setPhototitles is called.
     */
    public ArrayList<PhotoTitle> getPhototitles() {
        return phototitles;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list show up here too.
     */
    public void setPhototitles(ArrayList<PhotoTitle> phototitles) {
        this.phototitles = phototitles;
    }

    /**
     * athletetype is 0 on a new instance, so callers cannot tell a value that was never set from
     * an explicit 0.
     */
    public int getAthletetype() {
        return athletetype;
    }

    public void setAthletetype(int athletetype) {
        this.athletetype = athletetype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns cardID, which is never filled from idcard; a record may have one set and the other
     * null.
     */
    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getAdmissionTime() {
        return admissionTime;
    }

    public void setAdmissionTime(String admissionTime) {
        this.admissionTime = admissionTime;
    }

    public String getSchoolRoll() {
        return schoolRoll;
    }

    public void setSchoolRoll(String schoolRoll) {
        this.schoolRoll = schoolRoll;
    }

    public String getLocalPolice() {
        return localPolice;
    }

    public void setLocalPolice(String localPolice) {
        this.localPolice = localPolice;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getParentsName() {
        return parentsName;
    }

    public void setParentsName(String parentsName) {
        this.parentsName = parentsName;
    }

    public String getParentsCompany() {
        return parentsCompany;
    }

    public void setParentsCompany(String parentsCompany) {
        this.parentsCompany = parentsCompany;
    }

    public String getParentsPhone() {
        return parentsPhone;
    }

    public void setParentsPhone(String parentsPhone) {
        this.parentsPhone = parentsPhone;
    }

    /**
     * sportsListEnroll and delegationEnroll are kept apart; setting one leaves the other
     * unchanged.
     */
    public SportsListEnroll getSportsListEnroll() {
        return sportsListEnroll;
    }

    public void setSportsListEnroll(SportsListEnroll sportsListEnroll) {
        this.sportsListEnroll = sportsListEnroll;
    }

    public SportsListEnroll getDelegationEnroll() {
        return delegationEnroll;
    }

    /**
     * Stores the reference given, so the same SportsListEnroll object can be shared with
     * sportsListEnroll or another bean, and changes to it show in both.
     */
    public void setDelegationEnroll(SportsListEnroll delegationEnroll) {
        this.delegationEnroll = delegationEnroll;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * enablerequest is declared apart from the other enable-prefixed ints but behaves the same,
     * defaulting to 0.
     */
    public int getEnablerequest() {
        return enablerequest;
    }

    public void setEnablerequest(int enablerequest) {
        this.enablerequest = enablerequest;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    /**
     * remark is free text with no length or content check; null is stored as given.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
