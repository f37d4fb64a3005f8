package com.priridex.droid.consult.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.onboarding.followup.InitFollowupSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first follow-up setup (the consult home's follow-up card opens it for result): until the
 * doctor lets a practice share its appointments for follow-ups, it asks for that and its "done"
 * stays disabled; it offers no Retry.
 */
@RunWith(RobolectricTestRunner.class)
public class InitFollowupSettingsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void withoutASharingPracticeDoneStaysDisabled() {
        String accountId = SeededDoctor.signIn(context);

        InitFollowupSettingsActivity activity =
                Robolectric.buildActivity(InitFollowupSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.consult_followup_onboarding_manage_enable_ray),
                ((TextView) activity.findViewById(R.id.heading)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.preferenceLayout).getVisibility());
        assertFalse(activity.findViewById(R.id.toolbar_button).isEnabled());
        // Nothing went wrong: no Retry.
        assertFalse(activity.findViewById(R.id.button_retry).isShown());
    }
}
