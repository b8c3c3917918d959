package com.lansarix.sport.bean;

import java.io.Serializable;

/**
 * A school from APP_School_Get_SchoolList, returned by the school picker.
 */
public class SchoolListBean implements Serializable {
    /**
     * There are no setters, and both fields stay null if the reply omits them.
     */
    private String schoolid;
    private String schoolname;

    public String getSchoolid() {
        return schoolid;
    }

    public String getSchoolname() {
        return schoolname;
    }
}
