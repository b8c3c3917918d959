package com.lansarix.sport.bean;

/**
 * The latest app version from APP_Check_Version: version code, release note and download URL.
 */
public class Res_Version {
    /**
     * This is an int, so a missing version reads as 0, not null.
     */
    private int version;
    private String remark;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }
}
