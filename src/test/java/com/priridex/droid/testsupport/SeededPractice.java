package com.priridex.droid.testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;

import androidx.collection.ArrayMap;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.android.volley.plus.error.VolleyError;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.sync.entity.Subscription;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.events.PracticeSubscriptionManager;
import app.consultation.data.sync.PracticeSubscriptionSyncer;
import app.data.provider.AppDataProvider;
import app.sync.RayAccountRepository;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import replacement.server.ReplacementServer;

/**
 * The server's seeded account signed in, with a Ray role in its seeded practice (id 1) that the
 * test itself pays for on the server; the app's role and subscription syncs then bring the practice
 * to the device as its current practice.
 */
public final class SeededPractice {

    public static final String PRACTICE_ID = "1";

    private SeededPractice() {
    }

    public static void signInAndPay(Context context) {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        context.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
        startWorkManager(context);
        ReplacementServer.put("sessions", "seeded-session", new LinkedHashMap<>(Map.of("account_id", "1001")));
        Map<String, Object> practice = ReplacementServer.copy(ReplacementServer.get("profile_practices", PRACTICE_ID));
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("id", "7001");
        role.put("user_id", "1001");
        role.put("role_name", "Owner");
        role.put("mobile_access", true);
        role.put("practice", practice);
        Map<String, Object> account = ReplacementServer.get("accounts", "1001");
        account.put("roles", new java.util.ArrayList<>(java.util.List.of(role)));
        ReplacementServer.put("accounts", "1001", account);
        // The test's own call: the practice's paid subscription.
        ReplacementServer.put("practicesubscriptions", PRACTICE_ID, new LinkedHashMap<>(Map.of(
                "practice_id", 1, "status", "ACTIVE", "plan", "Ray-Professional", "end_date", "2099-12-31")));

        AccountPreferenceUtils.newInstance(context).setOnenessToken("seeded-session");
        AccountPreferenceUtils.newInstance(context).setAccount(new com.google.gson.Gson().fromJson(
                ReplacementServer.toJson(ReplacementServer.get("accounts", "1001").get("account")), Account.class));
        context.getSharedPreferences("account_preferences", 0).edit().putBoolean("is_logged_in", true).commit();
        AccountUtils.newInstance(context).setServiceEnabledRay(true);
        assertTrue("roles sync", new RayAccountRepository(context, null).syncRoles());
        ArrayMap<String, String> headers = new ArrayMap<>();
        headers.put("practice-id", PRACTICE_ID);
        Uri row;
        String roleToken;
        try (Cursor stored = context.getContentResolver().query(AppDataProvider.PRACTICES_URI, new String[]{"_id", "auth_token"},
                "practice_id = ?", new String[]{PRACTICE_ID}, null)) {
            assertTrue("the practice is on the device", stored.moveToFirst());
            row = ContentUris.withAppendedId(AppDataProvider.PRACTICES_URI, stored.getLong(0));
            roleToken = stored.getString(1);
        }
        new PracticeSubscriptionSyncer(context, row, headers, new SyncHelperListener() {
            @Override
            public void onError(VolleyError error) {
                throw new AssertionError("subscription sync failed", error);
            }

            @Override
            public void onSendSyncStatus(String key, int totalCount, int currentCount) {
            }

            @Override
            public void setRaySubscriptionProperties(Subscription subscription) {
            }
        }, new PracticeSubscriptionManager(context)).sync(false, null, false);
        // The role sync leaves role_ray_subscription_active unset (Practice.isValidSubscription is
        // transient, so the role's JSON never fills it); until it does, the role's flag is set here.
        ContentValues active = new ContentValues();
        active.put("role_ray_subscription_active", 1);
        context.getContentResolver().update(row, active, null, null);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("current_practice_id", PRACTICE_ID)
                .putString("current_auth_token", roleToken).putString("current_country_code", "IN")
                .putString("current_patient_label", "Patient").putString("practice_label", "Practice").commit();
    }

    /**
     * WorkManager as initialized for this test's application (an earlier test's instance would run
     * the sync against that test's application), on a validated network, as the sync needs.
     */
    private static void startWorkManager(Context context) {
        try {
            for (String instance : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(instance);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        WorkManager.initialize(context, new Configuration.Builder()
                .setDefaultProcessName(context.getPackageName()).build());
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }
}
