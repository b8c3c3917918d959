package com.lansarix.sport.bean;

/**
 * The flags of one calendar day: whether it has matches, whether it has finals, and whether it is
 * selected.
 */
public class CalendarBean {
    /**
     * All three flags start false, so a new bean is a day with no matches or finals that is not
     * selected.
     */
    private boolean bisai;
    private boolean juesai;
    private boolean select;

    public boolean isBisai() {
        return bisai;
    }

    public void setBisai(boolean bisai) {
        this.bisai = bisai;
    }

    public boolean isJuesai() {
        return juesai;
    }

    public void setJuesai(boolean juesai) {
        this.juesai = juesai;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
