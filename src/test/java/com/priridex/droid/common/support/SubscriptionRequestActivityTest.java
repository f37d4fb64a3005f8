/*
 * Opens the subscription request screen for the "reach" product as a signed-in user and taps the
 * request button. It then waits until the title shows the thank-you text before checking the
 * server's leads, the hidden button and the activity's result. The server is started once for the
 * class and reset before each test, so leads left by other tests never count.
 */
package com.priridex.droid.common.support;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** The subscription request screen (injected through the app's root) sends the lead and thanks the user. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRequestActivityTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void signIn() {
        ReplacementServer.reset();
        // Signing in after the reset puts the account back on the emptied server.
        SeededSignIn.signIn();
    }

    @Test
    public void theRequestIsKeptAsALeadAndTheUserThanked() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SubscriptionRequestActivity.class)
                .putExtra(SubscriptionRequestActivity.EXTRA_PRODUCT, "reach");
        SubscriptionRequestActivity activity =
                Robolectric.buildActivity(SubscriptionRequestActivity.class, intent).setup().get();

        activity.findViewById(R.id.subscription_request_button).performClick();
        TextView title = activity.findViewById(R.id.subscription_request_title);
        String thanks = activity.getString(R.string.subscription_request_thank_you);
        // The lead is sent asynchronously, so the test polls the title rather than asserting at
        // once and racing the reply.
        waitFor(() -> thanks.equals(title.getText().toString()));

        // Exactly one lead: one click sent one request.
        assertEquals(1, ReplacementServer.all("leads").size());
        assertEquals(View.GONE, activity.findViewById(R.id.subscription_request_button).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
