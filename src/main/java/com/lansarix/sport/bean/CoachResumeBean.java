/*
 * Holds one entry of a coach's work history as String fields. Each field has a getter and a
 * setter, and there are no checks. Because the class is Serializable, an instance can be placed
 * whole into an Intent or Bundle extra.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

/**
 * One coaching-experience record of a coach, with every field held as a String.
 */
public class CoachResumeBean implements Serializable {
    /**
     * resumeid stays null for an instance built in code until it is set.
     */
    private String resumeid;
    private String startdate;
    private String enddate;
    /**
     * years is stored on its own and is not worked out from startdate and enddate. The three
     * values can therefore disagree unless the caller keeps them in step.
     */
    private String years;
    private String sport;
    private String event;
    private String post;
    /**
     * bestresult is free text with no numeric form, so results cannot be ordered by value from
     * this field alone.
     */
    private String bestresult;
    private String unit;

    public String getResumeid() {
        return resumeid;
    }

    public void setResumeid(String resumeid) {
        this.resumeid = resumeid;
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

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getBestresult() {
        return bestresult;
    }

    public void setBestresult(String bestresult) {
        this.bestresult = bestresult;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
