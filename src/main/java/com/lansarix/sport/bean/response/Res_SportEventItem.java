/*
 * Groups one event with its sub-event names, ids and rank rows; the put methods append to these
 * three lists, which start empty.
 */
package com.lansarix.sport.bean.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Res_SportEventItem {
    public String eventid;
    public String eventtitle;
    public String groupid;
    public String groupname;
    public List<String> eventNameList = new ArrayList<>();
    public List<String> eventIdList = new ArrayList<>();
    public List<Res_Rank> rankList = new ArrayList<>();
    public String eventname;
    public String gender;

    /**
     * Gender prefix then group name, for example F with 甲组 gives 女子甲组, while an unknown gender and
     * empty group give an empty string.
     */
    public String getGroupTitle() {
        StringBuilder sb = new StringBuilder();
        // Calling equals on the constant keeps a null gender from throwing.
        if (("M").equals(gender)) {
            sb.append("男子");
        } else if (("F").equals(gender)) {
            sb.append("女子");
        } else if (("X").equals(gender)) {
            sb.append("混合");
        }
        if (!TextUtils.isEmpty(groupname)) {
            sb.append(groupname);
        }
        return sb.toString();
    }

    public void putEventName(String name) {
        eventNameList.add(name);
    }

    public void putEventId(String name) {
        eventIdList.add(name);
    }

    public void putRank(Res_Rank rank) {
        rankList.add(rank);
    }
}
