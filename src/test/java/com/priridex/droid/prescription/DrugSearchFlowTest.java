/*
 * Drives the drug search and dosage form end to end against the ReplacementServer store. Each test
 * seeds the patient under transaction 41, opens the screen through ConsultPrescription, then steps
 * through it by clicks, waiting with waitFor for each asynchronous load before acting.
 * RecyclerViews are measured and laid out by hand at a fixed size, since their rows exist only
 * after a layout pass. Saves are checked twice: on the server's prescription 1 through
 * medicines(), and in the summary's texts.
 */
package com.priridex.droid.prescription;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priridex.droid.R;
import com.priridex.droid.common.ui.BottomSheetDialogPlus;
import com.priridex.droid.prescription.model.MedicinePrescriptionFields;
import com.priridex.droid.prescription.view.DrugActivity;
import com.priridex.droid.prescription.view.drug.DrugDetailFragment;
import com.priridex.droid.testsupport.ViewTexts;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.ReplacementServer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The prescription screen, opened as the end of a consult opens it, lists the drugs the server finds;
 * a drug's dosage form adds it (a custom dose left blank too), then reopens the search or returns to the summary.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugSearchFlowTest {

    @Before
    public void startServer() {
        // Both run before every test; reset empties what an earlier test put, such as the
        // prescription medicines() reads, so the counts waited on start from no prescription.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
    }

    @Test
    public void aSearchFromTheSummaryListsTheServersDrugs() {
        // The consult's patient, whom the new prescription is written for.
        Map<String, Object> patient = new LinkedHashMap<>();
        patient.put("patient_name", "Asha");
        patient.put("patient_gender", "f");
        patient.put("patient_age", "34");
        // Stored under "41", the transaction id ConsultPrescription puts in the bundle, so the
        // screen loads this patient.
        ReplacementServer.put("prescriptionpatients", "41", patient);
        DrugActivity activity = ConsultPrescription.open();
        // Both the summary fragment and its add button must exist before the click, or
        // findViewById returns null.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("prescription_fragment") != null
                && activity.findViewById(R.id.btn_add_drugs) != null);
        activity.findViewById(R.id.btn_add_drugs).performClick();
        waitFor(() -> activity.findViewById(R.id.search_view) != null);
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("para", true);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Results arrive asynchronously; the poll holds until at least one row is in the adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Without a measure and layout pass the RecyclerView has no child views and getChildAt(0)
        // returns null; 1080 by 1920 gives it room for the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The first row's title is kept to compare with the form's toolbar title and the summary
        // line later.
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.tv_search_item_title)).getText().toString();
        // The name is the failure message, so a mismatch shows what was listed; lowercasing makes
        // the match ignore case.
        assertTrue(name, name.toLowerCase().contains("para"));
        // The request log must show the search endpoint, so the rows came from the server's
        // search.
        assertTrue(ReplacementServer.requests().toString().contains("/fabric/prescription/drugs/search"));

        // A tap on the drug opens its dosage form, whose choices (the condition among them) show.
        list.getChildAt(0).performClick();
        // Each poll lays the whole window out again, because the condition list only binds its
        // chips during layout, after the form's fields have loaded.
        waitFor(() -> {
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            RecyclerView conditions = activity.findViewById(R.id.rv_timing);
            // The list is null until the form is attached, and its text holds "before food" only
            // after the timing chips bind.
            return conditions != null && ViewTexts.texts(conditions).contains("before food");
        });
        // The form reads the drug's name, with Up, above its choices, each in its own words.
        View form = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        assertEquals(name, ((TextView) form.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(((Toolbar) form.findViewById(R.id.toolbar)).getNavigationIcon());
        ViewsApart.assertApart(form.findViewById(R.id.toolbar_title), form.findViewById(R.id.rv_dosage),
                form.findViewById(R.id.btn_add_more), form.findViewById(R.id.btn_save));
        // Each expected string is every chip's text followed by a newline, in list order.
        assertEquals("X times\nEvery X hour\n", ViewTexts.texts(form.findViewById(R.id.rv_consumption_pattern)));
        assertEquals("daily\nweekly\n", ViewTexts.texts(form.findViewById(R.id.rv_frequency)));
        assertEquals("before food\nafter food\nempty stomach\n", ViewTexts.texts(form.findViewById(R.id.rv_timing)));

        // "Save and add more" keeps the drug on the prescription and opens the search for the next.
        assertEquals("Save and add more", ((TextView) form.findViewById(R.id.btn_add_more)).getText().toString());
        form.findViewById(R.id.btn_add_more).performClick();
        // The save is waited on at the server too: exactly one medicine on prescription 1, with
        // the search back.
        waitFor(() -> activity.findViewById(R.id.search_view) != null && medicines().size() == 1);
        // The next drug saved with Save ends on the summary, which lists both.
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("amino", true);
        RecyclerView next = activity.findViewById(R.id.recycler_view);
        waitFor(() -> next.getAdapter() != null && next.getAdapter().getItemCount() > 0);
        next.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        next.layout(0, 0, 1080, 1920);
        next.getChildAt(0).performClick();
        // Its form shown, the doctor turns Custom dosage on, types none and saves.
        waitFor(() -> activity.findViewById(R.id.btn_save) != null && activity.findViewById(R.id.btn_save).isShown());
        assertEquals("Save", ((TextView) activity.findViewById(R.id.btn_save)).getText().toString());
        // The switch turns custom dosage on and nothing is typed, so the dose is saved blank.
        activity.findViewById(R.id.switch_custom).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        // Saving ends on the summary, whose save-prescription button appears, with two medicines
        // stored.
        waitFor(() -> activity.findViewById(R.id.btn_save_prescription) != null && medicines().size() == 2);
        View summary = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        summary.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        summary.layout(0, 0, 1080, 1920);
        String listed = ViewTexts.texts(summary);
        // The first drug keeps the form's defaults, 1 tablet twice daily before food for 5 days;
        // the blank custom dose reads as 0 tablet with the same other values.
        assertTrue(listed, listed.contains(name + "\n1 tablet, 2 times daily, before food, for 5 days\n")
                && listed.contains("Acetaminophen 500 mg Tablet\n0 tablet, 2 times daily, before food, for 5 days\n"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSyrupIsGivenItsDoseAndReadsAsWordsOnTheSummary() {
        ReplacementServer.put("prescriptionpatients", "41", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"patient_name\":\"Asha\",\"patient_gender\":\"f\",\"patient_age\":\"4\",\"age_unit\":\"years\"}"));
        DrugActivity activity = ConsultPrescription.open();
        waitFor(() -> activity.findViewById(R.id.btn_add_drugs) != null);
        activity.findViewById(R.id.btn_add_drugs).performClick();
        waitFor(() -> activity.findViewById(R.id.search_view) != null);
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("amox", true);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The syrup's form offers its dose in ml; Save keeps it on the prescription, read as words.
        list.getChildAt(0).performClick();
        // Save is pressed without touching a choice, so the syrup's defaults are stored.
        waitFor(() -> activity.findViewById(R.id.btn_save) != null && activity.findViewById(R.id.btn_save).isShown());
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(() -> activity.findViewById(R.id.btn_save_prescription) != null && medicines().size() == 1);
        // The stored medicine is checked directly: its dose unit must be ml, not tablet.
        assertEquals("ml", ((Map<String, Object>) medicines().get(0)).get("dose_unit"));
        View summary = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        summary.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        summary.layout(0, 0, 1080, 1920);
        String listed = ViewTexts.texts(summary);
        assertTrue(listed, listed.contains("Amoxicillin 250 mg Syrup\n5 ml, 2 times daily, before food, for 5 days\n"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPatternPastTheShownChipsIsPickedFromTheMoreSheet() {
        ReplacementServer.put("prescriptionpatients", "41", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"patient_name\":\"Asha\",\"patient_gender\":\"f\",\"patient_age\":\"34\"}"));
        DrugActivity activity = ConsultPrescription.open();
        waitFor(() -> activity.findViewById(R.id.btn_add_drugs) != null);
        activity.findViewById(R.id.btn_add_drugs).performClick();
        waitFor(() -> activity.findViewById(R.id.search_view) != null);
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("para", true);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        waitFor(() -> activity.findViewById(R.id.btn_save) != null && activity.findViewById(R.id.btn_save).isShown());

        // The drug's form loads again with twelve ways to take it: ten chips show, then "More".
        DrugDetailFragment form = (DrugDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Gson gson = new Gson();
        // The fields currently loaded become a Gson tree, so one nested array can be swapped
        // without rebuilding the object.
        JsonObject fields = gson.toJsonTree(form.viewModel.getPrescriptionFields()).getAsJsonObject();
        JsonArray patterns = new JsonArray();
        // Twelve options, pattern 1 to pattern 12, with submit values p1 to p12.
        for (int i = 1; i <= 12; i++) {
            patterns.add(gson.fromJson("{\"display_value\":\"pattern " + i + "\",\"submit_value\":\"p" + i + "\"}", JsonObject.class));
        }
        fields.getAsJsonObject("dose").getAsJsonObject("options").add("consumption_pattern", patterns);
        // Handing the edited fields to onSuccess reloads the form as if the server had answered
        // with them.
        form.onSuccess(gson.fromJson(fields, MedicinePrescriptionFields.class));
        // Runs the main looper's pending work so the chip list is rebound before it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView chips = activity.findViewById(R.id.rv_consumption_pattern);
        // A 20000-pixel width lays every chip out in one pass, so position 10 has a view holder;
        // with ten pattern chips at 0 to 9, position 10 is the eleventh item, More.
        chips.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chips.layout(0, 0, 20000, 200);
        chips.findViewHolderForAdapterPosition(10).itemView.performClick();

        // "More" opens the sheet that lists every pattern.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialogPlus && sheet.isShowing());
        // The sheet lists all twelve patterns, not only the two past the shown chips.
        assertEquals(12, ((RecyclerView) sheet.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** The medicines of the consult's prescription, as the server holds them. */
    private static List<?> medicines() {
        // Before the first save there is no prescription 1; the empty list then lets the size
        // checks in waitFor keep polling instead of throwing.
        Map<String, Object> prescription = ReplacementServer.get("prescriptions", "1");
        return prescription == null ? List.of() : (List<?>) prescription.get("medicines");
    }
}
