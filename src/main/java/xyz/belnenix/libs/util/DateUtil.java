/*
 * Builds a 42-cell month grid for a calendar view and offers small Calendar helpers that split a
 * date into year, month and day or shift it by one month. The grid starts on Sunday. It pads the
 * front with the tail of the previous month, lists every day of the searched month, then fills the
 * rest with the start of the next month. Cells in the searched month are flagged, and so is the
 * cell matching today's system date.
 */
package xyz.belnenix.libs.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xyz.belnenix.libs.bean.DateBean;

public class DateUtil {

    /**
     * Returns null for a null date or if any step throws; otherwise the list always holds 42
     * beans, six rows of seven.
     */
    public static <T> List<DateBean<T>> getAllDaysOfMonth(Date searchDate) {
        if (searchDate == null){
            return null;
        }
        try {
            List<DateBean<T>> datePageBeans = new ArrayList<>();

            Calendar c = Calendar.getInstance();
            // Today's date is captured first so each cell can be compared against it for the
            // nowDay flag.
            c.setTime(new Date());

            int nowYear = c.get(Calendar.YEAR);//年
            int nowMonth = c.get(Calendar.MONTH) + 1;//月
            int nowDay = c.get(Calendar.DAY_OF_MONTH);//天

            //计算当前月的天数

            c.setTime(searchDate);
            // Moving to the first of the month makes DAY_OF_WEEK the weekday the month starts on
            // and keeps the month arithmetic below from clamping days.
            c.set(Calendar.DAY_OF_MONTH, 1);

            int currYear = c.get(Calendar.YEAR);//年
            int currMonth = c.get(Calendar.MONTH) + 1;//月
            int currTotalDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);//当前月份总天数

            // Sunday gives 0 and Saturday gives 6, which is the number of leading cells taken from
            // the previous month.
            int firstDayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;//当前月第一天是星期几

            //把日期切换到上月 获取总天数，
            c.add(c.MONTH, -1);
            int preYear = c.get(Calendar.YEAR);//年
            int preMonth = c.get(Calendar.MONTH) + 1;//月
            int preTotalDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);// 上个月总天数
            //把日期切换到下月
            c.setTime(searchDate);
            c.add(c.MONTH, 1);
            int nextYear = c.get(Calendar.YEAR);//年
            int nextMonth = c.get(Calendar.MONTH) + 1;//月

            /**
             * 为日历数据集合赋值
             */
            for (int i = 1; i <= firstDayOfWeek; i++) {
                DateBean<T> dateBean = new DateBean<>();
                dateBean.setYear(preYear);
                dateBean.setMonth(preMonth);
                // Counts up to the last day of the previous month: with firstDayOfWeek 3 and a
                // 30-day previous month the cells are 28, 29 and 30.
                dateBean.setDay(preTotalDay - (firstDayOfWeek - i));
                if (dateBean.getMonth() == currMonth && dateBean.getYear() == currYear) {
                    dateBean.setCurrMonth(true);
                }
                if (dateBean.getDay() == nowDay && dateBean.getMonth() == nowMonth && dateBean.getYear() == nowYear) {
                    dateBean.setNowDay(true);
                }
                datePageBeans.add(dateBean);
            }
            for (int i = 1; i <= currTotalDay; i++) {
                DateBean<T> dateBean = new DateBean<>();
                dateBean.setYear(currYear);
                dateBean.setMonth(currMonth);
                dateBean.setDay(i);
                if (dateBean.getMonth() == currMonth && dateBean.getYear() == currYear) {
                    dateBean.setCurrMonth(true);
                }
                if (dateBean.getDay() == nowDay && dateBean.getMonth() == nowMonth && dateBean.getYear() == nowYear) {
                    dateBean.setNowDay(true);
                }
                datePageBeans.add(dateBean);
            }
            // Whatever is left of the 42 cells comes from the next month: 3 leading cells plus 31
            // days leaves 8, numbered 1 to 8.
            int surplus = 42 - datePageBeans.size();
            for (int i = 1; i <= surplus; i++) {
                DateBean<T> dateBean = new DateBean<>();
                dateBean.setYear(nextYear);
                dateBean.setMonth(nextMonth);
                dateBean.setDay(i);
                if (dateBean.getMonth() == currMonth && dateBean.getYear() == currYear) {
                    dateBean.setCurrMonth(true);
                }
                if (dateBean.getDay() == nowDay && dateBean.getMonth() == nowMonth && dateBean.getYear() == nowYear) {
                    dateBean.setNowDay(true);
                }

                datePageBeans.add(dateBean);
            }
            return datePageBeans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int[] getYearMonthDay(Date date){
        int[] dateArr = new int[3];

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        dateArr[0] = c.get(Calendar.YEAR);//年
        // Calendar months are zero-based, so 1 is added to give 1 to 12.
        dateArr[1] = c.get(Calendar.MONTH) + 1;//月
        dateArr[2] = c.get(Calendar.DAY_OF_MONTH);//天

        return  dateArr;
    }

    public static Date getPreMonthDate(Date date){
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Calendar clamps to the shorter month, so March 31 becomes the last day of February.
        c.add(Calendar.MONTH, -1);
        return c.getTime();
    }

    public static Date getLastMonthDate(Date date){
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Moves one month forward, not back; January 31 becomes the last day of February.
        c.add(Calendar.MONTH, 1);
        return c.getTime();
    }
}
