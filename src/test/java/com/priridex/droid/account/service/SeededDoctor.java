package com.priridex.droid.account.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.BaseAccountViewModel;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.signin.EmailSignInActivity;
import com.priridex.droid.account.signin.SignInActivity;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.account.utils.AccountUtils;

import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.common.resource.ApiResponse;
import replacement.server.ReplacementServer;

/**
 * Signs in the doctor the replacement server seeds (accounts.json) on the email sign-in screen: the
 * server's session for the account's user name and password, completed by AccountService.
 */
public final class SeededDoctor {

    private SeededDoctor() {
    }

    /** Resets the server, signs its seeded doctor in on the device and answers the account id. */
    public static String signIn(Context context) {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        try {
            WorkManager.getInstance(context);
        } catch (IllegalStateException notInitialized) {
            WorkManager.initialize(context, new Configuration.Builder()
                    .setDefaultProcessName(context.getPackageName()).build());
        }
        Map<String, Object> record = ReplacementServer.all("accounts").get(0);
        Map<String, Object> account = ReplacementServer.map(record.get("account"));
        Object userName = account.get("email") != null ? account.get("email") : account.get("mobile");
        Map<String, Object> subscription = new LinkedHashMap<>();
        subscription.put("auth_token", "device-token-1");
        ReplacementServer.put("devicesubscriptions", "device-token-1", subscription);
        AccountPreferenceUtils.newInstance(context).setDeviceAuthToken("device-token-1");

        Activity screen = Robolectric.buildActivity(EmailSignInActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText(String.valueOf(userName));
        ((EditText) screen.findViewById(R.id.et_password)).setText(String.valueOf(record.get("password")));
        screen.findViewById(R.id.btn_submit).performClick();
        BaseAccountViewModel viewModel = new BaseAccountViewModel(context);
        viewModel.setUserName(String.valueOf(userName));
        viewModel.setPassword(String.valueOf(record.get("password")));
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
        screen.finish();
        assertTrue(String.valueOf(ReplacementServer.requests()), AccountUtils.newInstance(context).isLoggedIn());
        return String.valueOf(account.get("id"));
    }

    /** Runs the main looper until the condition holds (5 seconds at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
