package com.lansarix.sport.bean;

/**
 * One result item of an entered athlete, as returned by APP_Get_EntryAthleteResult.
 */
public class ChengJiBean {
    /**
     * There are no setters, so any field the reply leaves out stays null.
     */
    private String resultid;
    private String resulttitle;
    private String result;

    public String getResultid() {
        return resultid;
    }

    public String getResulttitle() {
        return resulttitle;
    }

    public String getResult() {
        return result;
    }
}
