/*
 * Serializable holder of four Strings for a user id, staff type, sport name and delegation name,
 * with plain accessors and a toString that lists all four fields.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

public class SportsListSaiShi implements Serializable{
    private String userID;
    private String stafftype;
    private String sportname;
    private String delegationname;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getStafftype() {
        return stafftype;
    }

    public void setStafftype(String stafftype) {
        this.stafftype = stafftype;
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

    /**
     * Wraps each value in single quotes and prints null as the text null; for userID "7" with the
     * rest unset it yields SportsListSaiShi{userID='7', stafftype='null', sportname='null',
     * delegationname='null'}.
     */
    @Override
    public String toString() {
        return "SportsListSaiShi{" +
                "userID='" + userID + '\'' +
                ", stafftype='" + stafftype + '\'' +
                ", sportname='" + sportname + '\'' +
                ", delegationname='" + delegationname + '\'' +
                '}';
    }
}
