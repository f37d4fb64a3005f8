/*
 * Opens the prescription screen the way a finished consult does: a bare activity is set up as the
 * consult, DrugActivity.launch is called from it with consult 41's bundle, and the intent that
 * call starts is what Robolectric builds DrugActivity from.
 */
package com.priridex.droid.prescription;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.priridex.droid.prescription.view.DrugActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The prescription screen as the end of consult 41 opens it: EndConsultController.openPrescription's bundle to DrugActivity.launch. */
final class ConsultPrescription {

    private ConsultPrescription() {
    }

    static DrugActivity open() {
        return start().get();
    }

    /**
     * Hands back the controller, not the activity, so a test can recreate the screen later.
     */
    static ActivityController<DrugActivity> start() {
        Activity consult = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("patient_id", "7");
        bundle.putString("transaction_id", "41");
        bundle.putDouble("bundle_user_latitude", 12.97);
        bundle.putDouble("bundle_user_longitude", 77.59);
        bundle.putBoolean("bundle_transaction_active", true);
        DrugActivity.launch(consult, 5001, bundle);
        return Robolectric.buildActivity(DrugActivity.class, shadowOf(consult).getNextStartedActivity()).setup();
    }
}
