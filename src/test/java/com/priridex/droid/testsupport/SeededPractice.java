package com.priridex.droid.testsupport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.ray.service.SyncForegroundService;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import app.data.provider.AppDataProvider;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import replacement.server.ReplacementServer;

/**
 * The server's seeded account, given a Ray role in its seeded practice (id 1) that the test itself
 * pays for on the server, signed in on the email screen; the sign-in's role sync and the init sync
 * it requests bring the practice to the device, the practice home makes it the current practice
 * and runs the full sync.
 */
public final class SeededPractice {

    public static final String PRACTICE_ID = "1";

    private SeededPractice() {
    }

    public static void signInAndPay(Context context) {
        serve(context, paid());
        signIn(context);
        openHome(context);
    }

    /** The test's own call: the practice's paid subscription. */
    public static Map<String, Object> paid() {
        return new LinkedHashMap<>(Map.of(
                "practice_id", 1, "status", "ACTIVE", "plan", "Ray-Professional", "end_date", "2099-12-31"));
    }

    /**
     * A fresh server whose seeded account has the Ray service and an Owner role in practice 1 with
     * the subscription given (held for the practice), and a device without practices.
     */
    public static void serve(Context context, Map<String, Object> subscription) {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        context.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
        startWorkManager(context);
        Map<String, Object> practice = ReplacementServer.copy(ReplacementServer.get("profile_practices", PRACTICE_ID));
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("id", "7001");
        role.put("user_id", "1001");
        role.put("role_name", "Owner");
        role.put("mobile_access", true);
        role.put("practice", practice);
        Map<String, Object> account = ReplacementServer.get("accounts", "1001");
        account.put("roles", new java.util.ArrayList<>(java.util.List.of(role)));
        ReplacementServer.map(account.get("services")).put("ray", true);
        ReplacementServer.put("accounts", "1001", account);
        ReplacementServer.put("practicesubscriptions", PRACTICE_ID, subscription);
    }

    /** Signs the account in on the email screen and runs the init sync the sign-in requests. */
    public static void signIn(Context context) {
        SeededSignIn.signIn();
        runRequestedSync(context);
    }

    /**
     * Opens the practice home as the user does (it makes the first paid practice current), runs its
     * full sync and lets the calendar's sync (WorkManager's "get_calendar") end.
     */
    public static void openHome(Context context) {
        ActivityController<RayHomeActivity> home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup();
        // The home loads its practices in the background; it is left once it has made one current and
        // shown its screen (the calendar, which asks for the calendar's sync).
        SeededSignIn.waitFor(() -> home.get().getSupportFragmentManager()
                .findFragmentById(R.id.frame_layout_ray_home_container) != null);
        home.pause().stop().destroy();
        runRequestedSync(context);
        waitForCalendarSync(context);
    }

    /** Waits for the calendar's sync (WorkManager's "get_calendar") to end. */
    public static void waitForCalendarSync(Context context) {
        SeededSignIn.waitFor(() -> {
            try {
                return WorkManager.getInstance(context).getWorkInfosForUniqueWork("get_calendar").get()
                        .stream().allMatch(work -> work.getState().isFinished());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Runs the sync service as the platform starts it for the app's last sync request, to its end. */
    public static void runRequestedSync(Context context) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = null;
        for (Intent started; (started = shadowOf((Application) context).getNextStartedService()) != null; ) {
            if (SyncForegroundService.class.getName().equals(started.getComponent().getClassName())) {
                request = started;
            }
        }
        assertNotNull("no sync requested", request);
        SyncForegroundService service = Robolectric.buildService(SyncForegroundService.class, request)
                .create().startCommand(0, 1).get();
        SeededSignIn.waitFor(() -> shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();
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
