/*
 * Opens the prescription builder from a patient's Add prescription. It checks the three-tab pager,
 * which starts on tab 0, and the texts each tab's list shows from the practice data synced from
 * the server. The shows helper polls a tab's rows until every expected text appears, and on
 * failure it reports what the tab did show.
 */
package com.priridex.droid.ray.prescription;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TabLayoutPlus;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.ViewTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * The prescription builder, opened from a patient's Add prescription in the paid practice, opens on
 * its drugs with the templates and lab tests beside; each tab lists what the practice's sync brought
 * from the server (its drugs, its templates, its lab panels and favourite tests).
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionSearchActivityTest {

    @Test
    public void itListsThePracticesDrugsTemplatesAndLabTestsFromTheServer() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        ReplacementServer.put("patients", "77", record("id", 77, "practice_id", 1, "name", "Arjun Rao",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));

        PatientProfileActivity profile = PracticePatients.openPatient(app, "Arjun Rao");
        profile.findViewById(R.id.action_add_prescription).performClick();
        PrescriptionSearchActivity builder = Robolectric.buildActivity(PrescriptionSearchActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();

        ViewPager pager = builder.findViewById(R.id.view_pager);
        // Three pages and three tabs: drugs at index 0, templates at 1, and lab panels and tests
        // at 2, as the texts checked below show.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(3, ((TabLayoutPlus) builder.findViewById(R.id.tabs)).getTabCount());
        shows(builder, 0, "Paracetamol 500 mg", "Cetirizine 10 mg", "Pantoprazole 40 mg");
        shows(builder, 1, "Viral fever");
        shows(builder, 2, "Diabetes Panel", "Complete Blood Count", "Thyroid Profile");
    }

    /** Waits for the tab's list to show each text given. */
    private static void shows(PrescriptionSearchActivity builder, int tab, String... texts) {
        // The list comes from the fragment the pager adapter holds for the tab.
        RecyclerView list = ((PrescriptionItemFragment) builder.pagerAdapter.getFragment(tab)).recyclerView;
        // The builder is kept outside the lambda, which can only capture an effectively final
        // variable, so the catch can report the texts of the last poll.
        StringBuilder shown = new StringBuilder();
        try {
            waitFor(() -> {
                // Cleared on every poll, so texts from rows of an earlier poll cannot satisfy a
                // later check.
                shown.setLength(0);
                for (View row : PracticePatients.rows(list)) {
                    shown.append(ViewTexts.texts(row));
                }
                // Each text is matched as a substring of all rows' texts joined, so it may appear
                // in any row; a single missing text makes this poll fail.
                for (String text : texts) {
                    if (!shown.toString().contains(text)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            // An AssertionError from waitFor is rethrown naming the tab and everything it showed,
            // with the original error as cause.
            throw new AssertionError("tab " + tab + " shows: " + shown, e);
        }
    }
}
