package com.lansarix.sport.bean.response;

import com.lansarix.sport.bean.AllXmBean;

/**
 * A scheduled item of one sport; two items are equal when they have the same gamedate, so a list
 * groups them by day.
 */
public class Res_AllXmBySportBean extends AllXmBean {

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Res_AllXmBySportBean)) {
            return false;
        }
        // gamedate comes from AllXmBean and is the only field compared. Items that differ in
        // anything else still match in contains, indexOf and hash sets.
        String other = ((Res_AllXmBySportBean) o).gamedate;
        return gamedate == null ? other == null : gamedate.equals(other);
    }

    @Override
    public int hashCode() {
        // This must use the same field as equals, because equal items need equal hashes.
        return gamedate == null ? 0 : gamedate.hashCode();
    }
}
