/*
 * Checks PrimeOnlineRepository's consent call against ReplacementServer through a Retrofit client.
 * setUp resets the server and seeds two practice relations for doctor 4242: practice 7 runs the
 * program and practice 8 does not, and the doctor's consent is off at both. Each test calls the
 * suspend method through runBlocking from Java and then reads the relation back from the server.
 * In that way both the returned flag and the stored state are checked.
 */
package com.priridex.droid.consult.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import app.concurrent.SchedulerProvider;
import app.consult.api.ConsultPreferences;
import app.consult.settings.prime.api.PrimeOnlineApi;

import com.priridex.droid.consult.settings.prime.data.PrimeOnlineRepository;
import com.priridex.droid.testsupport.ServerApi;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;
import retrofit2.Retrofit;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The doctor's prime online consent per practice (PrimeOnlineRepository): it can be switched only
 * at a practice that runs the program; a refusal comes back as false and changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimeOnlineConsentTest {

    private PrimeOnlineRepository repository;

    @Before
    public void setUp() {
        // The server is started once and reset before every test, so relations seeded for earlier
        // tests don't carry over.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Retrofit retrofit = ServerApi.retrofit("https://service.example/");
        SchedulerProvider inline = ServerApi.INLINE;
        repository = new PrimeOnlineRepository(PrimeOnlineApi.Companion.createApi(retrofit), inline,
                new ConsultPreferences(ApplicationProvider.getApplicationContext()));
        ReplacementServer.put("primeonlinerelations", "7", relation(7, true));
        ReplacementServer.put("primeonlinerelations", "8", relation(8, false));
    }

    /**
     * Builds a relation as the server stores it: its id, the doctor, a named practice, whether the
     * practice runs the program, and the doctor's consent. The consent starts false, so a switch
     * to true shows up.
     */
    private static Map<String, Object> relation(int id, boolean programOn) {
        Map<String, Object> practice = new LinkedHashMap<>();
        practice.put("name", "Harbour Practice " + id);
        Map<String, Object> relation = new LinkedHashMap<>();
        relation.put("id", id);
        relation.put("doctor_id", "4242");
        relation.put("practice", practice);
        relation.put("prime_online_program_enabled", programOn);
        relation.put("prime_online_doctor_enabled", false);
        relation.put("prime_online_type", "fixed");
        return relation;
    }

    private boolean consent(String relationId, boolean enabled) throws InterruptedException {
        // runBlocking runs the suspend method to completion on the calling thread; the lambda
        // receives the continuation and hands it straight to updatePrimeOnlineDoctorConsent, which
        // is how Java calls a suspend function.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.updatePrimeOnlineDoctorConsent(relationId, enabled, continuation));
    }

    @Test
    public void theConsentIsSwitchedAtAPracticeRunningTheProgram() throws Exception {
        assertTrue(consent("7", true));
        assertEquals(Boolean.TRUE, ReplacementServer.get("primeonlinerelations", "7").get("prime_online_doctor_enabled"));
    }

    @Test
    public void aPracticeOutsideTheProgramRefusesTheConsent() throws Exception {
        // Relation 8 has prime_online_program_enabled false, so the call returns false and the
        // stored consent stays false.
        assertFalse(consent("8", true));
        assertEquals(Boolean.FALSE, ReplacementServer.get("primeonlinerelations", "8").get("prime_online_doctor_enabled"));
    }
}
