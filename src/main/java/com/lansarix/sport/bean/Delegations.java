/*
 * Serializable pair of delegationid and delegationname strings, stored and returned unchanged by
 * plain accessors and null until set.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

public class Delegations implements Serializable {

    private String delegationid;
    private String delegationname;

    public String getDelegationname() {
        return delegationname;
    }

    public void setDelegationname(String delegationname) {
        this.delegationname = delegationname;
    }

    public String getDelegationid() {
        return delegationid;
    }

    public void setDelegationid(String delegationid) {
        this.delegationid = delegationid;
    }
}
