package com.priridex.droid.ray.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import replacement.server.ReplacementServer;

/**
 * Renewing an expired practice: the screen asks the store for the practice's renewal page and opens
 * it; without the practice's sign-in the store refuses and the screen offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRenewActivityTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void reset() {
        ReplacementServer.reset();
    }

    @Test
    public void opensThePracticesRenewalPage() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .edit().putString("current_auth_token", "ray-token-7").commit();

        ActivityController<SubscriptionRenewActivity> controller = start("301");
        WebView webView = controller.get().findViewById(R.id.web_view);
        awaitTrue(() -> shadowOf(webView).getLastLoadedUrl() != null);

        assertEquals("https://api.example/store/renew/301", shadowOf(webView).getLastLoadedUrl());
        assertTrue(ReplacementServer.requests().contains("POST api.example/store/self_renew_url/"));

        controller.get().finish();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void refusedRequestShowsRetry() {
        ActivityController<SubscriptionRenewActivity> controller = start("301");
        View errorLayout = controller.get().findViewById(R.id.layout_error_retry);
        awaitTrue(() -> errorLayout.getVisibility() == View.VISIBLE);

        assertEquals(controller.get().getString(R.string.something_went_wrong),
                ((TextView) controller.get().findViewById(R.id.error_message)).getText().toString());
        assertEquals(View.GONE, controller.get().findViewById(R.id.web_view).getVisibility());
    }

    private static ActivityController<SubscriptionRenewActivity> start(String practiceId) {
        Bundle extras = new Bundle();
        extras.putString("bundle_practice_id", practiceId);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SubscriptionRenewActivity.class)
                .putExtras(extras);
        return Robolectric.buildActivity(SubscriptionRenewActivity.class, intent).setup();
    }

    private static void awaitTrue(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("the screen did not settle", condition.getAsBoolean());
    }
}
