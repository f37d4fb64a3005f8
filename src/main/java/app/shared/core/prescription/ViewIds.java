/*
 * Gives the view id resources used under app.shared.core.prescription names in that package, so
 * code there refers to ViewIds.rv_drugs rather than the app's R.
 */
package app.shared.core.prescription;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    /**
     * Each constant copies its R.id value, so it can be matched against View.getId() or passed to
     * findViewById; a resource removed from the layouts makes its line here fail to compile.
     */
    public static final int btn_add_diagnostic_test = R.id.btn_add_diagnostic_test;
    public static final int btn_add_drugs = R.id.btn_add_drugs;
    public static final int btn_add_provisional_diagnosis = R.id.btn_add_provisional_diagnosis;
    public static final int btn_change_clinic = R.id.btn_change_clinic;
    public static final int btn_edit_patient = R.id.btn_edit_patient;
    public static final int btn_save_prescription = R.id.btn_save_prescription;
    public static final int et_allergies = R.id.et_allergies;
    public static final int et_general_advice = R.id.et_general_advice;
    public static final int image_smiley = R.id.image_smiley;
    public static final int layout_empty = R.id.layout_empty;
    public static final int layout_error_retry = R.id.layout_error_retry;
    public static final int layout_progress = R.id.layout_progress;
    public static final int progress_message = R.id.progress_message;
    public static final int rv_drugs = R.id.rv_drugs;
    public static final int rv_pd = R.id.rv_pd;
    public static final int rv_tests = R.id.rv_tests;
    public static final int signature_agreement = R.id.signature_agreement;

    /**
     * Private so the class is never instantiated; it only holds constants.
     */
    private ViewIds() {
    }
}
