/*
 * Keeps the current coach's status as one cached instance backed by SPUtil storage: setCurrent
 * writes the bean there as Gson JSON and replaces the cache, while getCurrent returns the cache,
 * loading it from that JSON while the cache is empty. Int fields missing from the JSON stay 0.
 */
package com.lansarix.sport.bean;

import com.google.gson.Gson;
import com.lansarix.sport.constants.SP_Constant;

import java.io.Serializable;

import xyz.belnenix.libs.util.SPUtil;

public class CoachStatusBean implements Serializable{
    public String staffid;
    public int foreigncoachflag;
    public int isschoolcoach;
    public int statusint;
    public int enrollstatusint;
    public int approvestatusint;
    public String coachtype;
    public String name;
    public String enrollyear;
    public String schoolid;
    private static CoachStatusBean current;
    public static CoachStatusBean getCurrent(){
        // If storage holds nothing, Gson yields null, so the cache stays empty and each later call
        // reads storage again.
        if(current==null){
            String json = SPUtil.getString(SP_Constant.COACH_STATUS);
            current=new Gson().fromJson(json,CoachStatusBean.class);
        }
        return current;
    }

    /**
     * Storage is written before the cache; passing null stores the JSON text null.
     */
    public static void setCurrent(CoachStatusBean current) {
        SPUtil.putString(SP_Constant.COACH_STATUS,new Gson().toJson(current));
        CoachStatusBean.current = current;
    }

    @Override
    public String toString() {
        return "CoachStatusBean{" +
                "staffid='" + staffid + '\'' +
                ", foreigncoachflag=" + foreigncoachflag +
                ", statusint=" + statusint +
                ", enrollstatusint=" + enrollstatusint +
                ", approvestatusint=" + approvestatusint +
                '}';
    }
}
