/*
 * Exercises PracticeSubscriptionManager's expiry and validity checks, and RayUtils' date and
 * sync-type helpers. The day helper formats today shifted by a number of days as yyyy-MM-dd, so
 * the date assertions hold on whatever day the test runs. syncTypeCodes checks the round trip
 * between SYNC_TYPE constants and their integer codes.
 */
package com.priridex.droid.ray.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.analytics.events.PracticeSubscriptionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The subscription expiry rules the clinic screens and the sync rest on, and the sync type codes
 * the sync requests carry.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRulesTest {

    @Test
    public void expiryComparesWholeDays() {
        PracticeSubscriptionManager manager = new PracticeSubscriptionManager(context());
        // Today is not expired while yesterday is, so the comparison works by whole calendar days,
        // not by time of day.
        assertFalse(manager.isDateExpired(day(0)));
        assertTrue(manager.isDateExpired(day(-1)));
        assertTrue(manager.isExpiredOrDateExpired("ACTIVE", day(-1)));
        // INFINITE stays unexpired even with a past date, whereas ACTIVE with the same date counts
        // as expired.
        assertFalse(manager.isExpiredOrDateExpired("INFINITE", day(-1)));
        // With a future end date the third argument still decides: false makes even ACTIVE
        // invalid, and EXPIRED is invalid even with true.
        assertFalse(manager.isSubscriptionValid("ACTIVE", day(10), false));
        assertFalse(manager.isSubscriptionValid("EXPIRED", day(10), true));
        assertTrue(manager.isSubscriptionValid("ACTIVE", day(10), true));
        assertTrue(RayUtils.isDateBeforeToday(day(-1)));
        // An empty string gives false rather than an exception.
        assertFalse(RayUtils.isDateBeforeToday(""));
    }

    @Test
    public void syncTypeCodes() {
        assertEquals(RayUtils.SYNC_TYPE.PERIODIC, RayUtils.SYNC_TYPE.getEnum(RayUtils.SYNC_TYPE.getValue(RayUtils.SYNC_TYPE.PERIODIC)));
        assertEquals(4, RayUtils.SYNC_TYPE.getValue(RayUtils.SYNC_TYPE.APPOINTMENT_NOTIFICATION));
        // SPECIAL's code does not map back to SPECIAL: getEnum returns NONE for it, as it does for
        // the code 3.
        assertEquals(RayUtils.SYNC_TYPE.NONE, RayUtils.SYNC_TYPE.getEnum(RayUtils.SYNC_TYPE.getValue(RayUtils.SYNC_TYPE.SPECIAL)));
        assertEquals(RayUtils.SYNC_TYPE.NONE, RayUtils.SYNC_TYPE.getEnum(3));
    }

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        // Locale.US keeps the formatted date in ASCII digits whatever the default locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }
}
