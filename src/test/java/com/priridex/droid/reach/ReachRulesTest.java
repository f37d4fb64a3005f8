/*
 * Checks the date labels that ImpressionDatum and ReachSubscription build from ISO dates, with no
 * server or screen involved.
 */
package com.priridex.droid.reach;

import static org.junit.Assert.assertEquals;

import com.priridex.droid.reach.data.entity.ImpressionDatum;
import com.priridex.droid.reach.data.entity.ReachSubscription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The labels of the Reach graphs and subscription rows. */
@RunWith(RobolectricTestRunner.class)
public class ReachRulesTest {

    @Test
    public void aWeekIsLabelledFromItsStartToSevenDaysLater() {
        // true asks for the week label: 2026-12-28 plus seven days crosses the year to 4 January,
        // so the two ends read 28'12 and 04'01.
        assertEquals("28'12 - 04'01", new ImpressionDatum(40, "2026-12-28").getDuration(true));
    }

    @Test
    public void aMonthIsLabelledWithItsShortNameAndYear() {
        // false asks for the month label: any date in December 2026 becomes Dec'26.
        assertEquals("Dec'26", new ImpressionDatum(40, "2026-12-01").getDuration(false));
    }

    @Test
    public void aSubscriptionShowsItsStartAndEndDates() {
        ReachSubscription subscription = new ReachSubscription(1, 11, 0, true, "2026-11-01", "2027-01-31");
        // Each date is written as day, short month and two-digit year, and the two are joined by "
        // - ".
        assertEquals("01 Nov'26 - 31 Jan'27", subscription.getFormattedStartEndDate());
    }
}
