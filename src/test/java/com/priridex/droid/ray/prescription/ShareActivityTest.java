package com.priridex.droid.ray.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.Patients;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.ReplacementServer;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** A clinic prescription is mailed to the patient's address from the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Before
    public void startServer() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
    }

    @Test
    public void thePrescriptionIsMailedToThePatient() {
        Patients.Patient patient = new Patients.Patient();
        patient.name = "Ann Lee";
        patient.primary_email = "ann.lee@mail.example";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShareActivity.class)
                .setAction("action_share_prescription")
                .putExtra("patient", patient)
                .putExtra("rx_priridex_id", 42);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        activity.findViewById(R.id.layout_ray_email).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("ann.lee@mail.example", ((EditText) dialog.findViewById(R.id.email_id)).getText().toString());
        dialog.findViewById(R.id.dialog_alert_btn_1).performClick();

        waitFor(() -> ReplacementServer.get("billing_shares", "prescription-42-email") != null);
        Map<String, Object> shared = ReplacementServer.get("billing_shares", "prescription-42-email");
        assertEquals("ann.lee@mail.example", shared.get("email"));
        waitFor(activity::isFinishing);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
