/*
 * Holds one calendar cell as a plain mutable holder with a getter and setter for each field. It
 * checks nothing and does no date arithmetic: whoever builds the cells fills in the year, the
 * 1-based month, the day, both flags and the payload.
 */
package xyz.belnenix.libs.bean;

/**
 * 日历中的一天, child 为这一天的附加数据
 */
public class DateBean<T> {

    private int year;

    /** 1-12 */
    private int month;

    private int day;

    /** 是否属于当前显示的月份 */
    private boolean currMonth;

    /** 是否今天 */
    private boolean nowDay;

    private T child;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrMonth() {
        return currMonth;
    }

    public void setCurrMonth(boolean currMonth) {
        this.currMonth = currMonth;
    }

    public boolean isNowDay() {
        return nowDay;
    }

    public void setNowDay(boolean nowDay) {
        this.nowDay = nowDay;
    }

    public T getChild() {
        return child;
    }

    public void setChild(T child) {
        this.child = child;
    }
}
