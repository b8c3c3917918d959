/*
 * Gathers the values of a coach or staff registration form into one mutable object so they can be
 * passed around together. It holds three picked list entries and the typed-in text fields. It is
 * not Serializable, so it cannot be put into an Intent extra as it stands.
 */
package com.lansarix.sport.bean;

/**
 * The values entered in a coach or staff registration form; it is never parsed from JSON.
 */
public class LocalCoachBean {
    /**
     * delegationEnroll and sportsListEnroll share the type SportsListEnroll, so the compiler will
     * not catch a value stored in the wrong one. Callers must match the getters and setters by
     * name.
     */
    private SportsListEnroll delegationEnroll;
    private SportsListEnroll sportsListEnroll;
    /**
     * A third picked entry, of a different type from the two above.
     */
    private SportsListSaiShi sportsListSaiShi;
    private String name;
    /**
     * This field is named cardID here but idcard in CoachInfoBean and LookAndEditInfoBean, so any
     * copying between them has to map the names by hand.
     */
    private String cardID;
    private String address;
    private String department;
    private String duty;
    private String mobile;
    private String password;
    private String postalcode;
    private String coachtype;
    /**
     * gender is stored as text, and this class does not fix its values.
     */
    private String gender;
    /**
     * birthDay is a String whose format this class does not fix. LookAndEditInfoBean spells the
     * same idea birthday, so copying needs explicit mapping.
     */
    private String birthDay;

    public SportsListEnroll getDelegationEnroll() {
        return delegationEnroll;
    }

    public void setDelegationEnroll(SportsListEnroll delegationEnroll) {
        this.delegationEnroll = delegationEnroll;
    }

    public SportsListEnroll getSportsListEnroll() {
        return sportsListEnroll;
    }

    public void setSportsListEnroll(SportsListEnroll sportsListEnroll) {
        this.sportsListEnroll = sportsListEnroll;
    }

    public SportsListSaiShi getSportsListSaiShi() {
        return sportsListSaiShi;
    }

    public void setSportsListSaiShi(SportsListSaiShi sportsListSaiShi) {
        this.sportsListSaiShi = sportsListSaiShi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }
}
