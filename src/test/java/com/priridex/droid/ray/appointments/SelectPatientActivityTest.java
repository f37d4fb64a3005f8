/*
 * Tests the patient picker that the calendar's add-appointment button opens. Each test signs in
 * through SeededPractice and seeds the server with ReplacementServer.put. It reaches the picker
 * through openFromCalendar, which drives RayHomeActivity to its calendar, taps the button and
 * builds SelectPatientActivity from the intent the home started. Taps in the picker are then read
 * back as the next started intent, checking its target class and the Patients.Patient carried in
 * its "patient" extra.
 */
package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.ray.calendar.CalendarFragment;
import com.priridex.droid.ray.contacts.PatientAddEditActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.testsupport.SeededPractice;

import java.util.LinkedHashMap;
import java.util.Map;

import app.data.provider.AppDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * The calendar's add appointment: the practice's patients the sync brought from the server are
 * listed (not another practice's), and the one tapped goes on to the appointment form.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPatientActivityTest {

    @Test
    public void tappingAPatientOpensTheAppointmentFormForThem() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        // Clears the local patient rows an earlier test left, so the list holds only what the sync
        // brings and the count of two below is exact.
        context.getContentResolver().delete(AppDataProvider.PATIENTS_URI, null, null);
        patient(71, 1, "Ravi Kumar");
        patient(72, 1, "Anita Desai");
        // Practice 2 differs from the signed-in practice 1, so this patient must stay out of the
        // list.
        patient(73, 2, "Other Practice Patient");

        SelectPatientActivity picker = openFromCalendar(context);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // The adapter is set and filled after the activity starts. Exactly two rows means the
        // other practice's patient was left out.
        SeededSignIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Without a measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Sorted by name: Anita Desai first.
        list.getChildAt(0).performClick();

        // Robolectric records started activities instead of launching them; this reads the one the
        // click started.
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(AppointmentAddEditActivity.class.getName(), next.getComponent().getClassName());
        Patients.Patient patient = next.getParcelableExtra("patient");
        assertEquals("Anita Desai", patient.name);
    }

    @Test
    public void addingANewPatientTakesTheTypedNameToTheAddPatientForm() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);

        SelectPatientActivity picker = openFromCalendar(context);
        // Fills the search field without submitting it; the add button takes the typed text as the
        // new patient's name.
        picker.searchView.setQuery("Meera Nair", false);
        picker.findViewById(R.id.button_add_appointment_with_new_patient).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(PatientAddEditActivity.class.getName(), next.getComponent().getClassName());
        Patients.Patient patient = next.getParcelableExtra("patient");
        assertEquals("Meera Nair", patient.name);
    }

    /** The practice home's calendar, its add-appointment button tapped: the patient picker it opens. */
    static SelectPatientActivity openFromCalendar(Context context) {
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
        // The calendar fragment is in place only after the home settles, so its button is looked
        // up after this wait.
        SeededSignIn.waitFor(() -> home.currentFragment instanceof CalendarFragment);
        home.currentFragment.getView().findViewById(R.id.button_add_appointment).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectPatientActivity.class.getName(), open.getComponent().getClassName());
        // The captured intent is replayed into a fresh activity build, because the started
        // activity is never really launched.
        return Robolectric.buildActivity(SelectPatientActivity.class, open).setup().get();
    }

    static void patient(int id, int practiceId, String name) {
        // Map.of gives an immutable map. The LinkedHashMap copy can be changed later, as the
        // calendar tests do through ReplacementServer.get(...).put.
        ReplacementServer.put("patients", String.valueOf(id), new LinkedHashMap<>(Map.of("id", id, "practice_id", practiceId,
                "name", name, "soft_deleted", false, "modified_at", ReplacementServer.now())));
    }
}
