package com.priridex.droid.ray.prescription;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TabLayoutPlus;
import com.priridex.droid.ray.entity.Patients;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** The prescription builder opens for a patient on its drug, template and lab test tabs. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionSearchActivityTest {

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
    }

    @Test
    public void itOpensOnTheDrugsWithTheTemplatesAndLabTestsBeside() {
        Patients.Patient patient = new Patients.Patient();
        patient.priridex_id = 77;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrescriptionSearchActivity.class)
                .putExtra("patient", patient);
        PrescriptionSearchActivity activity = Robolectric.buildActivity(PrescriptionSearchActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(3, ((TabLayoutPlus) activity.findViewById(R.id.tabs)).getTabCount());
    }
}
