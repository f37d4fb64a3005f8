/*
 * Tests the share screen for doctor 7: it must show the feedback-form link from ReplacementServer
 * and share it through a chooser. The test sets the profile fabric id and launches the activity.
 * It waits until the title shows the expected link, then clicks share. It unwraps the chooser to
 * reach the ACTION_SEND intent and checks the link inside its text.
 */
package com.priridex.droid.feedback;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.feedback.view.FeedbackShareActivity;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * Collecting feedback: the share screen shows the doctor's feedback-form link from the server and
 * shares it, with the message around it, through the system's chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackShareScreenTest {

    @Test
    public void showsTheDoctorsLinkAndSharesIt() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // The screen looks up the link for this id; the expected link ends in the same 7.
        new ProfilePreferenceUtils(ApplicationProvider.getApplicationContext()).setProfileFabricId(7);
        String link = "https://api.example/feedback/form/7";

        FeedbackShareActivity activity = Robolectric.buildActivity(FeedbackShareActivity.class).setup().get();
        TextView shown = activity.findViewById(R.id.titleText);
        // contentEquals compares with the CharSequence the TextView holds, so no toString is
        // needed while polling.
        waitFor(() -> link.contentEquals(shown.getText()));
        assertEquals(link, shown.getText().toString());

        activity.findViewById(R.id.share_button).performClick();
        // The share click must start the system chooser, not the send intent directly.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The link sits on a line of its own, with newlines on both sides separating it from the
        // surrounding message.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\n" + link + "\n"));
    }
}
