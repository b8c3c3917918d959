/*
 * Holds one search-list entry or filter as five String fields that may be null. Each field has a
 * getter and a setter and nothing more. Because the class is Serializable, an instance can be
 * passed whole in an Intent or Bundle extra.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

/**
 * A unit or sport entry of the athlete and staff search lists, also carrying the name and number
 * filters.
 */
public class UnitAndSportBean implements Serializable {
    private String unitname;
    private String sportname;
    private String delegationname;
    private String name;
    /**
     * num is text, so the caller must parse it before any numeric comparison. Null means it was
     * never set.
     */
    private String num;

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getSportname() {
        return sportname;
    }

    public void setSportname(String sportname) {
        this.sportname = sportname;
    }

    public String getDelegationname() {
        return delegationname;
    }

    public void setDelegationname(String delegationname) {
        this.delegationname = delegationname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
