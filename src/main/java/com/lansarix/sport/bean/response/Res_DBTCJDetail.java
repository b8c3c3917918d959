/*
 * Medal totals for one delegation kept as strings, plus its DBTCJDetailBean rows in scorelist.
 */
package com.lansarix.sport.bean.response;

import com.lansarix.sport.bean.DBTCJDetailBean;

import java.util.List;

public class Res_DBTCJDetail {
    public String delegationid = "";//代表团id


    public String delegationname = "";//代表团简称


    public String golden_counts = "";//金牌数


    public String silver_counts = "";//银牌数

    public String bronze_counts = "";//铜牌数


    /**
     * Has no initializer, so it stays null unless filled.
     */
    public List<DBTCJDetailBean> scorelist;
}
