package com.priridex.droid.ray.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.ray.calendar.CalendarFragment;
import com.priridex.droid.testsupport.SeededPractice;
import com.priridex.droid.testsupport.ViewTexts;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.provider.AppDataProvider;
import app.res3.ResourceIds;
import replacement.server.ReplacementServer;

/**
 * Renewing an expired practice (reached from Home's Calendar tile, also once the practice home's
 * sync has run): the screen asks the store for the practice's renewal page and opens
 * it, and back from it unpaid the practice's support is offered and the practice stays on its
 * expired screen, paid its practice home opens; without the practice's sign-in the store refuses
 * and the screen offers a retry.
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

    @After
    public void clear() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.<String, Object>emptyMap());
        ApplicationProvider.getApplicationContext().getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
    }

    @Test
    public void theExpiredScreensRenewOpensThePracticesRenewalPage() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.serve(context, new LinkedHashMap<>(Map.of("practice_id", 1, "status", "EXPIRED",
                "plan", "Ray-Professional", "end_date", "2020-01-31")));
        SeededPractice.signIn(context);
        // the server's remote config turns the Indian passwordless renewal on (the seeded account is in IN)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("passwordless_renewal_india_active", true));
        // Home's Calendar tile opens the practice home on its expired screen; once its sync has run, again.
        RayHomeActivity first = Robolectric.buildActivity(RayHomeActivity.class,
                SeededSignIn.tapHomeTile(context.getString(R.string.cd_calendar))).setup().get();
        waitFor(() -> first.currentFragment instanceof SubscriptionExpiredFragment);
        SeededPractice.runRequestedSync(context);
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                SeededSignIn.tapHomeTile(context.getString(R.string.cd_calendar))).setup().get();
        waitFor(() -> home.currentFragment instanceof SubscriptionExpiredFragment);

        home.currentFragment.getView().findViewById(ResourceIds.button_sync).performClick();
        Intent renew = shadowOf(home).getNextStartedActivity();
        assertEquals(SubscriptionRenewActivity.class.getName(), renew.getComponent().getClassName());
        ActivityController<SubscriptionRenewActivity> controller =
                Robolectric.buildActivity(SubscriptionRenewActivity.class, renew).setup();
        WebView webView = controller.get().findViewById(R.id.web_view);
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);

        assertEquals("https://api.example/store/renew/" + SeededPractice.PRACTICE_ID, shadowOf(webView).getLastLoadedUrl());
        controller.get().finish();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());

        // Back from the page unpaid: the status check offers to contact the clinic's support, and
        // the server still holds the practice expired.
        shadowOf(home).receiveResult(renew, Activity.RESULT_OK, shadowOf(controller.get()).getResultIntent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ViewTexts.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(context.getString(R.string.contact_us)));
        assertEquals("EXPIRED", ReplacementServer.get("practicesubscriptions", SeededPractice.PRACTICE_ID).get("status"));

        // The status check's role sync keeps the practice expired: Home's Calendar tile opens its
        // expired screen again, not the onboarding.
        RayHomeActivity again = Robolectric.buildActivity(RayHomeActivity.class,
                SeededSignIn.tapHomeTile(context.getString(R.string.cd_calendar))).setup().get();
        waitFor(() -> again.currentFragment instanceof SubscriptionExpiredFragment);

        // Renewed (the test's own call pays on the server): back from Renew, the practice home opens.
        ReplacementServer.put("practicesubscriptions", SeededPractice.PRACTICE_ID, SeededPractice.paid());
        again.currentFragment.getView().findViewById(ResourceIds.button_sync).performClick();
        renew = shadowOf(again).getNextStartedActivity();
        shadowOf(again).receiveResult(renew, Activity.RESULT_OK, new Intent());
        waitFor(() -> again.currentFragment instanceof CalendarFragment);
        assertFalse(again.isFinishing());
    }

    @Test
    public void refusedRequestShowsRetry() {
        ActivityController<SubscriptionRenewActivity> controller = start("301");
        View errorLayout = controller.get().findViewById(R.id.layout_error_retry);
        waitFor(() -> errorLayout.getVisibility() == View.VISIBLE);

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
}
