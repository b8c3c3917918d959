package com.lansarix.sport.bean;

import java.io.Serializable;

/**
 * One entry of the training-type, feed-type or current-vacation lists; each list fills only its own
 * fields.
 */
public class TrainTypeBean implements Serializable {
    /**
     * Only the fields of the list that filled this bean are set, and the rest stay null. Dates are
     * kept as Strings and never parsed.
     */
    private String id;
    private String traintype;
    private String feedtype;
    private String startdate;
    private String enddate;
    private String vacationname;

    public String getId() {
        return id;
    }

    public String getTraintype() {
        return traintype;
    }

    public String getFeedtype() {
        return feedtype;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getVacationname() {
        return vacationname;
    }
}
