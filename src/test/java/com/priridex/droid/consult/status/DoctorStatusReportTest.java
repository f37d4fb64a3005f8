package com.priridex.droid.consult.status;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.consult.service.DoctorStatusWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import app.consult.api.ConsultPreferences;
import app.consult.status.ConsultDoctorStatusHelper;
import replacement.server.ReplacementServer;

/**
 * The doctor's consult status report, which the app's start queues (DoctorStatusWorker, for a
 * signed-in doctor with consult consent): with no screen in front the doctor is reported online,
 * the server's report frequencies are kept, no report is due again until they pass, and the next
 * report is queued for then.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorStatusReportTest {

    @Test
    public void theStartReportsTheDoctorOnlineAndKeepsTheServersFrequencies() throws Exception {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        // WorkManager as initialized for this test's application (an earlier test's instance would
        // run the worker against that test's application).
        for (String instance : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(instance);
            field.setAccessible(true);
            field.set(null, null);
        }
        WorkManager.initialize(context, new Configuration.Builder()
                .setDefaultProcessName(context.getPackageName()).build());
        ReplacementServer.put("accounts", "5", new LinkedHashMap<>(Map.of("account", Map.of("id", "5"))));
        ReplacementServer.put("sessions", "session-5", new LinkedHashMap<>(Map.of("account_id", "5")));
        ReplacementServer.put("consultdoctorstatuses", "5",
                new LinkedHashMap<>(Map.of("frequency_active", 1800, "frequency_online", 7200)));
        AccountPreferenceUtils accounts = AccountPreferenceUtils.newInstance(context);
        accounts.setOnenessToken("session-5");
        accounts.set("account_id", "5");
        accounts.set("is_logged_in", true);
        ConsultPreferences preferences = new ConsultPreferences(context);
        preferences.set("is_consult_consent_given", true);

        DoctorStatusWorker.updateDoctorStatus(context);
        waitFor(() -> ConsultDoctorStatusHelper.getStatusToSend(context) == null);

        assertEquals("online", ReplacementServer.get("consultdoctorstatuses", "5").get("activity_status"));
        assertEquals(7200, preferences.getLongPrefs("consult_online_status_frequency", 0));
        assertEquals(1800, preferences.getLongPrefs("consult_active_status_frequency", 0));
        assertNull(ConsultDoctorStatusHelper.getStatusToSend(context));
        // The next report waits for the server's online frequency (queued as the report ends).
        WorkSpecDao works = WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao();
        Callable<List<Long>> delays = () -> works.getUnfinishedWorkWithName("doctor_status_worker")
                .stream().map(works::getWorkSpec).filter(Objects::nonNull).map(spec -> spec.initialDelay)
                .collect(Collectors.toList());
        ExecutorService database = Executors.newSingleThreadExecutor();
        waitFor(() -> {
            try {
                return List.of(7_200_000L).equals(database.submit(delays).get());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
