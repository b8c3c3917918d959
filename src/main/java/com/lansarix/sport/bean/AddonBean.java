/*
 * Serializable holder for one parameter record, with id, name, remark and flag strings stored and
 * returned unchanged by plain getters and setters.
 */
package com.lansarix.sport.bean;

import java.io.Serializable;

public class AddonBean implements Serializable {

    /**
     * Each field is null until set, and no value is parsed, trimmed or validated on the way in or
     * out.
     */
    private String paraid;
    private String paraname;
    private String pararemark;
    private String paraflag;

    public String getParaid() {
        return paraid;
    }

    public void setParaid(String paraid) {
        this.paraid = paraid;
    }

    public String getParaname() {
        return paraname;
    }

    public void setParaname(String paraname) {
        this.paraname = paraname;
    }

    public String getPararemark() {
        return pararemark;
    }

    public void setPararemark(String pararemark) {
        this.pararemark = pararemark;
    }

    public String getParaflag() {
        return paraflag;
    }

    public void setParaflag(String paraflag) {
        this.paraflag = paraflag;
    }
}
