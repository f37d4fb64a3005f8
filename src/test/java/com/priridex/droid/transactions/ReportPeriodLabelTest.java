/*
 * Checks the label DateRangeFormatter.formatRange builds from two calendars. The JVM default
 * locale is pinned to US around each test, so the expected month abbreviations do not depend on
 * the machine running the tests.
 */
package com.priridex.droid.transactions;

import static org.junit.Assert.assertEquals;

import app.format.DateRangeFormatter;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A custom report period is labelled "day Mon - day Mon year", the start year only when it differs. */
public class ReportPeriodLabelTest {

    /**
     * Default locale captured before each test and put back afterwards, so later tests in the same
     * JVM see the original.
     */
    private Locale saved;

    @Before public void setLocale() { saved = Locale.getDefault(); Locale.setDefault(Locale.US); }
    @After public void restoreLocale() { Locale.setDefault(saved); }

    @Test
    public void rangeWithinOneYearShowsTheYearOnce() {
        assertEquals("3 Feb - 17 Mar 2024", DateRangeFormatter.formatRange(
                new GregorianCalendar(2024, Calendar.FEBRUARY, 3), new GregorianCalendar(2024, Calendar.MARCH, 17)));
    }

    @Test
    public void rangeAcrossYearsShowsBothYears() {
        assertEquals("20 Dec 2023 - 5 Jan 2024", DateRangeFormatter.formatRange(
                new GregorianCalendar(2023, Calendar.DECEMBER, 20), new GregorianCalendar(2024, Calendar.JANUARY, 5)));
    }
}
