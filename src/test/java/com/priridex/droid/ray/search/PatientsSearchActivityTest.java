package com.priridex.droid.ray.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import app.data.provider.AppDataProvider;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching patients: every word typed must be in the name; a query nobody matches offers to add
 * the patient.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientsSearchActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private PatientsSearchActivity start() {
        ContentValues practice = new ContentValues();
        practice.put("practice_id", 7303);
        practice.put("user_role_id", 9);
        practice.put("role_name", "Doctor");
        practice.put("name", "Riverside Clinic");
        practice.put("practice_subscription_status", "ACTIVE");
        practice.put("practice_subscription_plan", "Ray-Professional");
        practice.put("practice_subscription_enddate", "2030-01-31");
        practice.put("role_ray_subscription_active", 1);
        context.getContentResolver().insert(AppDataProvider.PRACTICES_URI, practice);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("current_practice_id", "7303").commit();
        addPatient("Ravi Kumar", "9812345678");
        addPatient("Kumari Devi", "9898989898");
        addPatient("Anita Desai", "9700000001");
        Intent intent = new Intent(context, PatientsSearchActivity.class).putExtra("pel_source", "Home");
        PatientsSearchActivity activity = Robolectric.buildActivity(PatientsSearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.search_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(context));
        return activity;
    }

    private void addPatient(String name, String mobile) {
        ContentValues patient = new ContentValues();
        patient.put("name", name);
        patient.put("primary_mobile", mobile);
        patient.put("practice_id", 7303);
        patient.put("soft_deleted", 0);
        context.getContentResolver().insert(AppDataProvider.PATIENTS_URI, patient);
    }

    @Test
    public void everyWordOfTheQueryMustBeInTheName() {
        PatientsSearchActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.search_recycler_view);

        ((SearchView) activity.findViewById(R.id.toolbar_search_view)).setQuery("kumar ravi", false);
        awaitTrue(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        TextView name = list.getChildAt(0).findViewById(R.id.search_patient_name_text_view);
        assertEquals("Ravi Kumar", name.getText().toString());
    }

    @Test
    public void anUnknownNameOffersToAddThePatient() {
        PatientsSearchActivity activity = start();
        View addNew = activity.findViewById(R.id.add_new_item_footer_button);

        ((SearchView) activity.findViewById(R.id.toolbar_search_view)).setQuery("Zubin", false);
        awaitTrue(() -> addNew.getVisibility() == View.VISIBLE);

        addNew.performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.priridex.droid.ray.contacts.PatientAddEditActivity", add.getComponent().getClassName());
        assertEquals("Zubin", add.getStringExtra("pateint_prefill_text"));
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
