package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.Patients;

import app.data.provider.AppDataProvider;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** New appointment: the practice's patients are listed, and the one tapped goes on to the appointment form. */
@RunWith(RobolectricTestRunner.class)
public class SelectPatientActivityTest {

    @Test
    public void tappingAPatientOpensTheAppointmentFormForThem() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "7005").putString("current_patient_label", "Patient").commit();
        for (String name : new String[]{"Ravi Kumar", "Anita Desai"}) {
            ContentValues patient = new ContentValues();
            patient.put("name", name);
            patient.put("practice_id", 7005);
            patient.put("soft_deleted", 0);
            context.getContentResolver().insert(AppDataProvider.PATIENTS_URI, patient);
        }
        ContentValues elsewhere = new ContentValues();
        elsewhere.put("name", "Other Practice Patient");
        elsewhere.put("practice_id", 7007);
        elsewhere.put("soft_deleted", 0);
        context.getContentResolver().insert(AppDataProvider.PATIENTS_URI, elsewhere);

        Intent intent = new Intent(context, SelectPatientActivity.class)
                .setAction("com.priridex.droid.ray.action.NEW_APPOINTMENT");
        SelectPatientActivity activity = Robolectric.buildActivity(SelectPatientActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        awaitTrue(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Sorted by name: Anita Desai first.
        list.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointmentAddEditActivity.class.getName(), next.getComponent().getClassName());
        Patients.Patient patient = next.getParcelableExtra("patient");
        assertEquals("Anita Desai", patient.name);
    }

    private static void awaitTrue(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("the screen did not settle", condition.getAsBoolean());
    }
}
