package com.priridex.droid.ray.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import replacement.server.ReplacementServer;

/** Picking procedures to bill: the picker opens for a patient, and Next needs at least one picked. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentSearchActivityTest {

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        PaymentSummaryActivityTest.actForPractice5();
    }

    @Test
    public void nextIsRefusedUntilSomethingIsPicked() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TreatmentSearchActivity.class)
                .putExtra("bundle_patient_id", 77);
        TreatmentSearchActivity activity = Robolectric.buildActivity(TreatmentSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.layout_next).performClick();

        assertEquals(activity.getString(R.string.select_procedure), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
