package com.lansarix.sport.bean.response;

import com.lansarix.sport.bean.AllXmBean;

/**
 * A scheduled item of one day; two items are equal when they have the same sportid, so a list
 * groups them by sport.
 */
public class Res_AllXmByDateBean extends AllXmBean {

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Res_AllXmByDateBean)) {
            return false;
        }
        // sportid comes from AllXmBean and is the only field compared. Items that differ in
        // anything else still match in contains, indexOf and hash sets.
        String other = ((Res_AllXmByDateBean) o).sportid;
        return sportid == null ? other == null : sportid.equals(other);
    }

    @Override
    public int hashCode() {
        // This must use the same field as equals, because equal items need equal hashes.
        return sportid == null ? 0 : sportid.hashCode();
    }
}
