/*
 * Exercises the prime online sync against the replacement server under Robolectric. setUp starts
 * and resets the server, makes sure a WorkManager exists for the application, and stores profile
 * id 4242, which relation() repeats as each relation's doctor_id. The first test seeds two
 * relations with the program on, only one of them with the doctor flag on, runs the sync and
 * checks the preferences name that one and record its anytime type. The second seeds a relation
 * the app cannot read and looks for the new tagged work item that either finished or went back to
 * ENQUEUED after a run, expecting one run and a wait for another.
 */
package com.priridex.droid.consult.prime;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.consult.api.ConsultPreferences;

import com.priridex.droid.consult.settings.prime.worker.PrimeOnlineSettingUpdateWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The prime online sync (PrimeOnlineSettingUpdateWorker.sync, run by WorkManager and injected
 * through the application): the doctor's practice with prime online on is kept for the home card;
 * a fetch that fails is tried again later.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimeOnlineSyncTest {

    private Context context;
    private ConsultPreferences preferences;

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        // reset follows ensureStarted so that each test begins from the server's reset state
        // rather than what an earlier test stored.
        ReplacementServer.reset();
        context = ApplicationProvider.getApplicationContext();
        // What androidx.startup's WorkManager initializer does in the packaged app.
        try {
            // getInstance throws IllegalStateException when no WorkManager has been initialized;
            // the catch then initializes one, so the later getInstance calls in works() succeed.
            WorkManager.getInstance(context);
        } catch (IllegalStateException notInitialized) {
            // The default process named as on a device (Robolectric leaves the application's
            // process name unset once the manifest has application meta-data).
            WorkManager.initialize(context, new Configuration.Builder()
                    .setDefaultProcessName(context.getPackageName()).build());
        }
        preferences = new ConsultPreferences(context);
        preferences.setProfileFabricId(4242);
    }

    /**
     * Builds one relation map: the practice id is ten times the relation id and the practice name
     * ends in it, so relation(2, ...) gives practice 20 named "Riverside Clinic 2".
     */
    private static Map<String, Object> relation(int id, boolean programOn, boolean doctorOn, String type) {
        Map<String, Object> practice = new LinkedHashMap<>();
        practice.put("id", id * 10);
        practice.put("name", "Riverside Clinic " + id);
        Map<String, Object> relation = new LinkedHashMap<>();
        relation.put("id", id);
        relation.put("doctor_id", "4242");
        relation.put("practice", practice);
        relation.put("prime_online_program_enabled", programOn);
        relation.put("prime_online_doctor_enabled", doctorOn);
        relation.put("prime_online_type", type);
        return relation;
    }

    /**
     * The test treats the presence of the anytime-mode key as the sync having stored its result,
     * so the other preferences are read only after it appears.
     */
    private void syncAndWait() {
        PrimeOnlineSettingUpdateWorker.sync(context);
        waitFor(() -> preferences.contains("prime_online_active_practice_is_anytime_mode"));
    }

    @Test
    public void thePracticeWithPrimeOnlineOnIsKeptForTheHomeCard() throws Exception {
        // Relation 1 has the program on but the doctor flag off; relation 2 has both on with type
        // "anytime", so only relation 2 qualifies.
        ReplacementServer.put("primeonlinerelations", "1", relation(1, true, false, "fixed"));
        ReplacementServer.put("primeonlinerelations", "2", relation(2, true, true, "anytime"));

        syncAndWait();

        assertTrue(preferences.isPrimeOnlineCardAvailable());
        // The kept practice is recorded by its name, which relation(2, ...) made "Riverside Clinic
        // 2".
        assertEquals("Riverside Clinic 2", preferences.getPrimeOnlineActivePractice());
        assertTrue(preferences.isPrimeOnlineActivePracticeAnytimeMode());
    }

    @Test
    public void aFailedFetchIsTriedAgainLater() throws Exception {
        // The server answers a relation whose practice is a bare name, which the app cannot read.
        Map<String, Object> unreadable = relation(1, true, true, "anytime");
        // A plain string in place of the nested practice map makes the relation unreadable to the
        // app, so the fetch fails.
        unreadable.put("practice", "Riverside Clinic 1");
        ReplacementServer.put("primeonlinerelations", "1", unreadable);
        // Work items already under the tag are noted first, so work left by an earlier test is
        // never taken for this sync's.
        List<WorkInfo> earlier = works();

        PrimeOnlineSettingUpdateWorker.sync(context);
        // A one-slot array lets the lambda store its match, since a lambda can only capture
        // effectively final locals.
        WorkInfo[] sync = new WorkInfo[1];
        waitFor(() -> {
            for (WorkInfo work : works()) {
                // A match must be new to this run and either finished or back in ENQUEUED after at
                // least one attempt; WorkManager puts work that asks for a retry back in ENQUEUED
                // with its run attempt count raised.
                if (earlier.stream().noneMatch(old -> old.getId().equals(work.getId())) && (work.getState().isFinished()
                        || work.getState() == WorkInfo.State.ENQUEUED && work.getRunAttemptCount() > 0)) {
                    sync[0] = work;
                }
            }
            return sync[0] != null;
        });
        // The retry is cancelled so it does not run again during later tests; sync[0] is a
        // WorkInfo snapshot taken before the cancel, so the assertions still read ENQUEUED.
        WorkManager.getInstance(context).cancelWorkById(sync[0].getId());

        assertEquals(WorkInfo.State.ENQUEUED, sync[0].getState());
        // One run attempt: the fetch ran once, failed and was queued again instead of finishing.
        assertEquals(1, sync[0].getRunAttemptCount());
    }

    private List<WorkInfo> works() {
        try {
            // WorkManager tags each request with its worker's class name by default, so this lists
            // every sync this process has queued.
            return WorkManager.getInstance(context).getWorkInfosByTag(PrimeOnlineSettingUpdateWorker.class.getName()).get();
        } catch (Exception e) {
            // A failed Future.get() becomes an AssertionError, so the test fails instead of
            // declaring a checked exception.
            throw new AssertionError(e);
        }
    }
}
