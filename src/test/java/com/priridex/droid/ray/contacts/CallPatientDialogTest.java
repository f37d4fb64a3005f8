/*
 * Both tests show a patient's number dialog on a bare AppCompatActivity and click one number row.
 * They then read the activity's next started intent and whether the dialog is still showing. The
 * first test grants CALL_PHONE and the second does not.
 */
package com.priridex.droid.ray.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.contact.ui.CallPatientDialog;
import app.res3.ResourceIds;

import com.priridex.droid.ray.entity.Patients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** The dialog that offers a patient's two mobile numbers: a tap dials one and closes it. */
@RunWith(RobolectricTestRunner.class)
public class CallPatientDialogTest {

    /**
     * The two mobiles differ only in their last digit, so the ending of the dialed URI shows which
     * row was tapped.
     */
    private static Patients.Patient patient() {
        Patients.Patient patient = new Patients.Patient();
        patient.name = "Asha Rao";
        patient.primary_mobile = "9800000001";
        patient.secondaryMobile = "9800000002";
        return patient;
    }

    private static Activity screen() {
        // setup() takes the activity to the resumed state, giving the dialog a window to show
        // over.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void tappingTheSecondNumberDialsItAndCloses() {
        Activity activity = screen();
        ShadowApplication app = Shadows.shadowOf((Application) activity.getApplicationContext());
        // The permission is granted on the application shadow. Without it no ACTION_CALL is
        // started, as the second test checks.
        app.grantPermissions(Manifest.permission.CALL_PHONE);
        CallPatientDialog dialog = CallPatientDialog.create(activity, patient());
        dialog.show();
        // Views are looked up on the inner dialog field through ResourceIds, not on the activity.
        View secondRow = dialog.dialog.findViewById(ResourceIds.layout_secondary_mobile);
        assertEquals("9800000001",
                ((TextView) dialog.dialog.findViewById(ResourceIds.text_view_primary_mobile)).getText().toString());

        secondRow.performClick();

        Intent call = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Only the ending is checked, so any scheme the dialog puts before the number is allowed.
        assertTrue(call.getData().toString().endsWith("9800000002"));
        // Dialing also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutThePhonePermissionNothingIsDialedButTheDialogStillCloses() {
        Activity activity = screen();
        CallPatientDialog dialog = CallPatientDialog.create(activity, patient());
        dialog.show();

        // The primary row is clicked here with no permission granted.
        dialog.dialog.findViewById(ResourceIds.layout_primary_mobile).performClick();

        // getNextStartedActivity returns null when nothing was started, so null means no call
        // intent was sent.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }
}
