/*
 * Each test calls start(), which seeds three patients on the replacement server and opens the
 * practice home's patient list. It waits until all three rows show, then clicks the toolbar search
 * and builds PatientsSearchActivity from the intent the home started. The test then types a query
 * into the SearchView and waits for either the result list or the add-new footer to reflect it.
 */
package com.priridex.droid.ray.search;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.contacts.PatientFragment;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.testsupport.PracticePatients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * Searching patients from the practice home's search, among the patients the server holds: every
 * word typed must be in the name; a query nobody matches offers to add the patient.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientsSearchActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private PatientsSearchActivity start() {
        PracticePatients.start(app);
        // Each row holds an id, a name and a mobile. "Kumari Devi" contains "kumar", so matching
        // any single word of "kumar ravi" would return two rows, while requiring every word
        // returns one.
        Object[][] patients = {{71, "Ravi Kumar", "9812345678"}, {72, "Kumari Devi", "9898989898"},
                {73, "Anita Desai", "9700000001"}};
        for (Object[] patient : patients) {
            ReplacementServer.put("patients", String.valueOf(patient[0]), record("id", patient[0], "practice_id", 1,
                    "name", patient[1], "primary_mobile", patient[2], "soft_deleted", false,
                    "modified_at", ReplacementServer.now()));
        }
        RayHomeActivity home = PracticePatients.openPatients(app);
        RecyclerView patientList = ((PatientFragment) home.currentFragment).recyclerView;
        // Waiting for all three rows means every seeded patient has reached the home list before
        // the search opens.
        waitFor(() -> PracticePatients.rows(patientList).size() == patients.length);
        home.findViewById(R.id.toolbar_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(PatientsSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is built from the intent the home actually started, so the extras it
        // receives are the home's own.
        PatientsSearchActivity activity = Robolectric.buildActivity(PatientsSearchActivity.class, search).setup().get();
        RecyclerView list = activity.findViewById(R.id.search_recycler_view);
        // A RecyclerView without a layout manager lays out no children, and PracticePatients.rows
        // reads laid-out rows.
        list.setLayoutManager(new LinearLayoutManager(app));
        return activity;
    }

    @Test
    public void everyWordOfTheQueryMustBeInTheName() {
        PatientsSearchActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.search_recycler_view);

        ((SearchView) activity.findViewById(R.id.toolbar_search_view)).setQuery("kumar ravi", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = PracticePatients.rows(list).get(0);
        assertEquals("Ravi Kumar", ((TextView) row.findViewById(R.id.search_patient_name_text_view)).getText().toString());
    }

    @Test
    public void anUnknownNameOffersToAddThePatient() {
        PatientsSearchActivity activity = start();
        View addNew = activity.findViewById(R.id.add_new_item_footer_button);

        ((SearchView) activity.findViewById(R.id.toolbar_search_view)).setQuery("Zubin", false);
        // The footer becomes visible once no seeded name contains "Zubin".
        waitFor(() -> addNew.getVisibility() == View.VISIBLE);

        addNew.performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.priridex.droid.ray.contacts.PatientAddEditActivity", add.getComponent().getClassName());
        // The typed query is handed to the add screen as its prefill extra.
        assertEquals("Zubin", add.getStringExtra("pateint_prefill_text"));
    }
}
