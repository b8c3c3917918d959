/*
 * Serializable holder for the strings entryid, entryno and nonquotaflag, each stored and returned
 * unchanged by its setter and getter and null until set.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

public class BaoMingResultBean implements Serializable {

    private String entryid;
    private String entryno;
    /**
     * Text, not a boolean, so checks on it compare strings.
     */
    private String nonquotaflag;

    public String getEntryid() {
        return entryid;
    }

    public void setEntryid(String entryid) {
        this.entryid = entryid;
    }

    public String getEntryno() {
        return entryno;
    }

    public void setEntryno(String entryno) {
        this.entryno = entryno;
    }

    public String getNonquotaflag() {
        return nonquotaflag;
    }

    public void setNonquotaflag(String nonquotaflag) {
        this.nonquotaflag = nonquotaflag;
    }
}
