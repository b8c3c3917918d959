package com.lansarix.sport.bean;

import java.io.Serializable;

/**
 * A school class from APP_School_Get_ClassList, returned by the class picker.
 */
public class ClassNameBean implements Serializable {
    /**
     * Serializable, so it can be put in an Intent or Bundle. The field is null if the reply has no
     * classname.
     */
    private String classname;

    public String getClassname() {
        return classname;
    }
}
