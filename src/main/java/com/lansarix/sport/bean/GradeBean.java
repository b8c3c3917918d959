package com.lansarix.sport.bean;

import java.io.Serializable;

/**
 * A student grade from APP_Get_EnrollGrade_List, returned by the grade picker.
 */
public class GradeBean implements Serializable {
    /**
     * There is no setter, and the field stays null when the reply omits enrollgrade.
     */
    private String enrollgrade;

    public String getEnrollgrade() {
        return enrollgrade;
    }
}
