/*
 * Public-field holder of eight strings, all null until assigned; Score is capitalised, unlike the
 * rest.
 */
package com.lansarix.sport.bean;

public class DBTCJDetailBean {

    public String gamedate;
    public String sportname;
    public String eventtitle;
    public String result;
    public String athletes;
    public String type;
    public String place;
    public String Score;


}
