package com.priridex.droid.growth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.BaseAccountViewModel;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.service.AccountService;
import com.priridex.droid.account.signin.EmailSignInActivity;
import com.priridex.droid.account.signin.SignInActivity;
import com.priridex.droid.account.utils.AccountPreferenceUtils;

import app.common.resource.ApiResponse;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import replacement.server.ReplacementServer;

/** Signs the server's seeded account in on the email screen, as StartJourneyTest does; waits. */
final class ServerAccount {

    static final String ACCOUNT_ID = "1001";

    private ServerAccount() {
    }

    /** Returns the screen the sign-in opens next (Home). */
    static Intent signIn() throws Exception {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a9b7e3d4c60");
        try {
            WorkManager.getInstance(context());
        } catch (IllegalStateException notInitialized) {
            WorkManager.initialize(context(), new Configuration.Builder()
                    .setDefaultProcessName(context().getPackageName()).build());
        }
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("auth_token", "device-token-1");
        ReplacementServer.put("devicesubscriptions", "device-token-1", device);
        AccountPreferenceUtils.newInstance(context()).setDeviceAuthToken("device-token-1");

        Activity screen = Robolectric.buildActivity(EmailSignInActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText("maya.ellis@mail.example");
        ((EditText) screen.findViewById(R.id.et_password)).setText("Clinic@2024");
        screen.findViewById(R.id.btn_submit).performClick();
        BaseAccountViewModel viewModel = new BaseAccountViewModel(context());
        viewModel.setUserName("maya.ellis@mail.example");
        viewModel.setPassword("Clinic@2024");
        AtomicReference<ApiResponse<Session>> answer = new AtomicReference<>();
        viewModel.mAccountRequestHelper.postCreateSession(viewModel, answer::set);
        waitFor(() -> answer.get() != null);
        assertTrue(answer.get().success);

        // The platform runs the work the screen enqueued on the service's worker thread.
        AccountService service = Robolectric.buildService(AccountService.class).create().get();
        Intent work = new Intent("com.priridex.droid.account.action.COMPLETE_SIGN_IN")
                .putExtra(SignInActivity.BUNDLE_EXTRA_SESSION, answer.get().data);
        Method handle = AccountService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        Thread worker = new Thread(() -> {
            try {
                handle.invoke(service, work);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        worker.start();
        waitFor(() -> !worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static Context context() {
        return ApplicationProvider.getApplicationContext();
    }
}
