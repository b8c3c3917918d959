/*
 * Daily summary: a date with counts of events, gold medals and sports.
 */
package com.lansarix.sport.bean.response;

public class Res_Schedule {
    public String gamedate = "";

    public int events;

    public int goldens;

    public int sports;
}
