/*
 * Opens the follow-up terms activity with a plain intent and taps each button in turn. It reads
 * the result code Robolectric records for the finishing activity.
 */
package com.priridex.droid.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The follow-up consult terms: the doctor reads them and agrees or disagrees; the screen closes
 * and tells its caller which (100 agreed, 101 declined).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowupTermsScreenTest {

    /**
     * Builds a new activity for each test, with no extras; setup runs it to the resumed state.
     */
    private FollowupTcActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FollowupTcActivity.class);
        ActivityController<FollowupTcActivity> controller =
                Robolectric.buildActivity(FollowupTcActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void agreeingClosesTheScreenWithTheAgreedResult() {
        FollowupTcActivity screen = open();
        screen.findViewById(R.id.followupTermsAgreeButton).performClick();
        assertTrue(screen.isFinishing());
        // 100 is the agreed result the caller receives.
        assertEquals(100, shadowOf(screen).getResultCode());
    }

    @Test
    public void disagreeingClosesTheScreenWithTheDeclinedResult() {
        FollowupTcActivity screen = open();
        screen.findViewById(R.id.followupTermsDisagreeButton).performClick();
        assertTrue(screen.isFinishing());
        // 101 marks the declined answer.
        assertEquals(101, shadowOf(screen).getResultCode());
    }
}
