/*
 * Turns a period index into a start-date string of the form year-month-day. It moves the current
 * local time backwards and formats the result without zero padding. There are two index schemes,
 * one for the main view and one for the widget, and both use the nine-thirty cutoff check to
 * choose the most recent day.
 */
package com.rennera.earnings.utils;

import java.util.Calendar;
import java.util.Date;

public class DateHelpers {
    /**
     * Index 0 goes back seven days, 1 a month, 2 a year, 3 to the latest day by the cutoff, and 4
     * one hour; any other value returns today.
     */
    public static String parsePeriodToDate(int period) {
        Calendar cal = Calendar.getInstance();
        switch (period) {
            case 0:
                // Last week
                cal.add(Calendar.DATE, -7);
                break;
            case 1:
                cal.add(Calendar.MONTH, -1);
                break;
            case 2:
                cal.add(Calendar.YEAR, -1);
                break;
            case 3:
                // Two days back before 9:30, one day back after
                int day = -2;
                if (itsPastNineThirty()) day = -1;
                cal.add(Calendar.DATE, day);
                break;
            case 4:
                // Going back one hour shortly after midnight lands on the previous date, e.g.
                // 00:30 yields yesterday.
                cal.add(Calendar.HOUR, -1);
                break;
        }
        return getDate(cal);
    }

    /**
     * Widget order: 0 and 3 both apply the cutoff rule, 1 is a week and 2 a month; any other value
     * returns today.
     */
    public static String parsePeriodToDateForWidget(int period) {
        Calendar cal = Calendar.getInstance();
        switch (period) {
            case 0: {
                // Two days back before 9:30, one day back after
                int day = -2;
                if (itsPastNineThirty()) day = -1;
                cal.add(Calendar.DATE, day);
                break;
            }
            case 1:
                // Last week
                cal.add(Calendar.DATE, -7);
                break;
            case 2:
                cal.add(Calendar.MONTH, -1);
                break;
            case 3: {
                int day = -2;
                if (itsPastNineThirty()) day = -1;
                cal.add(Calendar.DATE, day);
                break;
            }
        }
        return getDate(cal);
    }

    /**
     * Calendar months are zero-based, hence the +1: month index 2 becomes 3, so the fifth of March
     * prints as YYYY-3-5 with no padding.
     */
    private static String getDate(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return year + "-" + month + "-" + day;
    }

    /**
     * Builds today at 09:30:00.000 local time and tests whether that is strictly earlier than now,
     * so exactly at 09:30 it returns false.
     */
    public static Boolean itsPastNineThirty() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 9);
        cal.set(Calendar.MINUTE, 30);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime().before(new Date());
    }
}
