/*
 * Serializable pair of string id and coachtype with plain accessors; toString prints both, showing
 * null as the text null.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

public class CoachTypeBean implements Serializable {
    private String id;
    private String coachtype;

    @Override
    public String toString() {
        return "CoachTypeBean{" +
                "id='" + id + '\'' +
                ", coachtype='" + coachtype + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoachtype() {
        return coachtype;
    }

    public void setCoachtype(String coachtype) {
        this.coachtype = coachtype;
    }
}
