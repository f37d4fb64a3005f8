package com.priridex.droid.ray.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.home.RayHomeActivity;

import app.data.provider.AppDataProvider;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** The Ray patients tab lists the practice's patients by name. */
@RunWith(RobolectricTestRunner.class)
public class PatientFragmentTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Test
    public void listsThePracticesPatientsByName() {
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf(context.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        // The home shows the current practice; practices other tests left in the database are removed.
        context.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
        ContentValues practice = new ContentValues();
        practice.put("practice_id", 7301);
        practice.put("user_role_id", 9);
        practice.put("role_name", "Doctor");
        practice.put("name", "Riverside Clinic");
        practice.put("practice_subscription_status", "ACTIVE");
        practice.put("practice_subscription_plan", "Ray-Professional");
        practice.put("practice_subscription_enddate", "2030-01-31");
        practice.put("role_ray_subscription_active", 1);
        context.getContentResolver().insert(AppDataProvider.PRACTICES_URI, practice);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "7301").putString("current_patient_label", "Patient")
                .putString("practice_label", "Practice").commit();
        for (String name : new String[]{"Ravi Kumar", "Anita Desai"}) {
            ContentValues patient = new ContentValues();
            patient.put("name", name);
            patient.put("practice_id", 7301);
            patient.put("soft_deleted", 0);
            context.getContentResolver().insert(AppDataProvider.PATIENTS_URI, patient);
        }

        Intent intent = new Intent(context, RayHomeActivity.class)
                .setAction("com.priridex.droid.ray.action.VIEW_PATIENTS");
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class, intent).setup().get();
        awaitTrue(() -> home.currentFragment instanceof PatientFragment);
        RecyclerView list = ((PatientFragment) home.currentFragment).recyclerView;
        awaitTrue(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("Anita Desai", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_name)).getText().toString());
        assertEquals("Ravi Kumar", ((TextView) list.getChildAt(1).findViewById(R.id.text_view_name)).getText().toString());
    }

    private static void awaitTrue(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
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
