/*
 * Calls the replacement server's appointment and patient endpoints over HTTP with OkHttp and reads
 * the answers into the app's entity classes with Gson. Each test starts from an emptied server
 * holding one patient of practice 5. Every request through send carries that practice's header,
 * and the server scopes its answers to it. The tests check booking and moving an appointment,
 * refusing bad times with nothing stored, and that a patient is only visible to its own practice.
 */
package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.entity.Patients;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * The part's endpoints on the replacement server, in the app's entity shapes: an appointment is
 * booked and moved, its times are checked, and caller id reads a patient's amount due.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentServerTest {

    /**
     * Media type for the JSON bodies Gson writes.
     */
    private static final MediaType JSON = MediaType.parse("application/json");
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    @Before
    public void setUp() {
        // The server is started once and emptied before each test; the patient is put in
        // afterwards so every test sees it.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Map<String, Object> patient = new LinkedHashMap<>();
        patient.put("id", 41);
        patient.put("practice_id", 5);
        patient.put("name", "Asha Rao");
        // Amount due of 250.0, read back exactly by the caller-id test.
        patient.put("amount_due", 250.0);
        ReplacementServer.put("patients", "41", patient);
    }

    /**
     * Sends a request with the header for practice 5. A null body gives a bodiless request, as
     * OkHttp needs for GET, and any other body is serialized to JSON.
     */
    private Response send(String method, String path, Object body) throws Exception {
        Request.Builder request = new Request.Builder().url("https://api.example" + path).header("practice-id", "5");
        request.method(method, body == null ? null : RequestBody.create(JSON, gson.toJson(body)));
        return client.newCall(request.build()).execute();
    }

    /**
     * Builds an appointment for patient 41 with the given start and end strings; either may be
     * null.
     */
    private static Appointments.Appointment appointment(String at, String till) {
        Appointments.Appointment appointment = new Appointments.Appointment();
        appointment.patient_id = 41;
        appointment.scheduled_at = at;
        appointment.scheduled_till = till;
        return appointment;
    }

    @Test
    public void anAppointmentIsBookedAndMoved() throws Exception {
        // A created appointment answers 201 with the stored record.
        Response created = send("POST", "/ray/appointments", appointment("2026-12-16 10:00:00", "2026-12-16 10:15:00"));
        assertEquals(201, created.code());
        Appointments.Appointment booked = gson.fromJson(created.body().string(), Appointments.Appointment.class);
        // The server assigns a positive id and fills in the practice from the request header,
        // since the body carries none.
        assertTrue(booked.priridex_id > 0);
        assertEquals(Integer.valueOf(5), booked.practice_id);

        // The move sends only the two times as a partial update to the appointment's own path.
        Map<String, String> move = new LinkedHashMap<>();
        move.put("scheduled_at", "2026-12-16 11:00:00");
        move.put("scheduled_till", "2026-12-16 11:30:00");
        Response moved = send("PATCH", "/ray/appointments/" + booked.priridex_id, move);
        assertEquals(200, moved.code());
        // The moved record carries the new end time of 11:30.
        assertEquals("2026-12-16 11:30:00",
                gson.fromJson(moved.body().string(), Appointments.Appointment.class).scheduled_till);
    }

    @Test
    public void anAppointmentEndingBeforeItStartsOrWithoutAStartIsRefused() throws Exception {
        // Ending at 9:45 for a 10:00 start is refused with 400.
        assertEquals(400, send("POST", "/ray/appointments", appointment("2026-12-16 10:00:00", "2026-12-16 09:45:00")).code());
        // A missing start and end are refused the same way.
        assertEquals(400, send("POST", "/ray/appointments", appointment(null, null)).code());
        // Neither refused request stored anything.
        assertTrue(ReplacementServer.all("appointments").isEmpty());
    }

    @Test
    public void callerIdReadsTheAmountDueOfItsOwnPracticesPatient() throws Exception {
        // The with_amount_due query asks for the amount due along with the patient.
        Response response = send("GET", "/ray/patients/41?with_amount_due=true", null);
        Patients.Patient patient = gson.fromJson(response.body().string(), Patients.Patient.class);
        // A delta of 0.0 requires exactly the 250.0 put in setup.
        assertEquals(250.0, patient.amount_due, 0.0);

        // The same patient asked for with another practice's header is not found, so a patient
        // stays hidden outside its practice.
        Request otherPractice = new Request.Builder().url("https://api.example/ray/patients/41")
                .header("practice-id", "6").build();
        assertEquals(404, client.newCall(otherPractice).execute().code());
    }
}
