/*
 * Launches the timings selection activity with a VisitTimings parceled under
 * EXTRA_PRACTICE_TIMINGS, presses the toolbar button, and reads the result through Robolectric's
 * shadow. A week with sessions is expected to finish at once with RESULT_OK and the same timings
 * under the same key. An all-empty week is expected to stay open behind a dialog until that
 * dialog's first button is pressed.
 */
package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.common.selection.timings.PracticeTimingsSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The timings screen a practice form opens: it returns the timings on save, and asks before saving a week with every day closed. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTimingsSelectionTest {

    @Test
    public void savingReturnsTheTimingsToTheForm() {
        BaseProfile.VisitTimings timings = new BaseProfile.VisitTimings();
        // Only Tuesday's first session is set, and no session type is given.
        timings.tuesdayTimings.session1StartTime = "10:00:00";
        timings.tuesdayTimings.session1EndTime = "14:00:00";
        PracticeTimingsSelectionActivity activity = start(timings).get();

        activity.findViewById(R.id.toolbar_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BaseProfile.VisitTimings saved = shadowOf(activity).getResultIntent()
                .getParcelableExtra(PracticeTimingsSelectionActivity.EXTRA_PRACTICE_TIMINGS);
        assertEquals("10:00:00", saved.tuesdayTimings.session1StartTime);
        assertEquals("14:00:00", saved.tuesdayTimings.session1EndTime);
    }

    @Test
    public void aWeekWithEveryDayClosedIsSavedOnlyAfterConfirming() {
        // A fresh VisitTimings has no session on any day, which the screen treats as every day
        // closed.
        PracticeTimingsSelectionActivity activity = start(new BaseProfile.VisitTimings()).get();

        activity.findViewById(R.id.toolbar_button).performClick();
        // The dialog is shown through the main looper, so the looper must idle before the dialog
        // can be found.
        ShadowLooper.idleMainLooper();
        // Still open here: saving an all-closed week waits for confirmation.
        assertFalse(activity.isFinishing());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // dialog_alert_btn_1 is the button that confirms the save; after idling, the activity
        // finishes with RESULT_OK.
        dialog.findViewById(R.id.dialog_alert_btn_1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static ActivityController<PracticeTimingsSelectionActivity> start(BaseProfile.VisitTimings timings) {
        Bundle bundle = new Bundle();
        // The timings travel as a Parcelable inside a Bundle added to the intent, which is how the
        // activity is expected to read them.
        bundle.putParcelable(PracticeTimingsSelectionActivity.EXTRA_PRACTICE_TIMINGS, timings);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PracticeTimingsSelectionActivity.class)
                .putExtras(bundle);
        // setup() runs the lifecycle up to resumed, so findViewById can reach the toolbar button.
        return Robolectric.buildActivity(PracticeTimingsSelectionActivity.class, intent).setup();
    }
}
