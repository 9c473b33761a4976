/*
 * Checks the dates that DateHelpers builds for each period index against java.time, written as
 * year-month-day without zero padding by unpadded. Dashboard periods 0 to 2 start a week, a month
 * and a year back. Dashboard period 3 and widget periods 0 and 3 give the end of the range, which
 * depends on the 9:30 rule.
 */
package com.rennera.earnings;

import static org.junit.Assert.assertEquals;

import com.rennera.earnings.utils.DateHelpers;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalTime;

public class DateHelpersTest {

    private static String unpadded(LocalDate date) {
        return date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth();
    }

    @Test
    public void theNineThirtyRuleEndsTheRangeOneOrTwoDaysBack() {
        boolean past = LocalTime.now().isAfter(LocalTime.of(9, 30));
        assertEquals(past, DateHelpers.itsPastNineThirty());
        // After 9:30 the range ends one day back, before it two days back: at 8:00 on a month's
        // 10th the end is the 8th.
        String end = unpadded(LocalDate.now().minusDays(past ? 1 : 2));
        assertEquals(end, DateHelpers.parsePeriodToDate(3));
        assertEquals(end, DateHelpers.parsePeriodToDateForWidget(3));
        // The widget's period 0, yesterday, is that same day.
        assertEquals(end, DateHelpers.parsePeriodToDateForWidget(0));
    }

    @Test
    public void dashboardPeriodsStartAWeekAMonthAndAYearBack() {
        LocalDate today = LocalDate.now();
        assertEquals(unpadded(today.minusDays(7)), DateHelpers.parsePeriodToDate(0));
        assertEquals(unpadded(today.minusMonths(1)), DateHelpers.parsePeriodToDate(1));
        assertEquals(unpadded(today.minusYears(1)), DateHelpers.parsePeriodToDate(2));
    }

    @Test
    public void widgetPeriodsStartAWeekAndAMonthBack() {
        LocalDate today = LocalDate.now();
        assertEquals(unpadded(today.minusDays(7)), DateHelpers.parsePeriodToDateForWidget(1));
        assertEquals(unpadded(today.minusMonths(1)), DateHelpers.parsePeriodToDateForWidget(2));
    }
}
