/*
 * Tests drive caller id from a ringing broadcast to the overlay the service shows. Setup signs in
 * the seeded paid practice, turns on the caller_id preference and overlay drawing, and clears
 * local patients and appointments. It then puts one patient on the replacement server and waits
 * until the patient sync has stored it. The ring helper sends a ringing PHONE_STATE intent to the
 * one manifest receiver and runs the service that receiver started. Each test reads the service's
 * overlayView and isOverlayAttached, polling with waitFor until the views it checks are filled.
 */
package com.priridex.droid.ray.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.testsupport.SeededPractice;

import app.consultation.data.SyncScheduler;
import app.data.provider.AppDataProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import replacement.server.ReplacementServer;

/**
 * Caller id: a call from a patient's mobile shows the patient over the call screen, with the
 * amount due the server holds and how far ahead the next appointment is; a call from a number no
 * patient has shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerIdServiceTest {

    /**
     * The application context is shared by setup, ring and the assertions, so preferences,
     * provider rows and started services all belong to one app.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /** The seeded account's paid practice, whose patient the server holds and the app's patient sync brings in. */
    @Before
    public void aPracticeWithOnePatient() throws Exception {
        SeededPractice.signInAndPay(context);
        // The caller_id preference and overlay permission are both set here, so every test starts
        // with the feature switched on.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("caller_id", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        // Clearing both tables keeps rows from an earlier run out of the number match, and lets
        // the wait below expect exactly one row.
        context.getContentResolver().delete(AppDataProvider.PATIENTS_URI, null, null);
        context.getContentResolver().delete(AppDataProvider.APPOINTMENTS_URI, null, null);
        // The server stores the mobile with a +91 prefix, but the tests ring with "98123 45678"
        // and "9812345678". A match therefore has to allow the space and the missing country code.
        // The amount 350.0 is what the first test looks for as "350".
        ReplacementServer.put("patients", "41", new LinkedHashMap<>(Map.of("id", 41, "practice_id", 1,
                "name", "Meera Iyer", "primary_mobile", "+919812345678", "amount_due", 350.0,
                "soft_deleted", false, "modified_at", ReplacementServer.now())));
        // This asks the app's patient sync to fetch the practice's patients, and the poll below
        // waits for the result.
        new SyncScheduler(context).getPatients(SeededPractice.PRACTICE_ID);
        // The poll ends once exactly one local row carries priridex_id 41, the server's id for the
        // patient.
        SeededSignIn.waitFor(() -> {
            try (Cursor cursor = context.getContentResolver().query(AppDataProvider.PATIENTS_URI, null,
                    "priridex_id = ?", new String[]{"41"}, null)) {
                return cursor.getCount() == 1;
            }
        });
    }

    /**
     * The phone rings: delivered as the platform delivers it, to the receiver the package manager
     * resolves for PHONE_STATE; the service it starts is then run.
     */
    private ServiceController<CallerIdService> ring(String number) throws Exception {
        // The intent carries what the platform sends on an incoming call: the RINGING state and
        // the caller's number.
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        // The receiver is looked up through the package manager, so the test depends on its
        // manifest registration and not on a class name. Exactly one receiver must answer, or the
        // assertion fails.
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(ringing, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(context, ringing);
        // getNextStartedService returns null if the receiver started nothing, which assertNotNull
        // reports before the class name is compared.
        Intent started = shadowOf((Application) context).getNextStartedService();
        assertNotNull(started);
        assertEquals(CallerIdService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent the receiver sent, so its extras reach
        // onStartCommand, here with flags 0 and start id 1.
        return Robolectric.buildService(CallerIdService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void aCallFromAPatientShowsThePatientAndTheAmountDue() throws Exception {
        // The number is dialed with a space and without the country code, unlike the stored +91
        // form.
        CallerIdService service = ring("98123 45678").get();
        TextView amountDue = service.overlayView.findViewById(R.id.text_view_amount_due);
        // The amount is shown only after the service has looked it up, so the test polls for
        // visibility before reading any text.
        SeededSignIn.waitFor(() -> amountDue.getVisibility() == View.VISIBLE);

        assertTrue(service.isOverlayAttached);
        assertEquals(View.VISIBLE, service.overlayView.getVisibility());
        assertEquals("Meera Iyer",
                ((TextView) service.overlayView.findViewById(R.id.text_view_contact_name)).getText().toString());
        // Only "350" must appear, which leaves the amount's currency sign and decimals free.
        assertTrue(amountDue.getText().toString().contains("350"));
    }

    @Test
    public void thePatientsNextAppointmentIsToldHowFarAhead() throws Exception {
        // The appointment is set three calendar days ahead at 11:00. The wording checked later is
        // built from that 3.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, 3);
        at.set(Calendar.HOUR_OF_DAY, 11);
        at.set(Calendar.MINUTE, 0);
        Map<String, Object> appointment = new LinkedHashMap<>();
        appointment.put("id", 93);
        appointment.put("practice_id", 1);
        appointment.put("patient_id", 41);
        // Locale.US keeps the digits and separators ASCII whatever the default locale, in the
        // yyyy-MM-dd HH:mm:ss form sent to the server.
        appointment.put("scheduled_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(at.getTime()));
        appointment.put("status", "Scheduled");
        appointment.put("soft_deleted", false);
        appointment.put("modified_at", ReplacementServer.now());
        ReplacementServer.put("appointments", "93", appointment);
        // The calendar sync brings the appointment in, and the poll waits for local row 93 before
        // the phone rings.
        new SyncScheduler(context).requestCalendarSync(SeededPractice.PRACTICE_ID);
        SeededSignIn.waitFor(() -> {
            try (Cursor cursor = context.getContentResolver().query(AppDataProvider.APPOINTMENTS_URI, null,
                    "priridex_id = ?", new String[]{"93"}, null)) {
                return cursor.getCount() == 1;
            }
        });

        // Written without a space this time, the number must still match the same patient.
        CallerIdService service = ring("9812345678").get();
        TextView label = service.overlayView.findViewById(R.id.text_view_last_appointment);
        SeededSignIn.waitFor(() -> label.getVisibility() == View.VISIBLE);

        assertEquals(context.getString(R.string.upcoming_appointment), label.getText().toString());
        // The expected details are the days-after message formatted with 3L, matching the three
        // days added above.
        assertEquals(String.format(context.getString(R.string.msg_for_appointment_callerid_days_after), 3L),
                ((TextView) service.overlayView.findViewById(R.id.text_view_appointment_details)).getText().toString());
    }

    @Test
    public void aCallFromANumberNoPatientHasShowsNothing() throws Exception {
        // The controller is kept so the service can be destroyed once it has stopped.
        ServiceController<CallerIdService> call = ring("9700000009");
        CallerIdService service = call.get();
        // With no matching patient, the test waits until the service stops itself, rather than
        // checking at once.
        SeededSignIn.waitFor(() -> shadowOf(service).isStoppedBySelf());
        // destroy runs the service's teardown before the overlay state is read.
        call.destroy();

        // The overlay must never have been attached, and its view must stay GONE.
        assertFalse(service.isOverlayAttached);
        assertEquals(View.GONE, service.overlayView.getVisibility());
    }
}
