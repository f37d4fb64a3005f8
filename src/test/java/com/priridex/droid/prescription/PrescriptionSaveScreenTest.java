/*
 * Runs three flows of the prescription summary against the ReplacementServer store, each seeding
 * it first and opening the screen through ConsultPrescription. The first signs in, walks the
 * summary's sub-screens and back, then saves through the signature screen and reads the clinic
 * address off the stored prescription. The second edits the patient's units and weight and checks
 * them on the server and the summary; the third recreates the activity with the height picker
 * open. The private shown and texts helpers turn the visible screen into newline-joined text for
 * the checks.
 */
package com.priridex.droid.prescription;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.prescription.view.DrugActivity;
import com.priridex.droid.prescription.view.SignatureActivity;
import com.priridex.droid.prescription.view.allergies.AllergiesSearchListFragment;
import com.priridex.droid.prescription.view.patient.PatientDetailsFragment;
import com.priridex.droid.prescription.view.preview.PreviewAndSendFragment;
import com.priridex.droid.prescription.view.provisionaldiagnosis.ProvisionalDiagnosisSearchListFragment;
import com.priridex.droid.testsupport.PlayServicesPresent;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The consult's prescription, opened as the end of a consult opens it by the signed-in doctor:
 * the patient's form shows the server's patient, the allergy search its title beside Save; after
 * signing, Save sends the clinic of the doctor's synced practice and the preview opens. The screen,
 * recreated with the patient's height picker open, comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class PrescriptionSaveScreenTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aSignedPrescriptionIsSavedWithTheClinicAndPreviewOpens() {
        // Each test starts and empties the server itself, as the class has no @Before.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // The consult's patient, and the prescription the doctor started for it with a diagnosis.
        ReplacementServer.put("prescriptionpatients", "41", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"patient_name\":\"Ravi\",\"patient_gender\":\"m\",\"patient_age\":\"52\",\"age_unit\":\"years\","
                        + "\"patient_weight\":\"70\",\"weight_unit\":\"kg\"}"));
        // Prescription 1 belongs to transaction 41 and holds an empty clinic address, so the
        // address read after saving can only come from the save.
        ReplacementServer.put("prescriptions", "1", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":1,\"transaction_id\":41,\"status\":\"initiated\",\"clinic_address\":\"\","
                        + "\"user_details\":{\"patient_name\":\"Ravi\",\"patient_gender\":\"m\",\"patient_age\":\"52\",\"age_unit\":\"years\","
                        + "\"patient_weight\":\"70\",\"weight_unit\":\"kg\"},"
                        + "\"provisional_diagnosis\":[{\"diagnosis_id\":11,\"diagnosis_name\":\"Fever\"}],"
                        + "\"allergies\":[],\"diagnostic_tests\":[],\"medicines\":[]}"));
        // Signing in before the screen opens gives the doctor whose practice supplies the clinic
        // checked at the end.
        SeededSignIn.signIn();
        DrugActivity activity = ConsultPrescription.open();
        // The consult's prescription is shown for editing, the patient without unset measurements.
        waitFor(() -> activity.findViewById(R.id.layout_error_retry) != null
                && activity.findViewById(R.id.layout_error_retry).getVisibility() == View.GONE
                && activity.findViewById(R.id.btn_save_prescription).isEnabled());
        String summary = texts(activity.findViewById(android.R.id.content));
        // The patient line must read gender then age with unit, and the weight with kg; no "null"
        // means the unset height printed nothing.
        assertTrue(summary, summary.contains("m, 52 years") && summary.contains("70 kg") && !summary.contains("null"));
        // The weight shows beside its mark; the height, not measured, not at all.
        ViewsApart.assertShown(activity.findViewById(R.id.image_view_weight), activity.findViewById(R.id.summary_footer_text));
        ViewsApart.assertApart(activity.findViewById(R.id.image_view_weight), activity.findViewById(R.id.summary_footer_text));
        // Height was never seeded, so its mark is hidden while the weight's shows.
        assertFalse(activity.findViewById(R.id.image_view_height).isShown());
        // The summary reads one part under another: the patient, the fields, the lists' buttons, the clinic, Save.
        ViewsApart.assertApart(activity.findViewById(R.id.summary_status_text), activity.findViewById(R.id.btn_edit_patient),
                activity.findViewById(R.id.layout_et_chief_complaints), activity.findViewById(R.id.et_allergies),
                activity.findViewById(R.id.btn_add_provisional_diagnosis), activity.findViewById(R.id.btn_add_diagnostic_test),
                activity.findViewById(R.id.btn_add_drugs), activity.findViewById(R.id.et_general_advice),
                activity.findViewById(R.id.summary_title_text), activity.findViewById(R.id.btn_save_prescription));

        // Edit patient opens the patient's form with what the server holds of them, age and weight too.
        activity.findViewById(R.id.btn_edit_patient).performClick();
        // shown returns an empty string until the container holds a PatientDetailsFragment, so the
        // wait covers both the swap and the loaded name.
        waitFor(() -> shown(activity, PatientDetailsFragment.class).contains("Ravi"));
        String form = shown(activity, PatientDetailsFragment.class);
        // The trailing newline anchors each value as a view's whole text, so 52 stands alone, not
        // as part of another number.
        assertTrue(form, form.contains("52\n") && form.contains("70\n"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Allergies opens the allergy search, titled in the room left of its Save button.
        waitFor(() -> activity.findViewById(R.id.et_allergies) != null);
        activity.findViewById(R.id.et_allergies).performClick();
        waitFor(() -> shown(activity, AllergiesSearchListFragment.class).contains("Add allergies\n"));
        View allergies = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        TextView title = allergies.findViewById(R.id.toolbar_title);
        TextView save = allergies.findViewById(R.id.toolbar_button);
        assertEquals("Save", save.getText().toString());
        ViewsApart.assertApart(title, save);
        // Left edges in window coordinates: the title must end exactly where Save begins, for
        // example a title at x 100 that is 500 wide puts Save at x 600.
        int[] titleAt = new int[2];
        int[] saveAt = new int[2];
        title.getLocationInWindow(titleAt);
        save.getLocationInWindow(saveAt);
        assertEquals(saveAt[0], titleAt[0] + title.getWidth());
        activity.getOnBackPressedDispatcher().onBackPressed();
        // A provisional diagnosis searched for lists the server's diagnoses by name.
        waitFor(() -> activity.findViewById(R.id.btn_add_provisional_diagnosis) != null);
        activity.findViewById(R.id.btn_add_provisional_diagnosis).performClick();
        waitFor(() -> shown(activity, ProvisionalDiagnosisSearchListFragment.class).length() > 0);
        ((androidx.appcompat.widget.SearchView) activity.findViewById(R.id.search_view)).setQuery("fev", false);
        // The query is typed, not submitted; each poll lays the window out again so the result
        // rows bind before their texts are read.
        waitFor(() -> {
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            return shown(activity, ProvisionalDiagnosisSearchListFragment.class).contains("Viral fever\n");
        });
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> activity.findViewById(R.id.btn_save_prescription) != null);

        // Save asks for the signature first; the doctor signs.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.btn_save_prescription).performClick();
        // Save started the signature screen for a result rather than saving.
        Intent sign = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignatureActivity.class.getName(), sign.getComponent().getClassName());
        // The signature screen is built from that same intent and its toolbar button pressed, as a
        // doctor signing would.
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, sign).setup().get();
        signature.findViewById(R.id.toolbar_button).performClick();
        // receiveResult delivers RESULT_OK with no data to the drug screen, as if the signature
        // screen had returned.
        shadowOf(activity).receiveResult(sign, Activity.RESULT_OK, null);
        // The agreement is ticked, then Save pressed again, now with a signature.
        activity.findViewById(R.id.signature_agreement).performClick();
        activity.findViewById(R.id.btn_save_prescription).performClick();

        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof PreviewAndSendFragment);
        // String.valueOf turns a missing address into "null" instead of throwing, and the
        // assertion message shows whatever was stored.
        String clinic = String.valueOf(ReplacementServer.get("prescriptions", "1").get("clinic_address"));
        assertTrue(clinic, clinic.contains("12 MG Road"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePatientsFormOffersUnitsAndSavesTheWeightWithItsUnit() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("prescriptionpatients", "41", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"patient_name\":\"Asha\",\"patient_gender\":\"f\",\"patient_age\":\"34\",\"age_unit\":\"years\"}"));
        DrugActivity activity = ConsultPrescription.open();
        waitFor(() -> activity.findViewById(R.id.btn_edit_patient) != null && activity.findViewById(R.id.btn_edit_patient).isShown());
        activity.findViewById(R.id.btn_edit_patient).performClick();
        waitFor(() -> shown(activity, PatientDetailsFragment.class).contains("Asha"));
        Fragment patient = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View form = patient.requireView();
        // The third spinner holds weight units, kg chosen out of two; the second holds height
        // units with ft in chosen.
        ViewsApart.assertShown(form.findViewById(R.id.spinner_third), form.findViewById(R.id.spinner_second));
        assertEquals("kg", ((Spinner) form.findViewById(R.id.spinner_third)).getSelectedItem());
        assertEquals(2, ((Spinner) form.findViewById(R.id.spinner_third)).getCount());
        assertEquals("ft in", ((Spinner) form.findViewById(R.id.spinner_second)).getSelectedItem());
        // Height opens its picker; its OK gives the height in ft and in.
        form.findViewById(R.id.text_patient_height).performClick();
        // Idling lets the dialog fragment's transaction run so it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a child fragment of the patient form, not of the activity.
        AlertDialog picker = (AlertDialog) ((DialogFragment) patient.getChildFragmentManager()
                .findFragmentByTag("fragment_height_dialog")).getDialog();
        // OK with the picker's initial values is enough to set a height in ft and in.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((TextView) form.findViewById(R.id.third_name_edit)).setText("72");
        // 72, typed into the third field, is submitted as the weight.
        form.findViewById(R.id.submit_button).performClick();
        // The save is checked in user_details on prescription 1: kg for weight and ft in for
        // height; map only casts the nested value.
        waitFor(() -> "kg".equals(map(ReplacementServer.get("prescriptions", "1").get("user_details")).get("weight_unit")));
        assertEquals("ft in", map(ReplacementServer.get("prescriptions", "1").get("user_details")).get("height_unit"));
        // The summary is waited on to show the new weight with its unit.
        waitFor(() -> texts(activity.findViewById(android.R.id.content)).contains("72 kg"));
    }

    /** The screen recreated, as on a rotation, while the height picker is open: it comes back to the summary. */
    @Test
    @SuppressWarnings("unchecked")
    public void theScreenRecreatedWithTheHeightPickerOpenComesBack() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("prescriptionpatients", "41", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"patient_name\":\"Asha\",\"patient_gender\":\"f\",\"patient_age\":\"34\",\"age_unit\":\"years\"}"));
        // The controller, not just the activity, is kept so the screen can be recreated.
        ActivityController<DrugActivity> screen = ConsultPrescription.start();
        DrugActivity activity = screen.get();
        waitFor(() -> activity.findViewById(R.id.btn_edit_patient) != null && activity.findViewById(R.id.btn_edit_patient).isShown());
        activity.findViewById(R.id.btn_edit_patient).performClick();
        waitFor(() -> shown(activity, PatientDetailsFragment.class).contains("Asha"));
        activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView()
                .findViewById(R.id.text_patient_height).performClick();
        // Idling shows the picker before the recreation, so its dialog fragment is open when the
        // activity is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate tears the activity down and builds a new one from its saved state; the new
        // instance must reach the summary again.
        DrugActivity recreated = screen.recreate().get();
        waitFor(() -> recreated.findViewById(R.id.btn_edit_patient) != null && recreated.findViewById(R.id.btn_edit_patient).isShown());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    /** What the screen of that fragment reads, once it is the one shown. */
    private static String shown(DrugActivity activity, Class<? extends Fragment> screen) {
        // Returns an empty string unless the container currently holds that fragment class, so
        // callers can poll on it.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return screen.isInstance(shown) ? texts(shown.getView()) : "";
    }

    private static String texts(View view) {
        // Any TextView subclass, buttons and edit fields included, is read directly; one not
        // VISIBLE adds nothing, and each visible one ends with a newline.
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder all = new StringBuilder();
        // A group that is INVISIBLE or GONE contributes nothing, even for visible children,
        // because its subtree is skipped; other views give an empty string.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
