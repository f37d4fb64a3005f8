package com.priridex.droid.account.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.priridex.droid.account.databinding.BaseAccountViewModel;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.signin.SignInActivity;
import com.priridex.droid.account.utils.AccountPreferenceUtils;

import app.common.resource.ApiResponse;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import replacement.server.ReplacementServer;

/**
 * Signs in the server's seeded account as the email sign-in screen does (its view model's session
 * request), completed by AccountService as the platform runs the work the screen queues.
 */
public final class SeededSignIn {

    public static final String EMAIL = "maya.ellis@mail.example";

    private SeededSignIn() {
    }

    /** Answers the screen the sign-in screen opens next (Home). */
    public static Intent signIn() {
        Context context = ApplicationProvider.getApplicationContext();
        ReplacementServer.ensureStarted();
        registerDevice();

        // The user types the account on the email sign-in screen and submits it.
        android.app.Activity screen = Robolectric.buildActivity(com.priridex.droid.account.signin.EmailSignInActivity.class).setup().get();
        ((android.widget.EditText) screen.findViewById(com.priridex.droid.R.id.et_username)).setText(EMAIL);
        ((android.widget.EditText) screen.findViewById(com.priridex.droid.R.id.et_password)).setText("Clinic@2024");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(com.priridex.droid.R.id.btn_submit).performClick();

        BaseAccountViewModel viewModel = new BaseAccountViewModel(context);
        viewModel.setUserName(EMAIL);
        viewModel.setPassword("Clinic@2024");
        AtomicReference<ApiResponse<Session>> answer = new AtomicReference<>();
        viewModel.mAccountRequestHelper.postCreateSession(viewModel, answer::set);
        waitFor(() -> answer.get() != null);
        assertTrue(answer.get().success);

        AccountService service = Robolectric.buildService(AccountService.class).create().get();
        Intent work = new Intent("com.priridex.droid.account.action.COMPLETE_SIGN_IN")
                .putExtra(SignInActivity.BUNDLE_EXTRA_SESSION, answer.get().data);
        Thread worker = new Thread(() -> service.onHandleWork(work));
        worker.start();
        waitFor(() -> !worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * What the start leaves behind: WorkManager as the app's initializer sets it up, and the device's
     * subscription, which the server holds.
     */
    public static void registerDevice() {
        Context context = ApplicationProvider.getApplicationContext();
        try {
            WorkManager.getInstance(context);
        } catch (IllegalStateException notInitialized) {
            WorkManager.initialize(context, new Configuration.Builder()
                    .setDefaultProcessName(context.getPackageName()).build());
        }
        Map<String, Object> subscription = new LinkedHashMap<>();
        subscription.put("auth_token", "device-token-1");
        ReplacementServer.put("devicesubscriptions", "device-token-1", subscription);
        AccountPreferenceUtils.newInstance(context).setDeviceAuthToken("device-token-1");
    }

    /**
     * Opens Home as the launcher does for a signed-in user, taps the tile with the content
     * description given, and answers the screen it starts.
     */
    public static Intent tapHomeTile(String contentDescription) {
        android.app.Activity home = Robolectric.buildActivity(com.priridex.droid.home.HomeActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView tiles = home.findViewById(com.priridex.droid.R.id.apps_recycler_view);
        AtomicReference<android.view.View> tile = new AtomicReference<>();
        waitFor(() -> {
            tiles.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
            tiles.layout(0, 0, 1080, 4000);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                if (contentDescription.contentEquals(String.valueOf(tiles.getChildAt(i).getContentDescription()))) {
                    tile.set(tiles.getChildAt(i));
                }
            }
            return tile.get() != null;
        });
        tile.get().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
