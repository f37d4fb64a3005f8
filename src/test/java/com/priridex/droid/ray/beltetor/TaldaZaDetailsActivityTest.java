/*
 * Tests that a clinical note seeded on the server opens with its entries. The server gets a
 * doctor, patient 61 and note 901, whose one detail has a type and two description lines. The
 * profile is opened by name through PracticePatients, its timeline card is tapped, and the
 * activity it started is built as TaldaZaDetailsActivity. The test collects each row's
 * text_view_plus text and checks the patient's name, the entry order, and that the list shows
 * under the heading.
 */
package com.priridex.droid.ray.beltetor;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.ViewsApart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * A clinical note the server holds for a patient reaches the device through the patient's sync
 * when the profile opens from the practice home's patients; its timeline card opens the note with
 * its entries, under the patient's name.
 */
@RunWith(RobolectricTestRunner.class)
public class TaldaZaDetailsActivityTest {

    @Test
    public void theNoteFromTheTimelineOpensWithItsEntries() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        // Doctor 71 is the one the note names in practice_doctor_profile_id.
        ReplacementServer.put("doctors", "71", record("id", 71, "practice_id", 1, "name", "Dr Maya Ellis",
                "color_in_calendar", "blue,#1E5AA8", "soft_deleted", false));
        ReplacementServer.put("patients", "61", record("id", 61, "practice_id", 1, "name", "Nina Shah",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        // One detail of type Complaints with two description lines, so the screen is expected to
        // show three texts: the type, then each line.
        ReplacementServer.put("beltetor", "901", record("id", 901, "practice_id", 1, "patient_id", 61,
                "practice_doctor_profile_id", 71, "noted_on", "2026-12-01", "soft_deleted", false, "details", List.of(record("id", 9011,
                        "type", "Complaints", "description", List.of("Fever for two days", "Dry cough")))));

        PatientProfileActivity profile = PracticePatients.openPatient(app, "Nina Shah");
        PracticePatients.tapTimeline(profile, R.id.soap_note_layout);

        TaldaZaDetailsActivity screen = Robolectric.buildActivity(TaldaZaDetailsActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.soap_note_list);
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            // Cleared each round, so texts from an earlier pass are not counted twice.
            shown.clear();
            for (View row : PracticePatients.rows(list)) {
                TextView text = row.findViewById(R.id.text_view_plus);
                if (text != null) {
                    shown.add(text.getText().toString());
                }
            }
            // Three is the heading plus the two description lines.
            return shown.size() >= 3;
        });
        assertEquals("Nina Shah", ((TextView) screen.findViewById(R.id.text_view_name)).getText().toString());
        assertEquals("Complaints", shown.get(0));
        // Uses contains rather than equals. The list's text is the failure message, so a mismatch
        // shows every row.
        assertTrue(shown.toString(), shown.get(1).contains("Fever for two days"));
        assertTrue(shown.toString(), shown.get(2).contains("Dry cough"));
        // The entries stand on the screen under the heading.
        ViewsApart.assertShown(list);
        ViewsApart.assertAbove(screen.findViewById(R.id.heading), list);
    }
}
