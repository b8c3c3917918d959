/*
 * Holds one training record of a coach as String fields. Each field has a getter and a setter, and
 * there is no validation. Because the class is Serializable, an instance can travel whole in an
 * Intent or Bundle extra.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

/**
 * One training record of a coach, with every field held as a String.
 */
public class CoachTrainingBean implements Serializable {
    /**
     * trainingid stays null for an instance built in code until it is set.
     */
    private String trainingid;
    /**
     * The dates are plain Strings that are never parsed here. Their format is whatever the setter
     * or the source supplied, and nothing checks that the start comes before the end.
     */
    private String startdate;
    private String enddate;
    private String unit;
    /**
     * trainingclass, trainingmode and trainingtype are three independent text fields, and none of
     * them is checked against a fixed list.
     */
    private String trainingclass;
    private String trainingmode;
    private String trainingtype;
    /**
     * result is free text, not a number or a code.
     */
    private String result;
    private String teacher;
    private String place;

    public String getTrainingid() {
        return trainingid;
    }

    public void setTrainingid(String trainingid) {
        this.trainingid = trainingid;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTrainingclass() {
        return trainingclass;
    }

    public void setTrainingclass(String trainingclass) {
        this.trainingclass = trainingclass;
    }

    public String getTrainingmode() {
        return trainingmode;
    }

    public void setTrainingmode(String trainingmode) {
        this.trainingmode = trainingmode;
    }

    public String getTrainingtype() {
        return trainingtype;
    }

    public void setTrainingtype(String trainingtype) {
        this.trainingtype = trainingtype;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
