/*
 * The test starts the seeded practice through PracticePatients and puts two patients for practice
 * 1 on the replacement server. It then opens the patients screen and polls the recycler's rows
 * until two names show, and checks their order.
 */
package com.priridex.droid.ray.contacts;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.testsupport.PracticePatients;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** The practice home's patients list the practice's patients the server holds, by name. */
@RunWith(RobolectricTestRunner.class)
public class PatientFragmentTest {

    @Test
    public void listsThePracticesPatientsByName() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        // The patient put first has the alphabetically later name, so the order checked below
        // cannot come from insertion order.
        for (Object[] patient : new Object[][]{{62, "Ravi Kumar"}, {63, "Anita Desai"}}) {
            ReplacementServer.put("patients", String.valueOf(patient[0]), record("id", patient[0], "practice_id", 1,
                    "name", patient[1], "soft_deleted", false, "modified_at", ReplacementServer.now()));
        }

        // The cast holds only if the patients screen's current fragment is a PatientFragment.
        PatientFragment patients = (PatientFragment) PracticePatients.openPatients(app).currentFragment;
        List<String> shown = new ArrayList<>();
        // The list is cleared on each poll, so names from a partly bound list are not counted
        // twice.
        waitFor(() -> {
            shown.clear();
            for (View row : PracticePatients.rows(patients.recyclerView)) {
                shown.add(((TextView) row.findViewById(R.id.text_view_name)).getText().toString());
            }
            return shown.size() == 2;
        });
        // The rows must be sorted by name.
        assertEquals(List.of("Anita Desai", "Ravi Kumar"), shown);
    }
}
