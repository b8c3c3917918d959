/*
 * Serializable value of three Strings that are set together through the only constructor and can
 * be changed later through setters. Tools that require a no-argument constructor cannot create it,
 * while Java serialization still works because Object supplies one.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

public class SportsListEnroll implements Serializable{

    private String no;
    private String sportname;
    private String delegationname;

    /**
     * Accepts nulls; no argument is checked.
     */
    public SportsListEnroll(String no,String sportname,String delegationname){
        this.no = no;
        this.sportname = sportname;
        this.delegationname = delegationname;
    }
    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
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
}
