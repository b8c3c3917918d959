/*
 * Holds an athlete's entry details for one sport. unit and the delegations list are read-only. The
 * chosen delegation id and the per-athlete fields, such as shirt number, height and weight, can be
 * changed through setters before they are shown or sent.
 */
package com.lansarix.sport.bean.response;

import com.lansarix.sport.bean.Delegations;
import java.util.List;

/**
 * An athlete's entry details for one sport, with the delegations the athlete may enter for.
 */
public class Res_EntryAthlete {
    private String unit;
    /**
     * delegationid can be set while delegations cannot, so a choice is recorded by storing the id
     * of one list entry. Nothing here checks that the id actually appears in the list.
     */
    private String delegationid;
    /**
     * getDelegations returns this stored list itself, so changes made through it alter this
     * object's data. It may be null.
     */
    private List<Delegations> delegations;
    private String schoolgrade;
    private String shirtno;
    private String boatno;
    /**
     * height and weight are Strings with no unit or range check; parse them before any numeric
     * use.
     */
    private String height;
    private String weight;
    /**
     * isgoalkeeper is text, not a boolean.
     */
    private String isgoalkeeper;
    private String zenrollno;

    public String getUnit() {
        return unit;
    }

    public String getDelegationid() {
        return delegationid;
    }

    public void setDelegationid(String delegationid) {
        this.delegationid = delegationid;
    }

    public List<Delegations> getDelegations() {
        return delegations;
    }

    public String getSchoolgrade() {
        return schoolgrade;
    }

    public void setSchoolgrade(String schoolgrade) {
        this.schoolgrade = schoolgrade;
    }

    public String getShirtno() {
        return shirtno;
    }

    public void setShirtno(String shirtno) {
        this.shirtno = shirtno;
    }

    public String getBoatno() {
        return boatno;
    }

    public void setBoatno(String boatno) {
        this.boatno = boatno;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIsgoalkeeper() {
        return isgoalkeeper;
    }

    public void setIsgoalkeeper(String isgoalkeeper) {
        this.isgoalkeeper = isgoalkeeper;
    }

    public String getZenrollno() {
        return zenrollno;
    }

    public void setZenrollno(String zenrollno) {
        this.zenrollno = zenrollno;
    }
}
