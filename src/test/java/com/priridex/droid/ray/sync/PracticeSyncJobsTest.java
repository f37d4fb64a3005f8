package com.priridex.droid.ray.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import app.analytics.events.PrefsUtils;
import app.data.provider.AppDataProvider;

import com.priridex.droid.account.service.SeededSignIn;
import com.firebase.jobdispatcher.JobService;
import com.priridex.droid.R;
import com.priridex.droid.ray.activity.RayOnBoardingActivity;
import com.priridex.droid.ray.contacts.PatientAddEditActivity;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.ray.service.SyncService;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.SeededPractice;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import replacement.server.ReplacementServer;

/**
 * The practice syncs of the server's account, given a practice role, a doctor, a patient and an
 * appointment on the server: the sign-in's init sync, the full sync the practice home starts, the
 * periodic worker and the job dispatcher's sync service, paid (the test's own call on the server)
 * and unpaid (the server's default).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeSyncJobsTest {

    private static final String EMAIL = "maya.ellis@mail.example";
    private static final String PRACTICE = "5101";

    private final Context context = ApplicationProvider.getApplicationContext();
    /** The periodic worker's runs, held until the test lets the period pass. */
    private final LinkedBlockingQueue<Runnable> workerRuns = new LinkedBlockingQueue<>();
    private final AtomicInteger syncsFinished = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // The app's database outlives a test in this host: each test starts without practice data.
        for (android.net.Uri table : new android.net.Uri[]{AppDataProvider.PRACTICES_URI,
                AppDataProvider.PATIENTS_URI, AppDataProvider.APPOINTMENTS_URI}) {
            context.getContentResolver().delete(table, null, null);
        }
        for (String instance : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(instance);
            field.setAccessible(true);
            field.set(null, null);
        }
        WorkManager.initialize(context, new Configuration.Builder()
                .setDefaultProcessName(context.getPackageName()).setExecutor(workerRuns::add).build());
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                syncsFinished.incrementAndGet();
            }
        }, new IntentFilter("sync_finished"));

        // The account's practice, with its doctor, a patient and an appointment, on the server.
        Map<String, Object> account = ReplacementServer.accountBy("email", EMAIL);
        ReplacementServer.map(account.get("services")).put("ray", true);
        Map<String, Object> practice = PracticePatients.record("id", 5101, "name", "Ellis Family Clinic", "city_name", "Bengaluru");
        account.put("roles", new ArrayList<>(List.of(PracticePatients.record("id", "7101", "user_id", "1001", "role_name", "Doctor",
                "mobile_access", true, "practice", practice))));
        ReplacementServer.put("doctors", "71", PracticePatients.record("id", 71, "practice_id", 5101, "name", "Dr. Maya Ellis",
                "email", EMAIL, "soft_deleted", false, "modified_at", "2026-12-01T09:00:00Z"));
        putPatient(61, "Nina Shah", "2026-12-01T09:00:00Z");
        ReplacementServer.put("appointments", "81", PracticePatients.record("id", 81, "practice_id", 5101, "patient_id", 61,
                "doctor_id", 71, "scheduled_at", "2026-12-22 09:00:00", "scheduled_till", "2026-12-22 09:20:00",
                "status", "Scheduled", "soft_deleted", false, "modified_at", "2026-12-01T09:00:00Z"));
    }

    @Test
    public void theFullSyncFromThePracticeHomePullsTheServersRecords() {
        paid();
        signIn();
        runRequestedSync();
        putPatient(62, "Kiran Rao", ReplacementServer.now());

        int before = ReplacementServer.requests().size();
        openPracticeHome();
        runRequestedSync();

        assertEquals(List.of("Kiran Rao", "Nina Shah"), names());
        assertEquals(List.of(81), appointments());
        assertEquals(1, syncsFinished.get());
        assertTrue(PrefsUtils.getLongWithDefault(context, "sync_last", 0) > 0);
        // The full sync ran the Prime (transactions) sync too.
        List<String> requests = ReplacementServer.requests();
        assertTrue(requests.subList(before, requests.size()).contains("GET service.example/reach/transaction/campaigns"));
    }

    @Test
    public void thePeriodicWorkerPostsALocalPatientAndPullsTheServersRecords() throws Exception {
        paid();
        signIn();
        runRequestedSync();
        openPracticeHome();
        runRequestedSync();
        shadowOf(context.getSystemService(android.os.PowerManager.class)).setIsPowerSaveMode(true);
        addPatientOnTheDevice("Meera Iyer");
        putPatient(62, "Kiran Rao", ReplacementServer.now());

        // The periodic work sign-in scheduled comes due.
        runWorker(periodicRunAnHourLater());

        // The patient added on the device was posted to the server.
        assertEquals(3, ReplacementServer.all("patients").size());
        assertTrue(ReplacementServer.requests().contains("POST records.example/patients"));
        assertEquals(List.of("Kiran Rao", "Meera Iyer", "Nina Shah"), names());
        assertEquals(2, syncsFinished.get());
    }

    @Test
    public void theDispatchersPeriodicJobPullsTheServersRecords() {
        paid();
        signIn();
        runRequestedSync();
        putPatient(62, "Kiran Rao", ReplacementServer.now());

        runPeriodicJob();

        assertEquals(1, syncsFinished.get());
        assertEquals(List.of("Kiran Rao", "Nina Shah"), names());
        assertEquals(List.of(81), appointments());
    }

    /**
     * Unpaid (the server's default), the practice has no Ray subscription: the sign-in's init sync,
     * the periodic worker and the dispatcher's job end without pulling anything, and the practice
     * home sends the user to Ray's onboarding.
     */
    @Test
    public void unpaidTheSyncsEndWithoutPullingAndTheHomeOffersOnboarding() throws Exception {
        signIn();
        runRequestedSync();
        runWorker(periodicRunAnHourLater());
        runPeriodicJob();

        RayHomeActivity home = openPracticeHome();
        waitFor(home::isFinishing);
        assertEquals(RayOnBoardingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(names().isEmpty());
        assertTrue(ReplacementServer.requests().stream().noneMatch(r -> r.endsWith("/patients")));
    }

    /** The job dispatcher starts SyncService with a periodic job, as it does for the app's periodic tag, to its end. */
    private void runPeriodicJob() {
        SyncService service = Robolectric.buildService(SyncService.class, new Intent(context, SyncService.class)
                .putExtra(JobService.EXTRA_TAG, "periodic")).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RayHomeActivity openPracticeHome() {
        return Robolectric.buildActivity(RayHomeActivity.class, new Intent(context, RayHomeActivity.class)
                .setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
    }

    /** A patient added with the practice's patient form (its own sync request left to WorkManager). */
    private void addPatientOnTheDevice(String name) {
        PatientAddEditActivity form = Robolectric.buildActivity(PatientAddEditActivity.class,
                new Intent(context, PatientAddEditActivity.class).putExtra("bundle_request_code", 101)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.edit_text_patient_name)).setText(name);
        form.findViewById(R.id.toolbar_button).performClick();
    }

    /**
     * The run WorkManager starts once the hour of the app's periodic work ("periodic") has passed,
     * after the runs already due: its enqueue time and the app's last sync time are set an hour back, and WorkManager schedules
     * its eligible work again.
     */
    private Runnable periodicRunAnHourLater() {
        // The work already due (the home's calendar sync) runs first.
        while (!workerRuns.isEmpty()) {
            runWorker(workerRuns.poll());
        }
        PrefsUtils.setPref(context, "sync_last", PrefsUtils.getLongWithDefault(context, "sync_last", 0) - 3_600_000L);
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        Thread hourPasses = new Thread(() -> {
            for (WorkSpec.IdAndState work : workManager.getWorkDatabase().workSpecDao().getWorkSpecIdAndStatesForName("periodic")) {
                workManager.getWorkDatabase().workSpecDao().setLastEnqueuedTime(work.id, System.currentTimeMillis() - 3_600_000L);
            }
            workManager.rescheduleEligibleWork();
        });
        hourPasses.start();
        waitFor(() -> !hourPasses.isAlive() && !workerRuns.isEmpty());
        return workerRuns.poll();
    }

    private void runWorker(Runnable run) {
        Thread worker = new Thread(run);
        worker.start();
        waitFor(() -> !worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Integer> appointments() {
        List<Integer> ids = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(AppDataProvider.APPOINTMENTS_URI,
                new String[]{"priridex_id"}, "practice_id = ?", new String[]{PRACTICE}, "priridex_id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }

    private void paid() {
        ReplacementServer.put("practicesubscriptions", PRACTICE, PracticePatients.record("id", 9101, "practice_id", 5101,
                "status", "ACTIVE", "plan", "Ray-Professional", "start_date", "2026-01-01",
                "end_date", "2099-12-31", "trial", false, "expired", false));
    }

    private static void putPatient(int id, String name, String modifiedAt) {
        ReplacementServer.put("patients", String.valueOf(id), PracticePatients.record("id", id, "practice_id", 5101, "name", name,
                "soft_deleted", false, "modified_at", modifiedAt));
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(AppDataProvider.PATIENTS_URI,
                new String[]{"name"}, "practice_id = ?", new String[]{PRACTICE}, "name")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    private void runRequestedSync() {
        SeededPractice.runRequestedSync(context);
    }

    /** Signs the server's account in by email and password, completed by AccountService as the platform runs it. */
    private void signIn() {
        SeededSignIn.signIn();
    }
}
