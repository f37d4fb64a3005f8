package com.priridex.droid.ray.beltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.common.resource.ApiResponse;
import app.consultation.data.sync.PatientsApi;
import app.data.provider.AppDataProvider;
import app.di.factory.TaldaZaRepository;
import app.di2.ExtraApplicationModule;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.Patients;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * A patient's clinical note as the patient sync keeps it (the server's patient with its notes,
 * stored through the note repository) opens in the clinical-note screen, as the patient's timeline
 * starts it, under the patient's name.
 */
@RunWith(RobolectricTestRunner.class)
public class TaldaZaDetailsActivityTest {

    private Application app;

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        app = ApplicationProvider.getApplicationContext();
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", 9011);
        detail.put("type", "Complaints");
        detail.put("description", List.of("Fever for two days", "Dry cough"));
        Map<String, Object> note = new LinkedHashMap<>();
        note.put("id", 901);
        note.put("practice_id", 5);
        note.put("patient_id", 61);
        note.put("practice_doctor_profile_id", 71);
        note.put("noted_on", "2026-12-01");
        note.put("details", List.of(detail));
        Map<String, Object> patient = new LinkedHashMap<>();
        patient.put("id", 61);
        patient.put("practice_id", 5);
        patient.put("name", "Nina Shah");
        patient.put("beltetor", List.of(note));
        ReplacementServer.put("patients", "61", patient);
    }

    @Test
    public void theSyncedNoteOpensWithItsEntries() {
        ApiResponse<Patients.Patient> response = new PatientsApi(app, new ArrayMap<>()).getPatient(new ArrayMap<>(), "61");
        assertEquals(200, response.statusCode);
        Patients.Patient patient = response.data;
        new TaldaZaRepository(ExtraApplicationModule.provideEntity(app))
                .saveBelteTor(patient.priridex_id, new ArrayList<>(patient.belteTor))
                .subscribeOn(Schedulers.io()).blockingAwait();

        app.getContentResolver().delete(AppDataProvider.PATIENTS_URI, "priridex_id = ?", new String[]{"61"});
        ContentValues row = new ContentValues();
        row.put("priridex_id", 61);
        row.put("practice_id", 5);
        row.put("name", "Nina Shah");
        row.put("soft_deleted", 0);
        app.getContentResolver().insert(AppDataProvider.PATIENTS_URI, row);

        Intent intent = new Intent(app, TaldaZaDetailsActivity.class)
                .putExtra(TaldaZaDetailsActivity.ARG_SOAP_NOTE_PRIRIDEX_ID, 901)
                .putExtra("patient", patient);
        TaldaZaDetailsActivity screen = Robolectric.buildActivity(TaldaZaDetailsActivity.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.soap_note_list);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() >= 3;
        });
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_view_plus);
            if (text != null) {
                shown.add(text.getText().toString());
            }
        }
        assertEquals("Nina Shah", ((TextView) screen.findViewById(R.id.text_view_name)).getText().toString());
        assertEquals("Complaints", shown.get(0));
        assertTrue(shown.toString(), shown.get(1).contains("Fever for two days"));
        assertTrue(shown.toString(), shown.get(2).contains("Dry cough"));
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
