package com.lansarix.sport.bean;

import java.io.Serializable;

/**
 * One training record of a coach, with every field held as a String.
 */
public class CoachTrainingBean implements Serializable {
    private String trainingid;
    private String startdate;
    private String enddate;
    private String unit;
    private String trainingclass;
    private String trainingmode;
    private String trainingtype;
    private String result;
    private String teacher;
    private String place;

    public String getTrainingid() {
        return trainingid;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getUnit() {
        return unit;
    }

    public String getTrainingclass() {
        return trainingclass;
    }

    public String getTrainingmode() {
        return trainingmode;
    }

    public String getTrainingtype() {
        return trainingtype;
    }

    public String getResult() {
        return result;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getPlace() {
        return place;
    }
}
