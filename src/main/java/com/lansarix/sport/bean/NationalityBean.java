package com.lansarix.sport.bean;

import java.io.Serializable;

/**
 * One entry of the nationality, politics, education, degree or professional-title lists; each list
 * fills only its own field.
 */
public class NationalityBean implements Serializable {
    /**
     * Only the field for the list that was loaded is set, and the other four stay null. Read the
     * getter that matches that list.
     */
    private String nationality;
    private String politics;
    private String eduction;
    private String degree;
    private String professional;

    public String getNationality() {
        return nationality;
    }

    public String getPolitics() {
        return politics;
    }

    public String getEduction() {
        return eduction;
    }

    public String getDegree() {
        return degree;
    }

    public String getProfessional() {
        return professional;
    }
}
