/*
 * Serializable response holding a result code, a message, a list of Res_EntrySports and six int
 * values with names that begin with need. Ret and Msg are public fields that are read and written
 * directly. The six ints and the list are private behind getters and setters.
 */
package com.lansarix.sport.bean;

import com.lansarix.sport.bean.response.Res_EntrySports;

import java.io.Serializable;
import java.util.List;

/**
 * 用户报名的项目
 */
public class Res_SportListBean implements Serializable {

    /**
     * The need-prefixed ints default to 0 on a new instance and stay 0 unless their setters run.
     */
    private int needschoolgrade;
    private int needshirtno;
    private int needboatno;
    private int needweight;
    private int needgoalkeeper;
    private int needgeneralno;
    public int Ret;
    public String Msg;
    /**
     * Capitalized field name; only setData assigns it, so getData returns null until then.
     */
    private List<Res_EntrySports> Data;

    public int getNeedschoolgrade() {
        return needschoolgrade;
    }

    public void setNeedschoolgrade(int needschoolgrade) {
        this.needschoolgrade = needschoolgrade;
    }

    public int getNeedshirtno() {
        return needshirtno;
    }

    public void setNeedshirtno(int needshirtno) {
        this.needshirtno = needshirtno;
    }

    public int getNeedboatno() {
        return needboatno;
    }

    public void setNeedboatno(int needboatno) {
        this.needboatno = needboatno;
    }

    public int getNeedweight() {
        return needweight;
    }

    public void setNeedweight(int needweight) {
        this.needweight = needweight;
    }

    public int getNeedgoalkeeper() {
        return needgoalkeeper;
    }

    public void setNeedgoalkeeper(int needgoalkeeper) {
        this.needgoalkeeper = needgoalkeeper;
    }

    public int getNeedgeneralno() {
        return needgeneralno;
    }

    public void setNeedgeneralno(int needgeneralno) {
        this.needgeneralno = needgeneralno;
    }

    public List<Res_EntrySports> getData() {
        return Data;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through getData.
     */
    public void setData(List<Res_EntrySports> data) {
        Data = data;
    }

}
