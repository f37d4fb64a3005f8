/*
 * Checks that PatientsApi.listPatients, asked for up to 500 patients, returns every patient the
 * ReplacementServer holds, with the oldest modified_at first. setUp starts and resets the server,
 * stores three patients whose modified_at values are a day apart, and only then builds the api
 * over the application context. The single test reads one page and checks its status, its count
 * and its first and last names.
 */
package com.priridex.droid.ray.sync;

import static org.junit.Assert.assertEquals;

import androidx.collection.ArrayMap;
import androidx.test.core.app.ApplicationProvider;

import app.common.resource.ApiResponse;
import app.consultation.data.sync.PatientsApi;

import com.priridex.droid.ray.entity.Patients;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The sync's patient pull (PatientsApi.listPatients, as AppointmentSync.syncPatients pages it)
 * reads the patients the server holds, oldest change first.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientPageSyncTest {

    private PatientsApi api;

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        // Resetting before the three puts means the count of 3 asserted below covers only these
        // records.
        ReplacementServer.reset();
        patient("1", "Ann Lee", "2026-01-01T10:00:00Z");
        patient("2", "Bo Chan", "2026-01-02T10:00:00Z");
        patient("3", "Cy Diaz", "2026-01-03T10:00:00Z");
        api = new PatientsApi(ApplicationProvider.getApplicationContext(), new ArrayMap<>());
    }

    private static void patient(String id, String name, String modifiedAt) {
        Map<String, Object> record = new LinkedHashMap<>();
        // The record's id is an integer while the server key stays a string, e.g. key "2" holds id
        // 2.
        record.put("id", Integer.parseInt(id));
        record.put("name", name);
        record.put("modified_at", modifiedAt);
        ReplacementServer.put("patients", id, record);
    }

    @Test
    public void thePullReadsThePatientsTheServerHolds() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // A limit of 500 is far above the three stored patients, so one page returns them all.
        params.put("limit", "500");
        ApiResponse<Patients> response = api.listPatients(params);
        assertEquals(200, response.statusCode);
        assertEquals(3, response.data.count);
        // Index 0 is the earliest modified_at (Jan 1) and index 2 the latest (Jan 3), which fixes
        // the oldest-first order.
        assertEquals("Ann Lee", response.data.patients.get(0).name);
        assertEquals("Cy Diaz", response.data.patients.get(2).name);
    }
}
