/*
 * Named group of DBTCJDetailBean rows; putData appends in call order and keeps duplicates.
 */
package com.lansarix.sport.bean;

import java.util.ArrayList;
import java.util.List;

public class DBTTabBean {
    public String name;
    public List<DBTCJDetailBean> data=new ArrayList<>();
    public void putData(DBTCJDetailBean bean){
        data.add(bean);
    }
}
