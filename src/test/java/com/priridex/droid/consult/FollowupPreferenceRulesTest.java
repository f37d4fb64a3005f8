/*
 * Attaches the follow-up preference fragment to a bare host's content view and feeds picked values
 * straight to onValuePicked. Type 101 is for validity and 100 is for the free-message count, and
 * the tests read the fragment's fields back.
 */
package com.priridex.droid.consult;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.settings.followupsettings.FollowupPreferenceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The follow-up preferences: a validity picked as "<number> <unit>" is kept in days (d 1, w 7,
 * m 30), a value that can't be read keeps the old validity, and the free messages are a count.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowupPreferenceRulesTest {

    private FollowupPreferenceFragment fragment;

    @Before
    public void setUp() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = FollowupPreferenceFragment.newInstance(host.getSupportFragmentManager(), null,
                android.R.id.content);
        // Runs the queued fragment transaction so the fragment has its view before a test reads
        // it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aValidityInWeeksIsKeptInDays() {
        fragment.onValuePicked("2 weeks", 101);
        // 2 weeks is 2 times 7 = 14 days, while the text keeps the picked string as it was.
        assertEquals(14, fragment.validityDays);
        assertEquals("2 weeks",
                ((TextViewPlus) fragment.getView().findViewById(R.id.followupValidityText)).getText().toString());
    }

    @Test
    public void aValidityInMonthsCountsThirtyDaysAMonth() {
        fragment.onValuePicked("1.5 months", 101);
        // 1.5 times 30 gives 45, so fractional counts are accepted.
        assertEquals(45, fragment.validityDays);
    }

    @Test
    public void anEmptyValidityKeepsTheStoredOne() {
        fragment.onValuePicked("", 101);
        // 5 is the validity the fragment holds before any pick; the empty string leaves it
        // unchanged.
        assertEquals(5, fragment.validityDays);
    }

    @Test
    public void theFreeMessagesAreACount() {
        fragment.onValuePicked("10", 100);
        // Type 100 reads the string as the count 10.
        assertEquals(10, fragment.freeFollowupsCount);
    }
}
