/*
 * Public-field holder with nine strings, null until assigned, and one int, isfinal, which defaults
 * to 0.
 */
package com.lansarix.sport.bean;

public class AllXmBean {

    public String eventid;
    public String sportid;
    public String status;
    public String groupid;
    public String arrangetitle;
    public String starttime;
    public String gamedate;
    public String sportname;
    public String arrangeno;
    public int    isfinal;
}
