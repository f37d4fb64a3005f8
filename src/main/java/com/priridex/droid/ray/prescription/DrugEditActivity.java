/*
 * Edits a single prescription line, either adding a new one or changing an existing one, and hands
 * it back to the calling activity as a result. The PrescriptionDetail from the launching intent is
 * shown in the views, and savePrescription copies the views back into it on save. Doses take one
 * of two forms, chosen by customFrequencyMode. Per-time mode uses three or four dose boxes joined
 * into a dash-separated frequency string. Custom mode uses an intake amount plus a display
 * frequency picked in CustomFrequencyChooserActivity. applyFrequency converts a display frequency
 * into per-time doses, and updateFrequencyViews redraws whichever form is active from
 * prescriptionDetail.
 */
package com.priridex.droid.ray.prescription;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.priridex.droid.common.ui.ToolbarHelper;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.KeyboardUtils;
import app.util.PhoneUtils;
import com.priridex.droid.R;
import app.analytics.events.PrefsUtils;
import app.analytics.events.PrescriptionEvents;

import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.mozart.entity.GlobalDrug;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * DrugEditActivity is used for adding or editing a prescription detail.
 */
public class DrugEditActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener, HasAndroidInjector {

    //region Member Variables

    private static final int RESULT_DELETED_OR_DONT_MODIFY = Activity.RESULT_FIRST_USER + 1;
    /**
     * Request codes that onActivityResult uses to tell a frequency pick apart from a drug pick.
     */
    private static final int REQUEST_CHOOSE_FREQUENCY = 199;
    private static final int REQUEST_CHOOSE_DRUG = 200;

    public EditTextPlus morningDoseEdit, noonDoseEdit, nightDoseEdit, extraDoseEdit, durationEdit, intakeValueEdit, displayFrequencyEdit;
    public TextViewPlus drugNameView, drugStrengthView, prefixView;
    public CheckedTextViewPlus afterFoodCheck, beforeFoodCheck;
    public LinearLayout customFrequencyLayout, defaultFrequencyLayout;
    public ViewGroup extraDoseLayout;
    public Spinner durationUnitSpinner;
    public EditTextPlus instructionsEdit;
    /**
     * Parcelable read from the launching intent; it is mutated in place and returned whole on
     * save, so most methods assume it is non-null.
     */
    public PrescriptionDetail prescriptionDetail;
    public ArrayAdapter<String> durationUnitAdapter;
    /**
     * Display frequencies that can be turned into per-time doses; picking any other frequency puts
     * the screen into custom mode.
     */
    public List<String> customizableFrequencies;
    /**
     * True when the dose is stored as intake plus display_frequency rather than as per-time units;
     * it picks both the layout shown and the save path.
     */
    public boolean customFrequencyMode;
    /**
     * True when the frequency string has four parts (morning, noon, extra, night) and the extra
     * dose box is visible.
     */
    public boolean hasFourDoses;
    /**
     * Replaced in onCreate before the adapter is built; the adapter is built on this list, so
     * populateFromPrescription can insert an unknown unit here and refresh the spinner.
     */
    public List<String> durationUnits = new ArrayList<>();
    /**
     * Position of this line in the caller's list, echoed back unchanged in both save and delete
     * results; -1 when the caller sent none.
     */
    public int drugIndex = -1;

    /**
     * Filled by AndroidInjection.inject in onCreate and returned from androidInjector.
     */
    @Inject
    public DispatchingAndroidInjector<Object> injector;

    //endregion

    //region Helper Methods

    public final void setupDurationUnitSpinner() {
        // Centres the text of each drop-down row by overriding getDropDownView; rows use the stock
        // spinner dropdown layout, whose root is a TextView, so the cast holds.
        durationUnitAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, durationUnits) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setGravity(Gravity.CENTER);
                return view;
            }
        };
        durationUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        durationUnitSpinner.setAdapter(durationUnitAdapter);

        // Hides the soft keyboard when the spinner is tapped, so it does not cover the drop-down
        // list left over from a dose or duration box.
        durationUnitSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    KeyboardUtils.hideKeyboardForActivity(DrugEditActivity.this);
                }
                // Returning false leaves the touch unconsumed, so the spinner still opens
                // normally.
                return false;
            }
        });
    }

    /**
     * Accepts input only while the current text is a short decimal number of at most 7 characters.
     */
    public static class DosageInputFilter implements InputFilter {

        /**
         * Matches up to four digits with an optional dot and at most one decimal digit, an empty
         * string, or a lone dot; for example "1234.5" and "." match, but "12345" and "1.25" do
         * not.
         */
        public Pattern pattern = Pattern.compile("[0-9]{0,4}+((\\.[0-9]{0,1})?)||(\\.)?");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The test runs on dest, the text before this edit, not on the result; returning ""
            // drops the incoming characters.
            Matcher matcher = pattern.matcher(dest);
            // The length cap adds the incoming text to the whole current text, so with dest "12.5"
            // (4 chars) a 3-char paste is allowed (7) but a 4-char one is not.
            if (!matcher.matches() || (source.length() + dest.length()) > 7)
                return "";
            // Null tells the framework to keep the source text unchanged.
            return null;
        }
    }

    /**
     * Returns 0.0 for a blank or non-numeric box, so an empty slot is saved as a zero dose; "0.5"
     * gives 0.5.
     */
    public final double readDose(EditText editText) {

        String doseStr = editText.getText().toString().trim();

        if (!TextUtils.isEmpty(doseStr) && AndroidUtils.isDouble(doseStr))
            return Double.valueOf(doseStr);
        return 0.0;
    }

    /**
     * The chosen display frequency comes back in onActivityResult under REQUEST_CHOOSE_FREQUENCY.
     */
    public final void openFrequencyChooser() {

        Intent intent = new Intent(this, CustomFrequencyChooserActivity.class);
        startActivityForResult(intent, REQUEST_CHOOSE_FREQUENCY);
    }

    /**
     * Redraws the dose section from prescriptionDetail, so every path that changes the frequency
     * fields or customFrequencyMode calls this afterwards.
     */
    public final void updateFrequencyViews() {

        // Custom mode blanks all four dose boxes and shows intake, the drug prefix and the display
        // frequency; this shows defaultFrequencyLayout and hides customFrequencyLayout.
        if (customFrequencyMode) {
            morningDoseEdit.setText(null);
            morningDoseEdit.setBackgroundResource(R.drawable.gray_border);
            noonDoseEdit.setText(null);
            noonDoseEdit.setBackgroundResource(R.drawable.gray_border);
            nightDoseEdit.setText(null);
            nightDoseEdit.setBackgroundResource(R.drawable.gray_border);
            extraDoseEdit.setText(null);
            extraDoseEdit.setBackgroundResource(R.drawable.gray_border);
            displayFrequencyEdit.setText(prescriptionDetail.display_frequency);
            intakeValueEdit.setText(RayUtils.formatAmountString(prescriptionDetail.intake.toString()));
            prefixView.setText(prescriptionDetail.drug.prefix.toLowerCase());
            customFrequencyLayout.setVisibility(View.GONE);
            defaultFrequencyLayout.setVisibility(View.VISIBLE);
        } else {
            // Per-time mode: the stored frequency decides how many boxes are filled; for example
            // "1-0-0.5-1" splits into four parts.
            String[] doses = prescriptionDetail.frequency.split("\\-");

            // With other than four parts, the boxes are filled from the stored numeric units
            // instead of from the string, and the extra box is hidden.
            if (doses.length != 4) {

                hasFourDoses = false;

                morningDoseEdit.setText(RayUtils.formatAmount(prescriptionDetail.morning_units));
                updateBorder(morningDoseEdit);

                noonDoseEdit.setText(RayUtils.formatAmount(prescriptionDetail.afternoon_units));
                updateBorder(noonDoseEdit);

                nightDoseEdit.setText(RayUtils.formatAmount(prescriptionDetail.night_units));
                updateBorder(nightDoseEdit);
                extraDoseLayout.setVisibility(View.GONE);

            } else {
                // Four parts are read in the order morning, noon, extra, night; this matches the
                // order savePrescription and applyFrequency build them in.
                hasFourDoses = true;

                morningDoseEdit.setText(RayUtils.formatAmountString(doses[0]));
                updateBorder(morningDoseEdit);

                noonDoseEdit.setText(RayUtils.formatAmountString(doses[1]));
                updateBorder(noonDoseEdit);

                extraDoseEdit.setText(RayUtils.formatAmountString(doses[2]));
                updateBorder(extraDoseEdit);

                nightDoseEdit.setText(RayUtils.formatAmountString(doses[3]));
                updateBorder(nightDoseEdit);
                extraDoseLayout.setVisibility(View.VISIBLE);
            }
            customFrequencyLayout.setVisibility(View.VISIBLE);
            defaultFrequencyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks before deleting; only the Yes button has a handler, and No just dismisses the dialog,
     * leaving the screen open.
     */
    public void confirmRemovePrescription() {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent data = new Intent();
                data.putExtra("bundle_drug_index", drugIndex);
                // Deletion returns only the index under result code RESULT_FIRST_USER + 1, so the
                // caller can tell it apart from a save, which uses RESULT_FIRST_USER.
                setResult(RESULT_DELETED_OR_DONT_MODIFY, data);
                finish();

            }
        };

        // Button labels are upper-cased with a US locale, so the casing does not depend on the
        // device's language rules.
        new AlertDialogHelper().createBuilder(this,
                null,
                getString(R.string.remove_prescription_message),
                getString(R.string.yes).toUpperCase(PhoneUtils.getUsLocale()),
                listener,
                getString(R.string.no).toUpperCase(PhoneUtils.getUsLocale()),
                null).show();
    }

    public final void savePrescription() {

        prescriptionDetail.created_at = null;

        // A blank duration is saved as 0; a non-blank one is parsed as an integer.
        prescriptionDetail.duration = Integer.valueOf(TextUtils.isEmpty(durationEdit.getText()) ? "0" : durationEdit.getText().toString());
        prescriptionDetail.duration_unit = durationUnitSpinner.getSelectedItem().toString();

        if (customFrequencyMode) {

            String intakeStr = intakeValueEdit.getText().toString().trim();

            prescriptionDetail.intake = Double.valueOf(TextUtils.isEmpty(intakeStr) ? "0" : intakeStr);
            prescriptionDetail.intake_unit = prescriptionDetail.drug.prefix;
            prescriptionDetail.display_frequency = displayFrequencyEdit.getText().toString().trim();

            // After storing the custom fields, this also fills per-time units and frequency when
            // the display text maps to a known dose table; otherwise those keep the values they
            // had.
            applyFrequency(prescriptionDetail.intake, prescriptionDetail.display_frequency);

        } else {
            // Per-time mode clears the custom fields first, so a detail that was custom before is
            // not returned carrying both forms.
            prescriptionDetail.intake = 0d;
            prescriptionDetail.intake_unit = "";
            prescriptionDetail.display_frequency = "";

            prescriptionDetail.morning_units = readDose(morningDoseEdit);
            prescriptionDetail.afternoon_units = readDose(noonDoseEdit);
            prescriptionDetail.night_units = readDose(nightDoseEdit);

            if (hasFourDoses) {

                double extraUnit = readDose(extraDoseEdit);
                // Joined as morning-noon-extra-night, the order updateFrequencyViews reads back;
                // the extra dose has no field of its own in prescriptionDetail, so it lives only
                // in this string.
                prescriptionDetail.frequency = RayUtils.formatAmount(prescriptionDetail.morning_units) + "-" +
                        RayUtils.formatAmount(prescriptionDetail.afternoon_units) + "-" +
                        RayUtils.formatAmount(extraUnit) + "-" +
                        RayUtils.formatAmount(prescriptionDetail.night_units);

                // A four-dose entry also gets intake (the morning dose), the drug prefix and a
                // lower-cased "four times a day" label alongside the string.
                prescriptionDetail.intake = prescriptionDetail.morning_units;
                prescriptionDetail.intake_unit = prescriptionDetail.drug.prefix;
                prescriptionDetail.display_frequency = getString(R.string.four_times_a_day).toLowerCase();

            } else
                prescriptionDetail.frequency = RayUtils.formatAmount(prescriptionDetail.morning_units) + "-" +
                        RayUtils.formatAmount(prescriptionDetail.afternoon_units) + "-" +
                        RayUtils.formatAmount(prescriptionDetail.night_units);
        }

        prescriptionDetail.instruction = instructionsEdit.getText().toString().trim();
        // Stores the label text of whichever box is checked, or "" when neither is;
        // populateFromPrescription compares against the same label to restore the check.
        prescriptionDetail.food_precedence = afterFoodCheck.isChecked() ?
                afterFoodCheck.getText().toString() :
                beforeFoodCheck.isChecked() ?
                        beforeFoodCheck.getText().toString() :
                        "";

        prescriptionDetail.dosage = prescriptionDetail.drug.defaultDosage;
        prescriptionDetail.dosage_unit = prescriptionDetail.drug.defaultDosageUnit;

        // Save returns the whole detail and its index with RESULT_FIRST_USER, then closes the
        // screen.
        Intent data = new Intent();
        data.putExtra("bundle_prescription_detail", prescriptionDetail);
        data.putExtra("bundle_drug_index", drugIndex);
        setResult(Activity.RESULT_FIRST_USER, data);
        finish();
    }

    /**
     * Fills the per-time doses and the frequency string from a display frequency,
     * scaling each dose by the intake value (or 1 when no intake is given).
     */
    public final void applyFrequency(Double intakeValue, String frequencyDisplay) {

        // An intake of 0 means "not given" and scales by 1; intake 2 with table doses 1, 0, 1
        // gives units 2, 0, 2.
        final Double multiplier = intakeValue == 0 ? 1d : intakeValue;

        if (!TextUtils.isEmpty(frequencyDisplay)) {

            String[] doses = RayUtils.lookupDosageFrequencies(this, frequencyDisplay);
            // When the lookup returns null, nothing on prescriptionDetail changes; lengths other
            // than three or four also leave it unchanged.
            if (doses != null) {

                // Three doses map straight to morning, afternoon and night units, and the string
                // is rebuilt from the scaled values.
                if (doses.length == 3) {
                    hasFourDoses = false;

                    prescriptionDetail.morning_units = Double.valueOf(doses[0]) * multiplier;
                    prescriptionDetail.afternoon_units = Double.valueOf(doses[1]) * multiplier;
                    prescriptionDetail.night_units = Double.valueOf(doses[2]) * multiplier;

                    prescriptionDetail.frequency =
                            RayUtils.formatAmount(prescriptionDetail.morning_units) + "-"
                                    + RayUtils.formatAmount(prescriptionDetail.afternoon_units) + "-"
                                    + RayUtils.formatAmount(prescriptionDetail.night_units);

                } else if (doses.length == 4) {
                    hasFourDoses = true;
                    // Four doses are kept only in the frequency string, so the three stored units
                    // are zeroed rather than left holding old values.
                    prescriptionDetail.morning_units = 0d;
                    prescriptionDetail.afternoon_units = 0d;
                    prescriptionDetail.night_units = 0d;

                    StringBuilder doseBuilder = new StringBuilder();
                    for (String s : doses) {
                        // An empty table entry counts as 0 and is still written, so the string
                        // always has four parts.
                        double dose = TextUtils.isEmpty(s) ? 0d : Double.valueOf(s);
                        String doseStr = RayUtils.formatAmount(dose * multiplier) + "-";
                        doseBuilder.append(doseStr);
                    }
                    // Removes the trailing dash left after the last part; with multiplier 1 and
                    // parts 1, 1, 1, 1 the result is the four formatted amounts joined by three
                    // dashes.
                    doseBuilder = doseBuilder.deleteCharAt(doseBuilder.length() - 1);
                    prescriptionDetail.frequency = doseBuilder.toString();
                }
            }
        }
    }

    //endregion

    //region Life Cycle Methods

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Supplies the injected dispatcher to anything hosted here that asks this activity for
        // injection.
        return injector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the @Inject field is set before the base class
        // or any restored fragment can use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_edit);
        ToolbarHelper.from(this).setupToolbar();

        // Loaded once; onActivityResult checks picked frequencies against it.
        customizableFrequencies = Arrays.asList(getResources().getStringArray(R.array.customizable_frequency));

        // The drug header is tappable, with its arrow shown, only for Indian practice; elsewhere
        // it has no click listener and the drug cannot be changed here.
        if (RayUtils.isIndianPractice(this)) {
            findViewById(R.id.drug_chooser_layout).setOnClickListener(this);
            findViewById(R.id.image_view_spinner_arrow).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.button_customize_default_frequency).setOnClickListener(this);
        drugNameView = findViewById(R.id.tv_drug_name);
        drugStrengthView = findViewById(R.id.tv_drug_strength);

        morningDoseEdit = findViewById(R.id.btn_morning_dose);
        morningDoseEdit.setOnFocusChangeListener(this);
        // Each dose box gets its own filter instance, and also shares this activity's focus and
        // click handlers.
        morningDoseEdit.setFilters(new InputFilter[]{new DosageInputFilter()});
        morningDoseEdit.setOnClickListener(this);

        noonDoseEdit = findViewById(R.id.btn_noon_dose);
        noonDoseEdit.setOnFocusChangeListener(this);
        noonDoseEdit.setFilters(new InputFilter[]{new DosageInputFilter()});
        noonDoseEdit.setOnClickListener(this);

        nightDoseEdit = findViewById(R.id.btn_night_dose);
        nightDoseEdit.setOnFocusChangeListener(this);
        nightDoseEdit.setFilters(new InputFilter[]{new DosageInputFilter()});
        nightDoseEdit.setOnClickListener(this);

        extraDoseEdit = findViewById(R.id.btn_extra_dose);
        extraDoseEdit.setOnFocusChangeListener(this);
        extraDoseEdit.setFilters(new InputFilter[]{new DosageInputFilter()});
        extraDoseEdit.setOnClickListener(this);

        afterFoodCheck = findViewById(R.id.btn_after_food);
        afterFoodCheck.setOnClickListener(this);

        beforeFoodCheck = findViewById(R.id.btn_before_food);
        beforeFoodCheck.setOnClickListener(this);

        durationEdit = findViewById(R.id.edit_text_duration);
        // The duration box has its own focus handler: it shows the accent border while focused,
        // then uses the dose border rules once focus is lost.
        durationEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                EditText editText = (EditText) v;
                if (hasFocus)
                    editText.setBackgroundResource(R.drawable.bg_border_color_accent_no_rounding);
                else
                    updateBorder(editText);
            }
        });

        durationUnitSpinner = findViewById(R.id.spinner_duration_unit);

        instructionsEdit = findViewById(R.id.et_instructions);

        customFrequencyLayout = findViewById(R.id.layout_custom_frequency);
        defaultFrequencyLayout = findViewById(R.id.layout_default_frequency);
        intakeValueEdit = findViewById(R.id.et_intake_value);
        displayFrequencyEdit = findViewById(R.id.tv_display_frequency);
        displayFrequencyEdit.setOnClickListener(this);

        prefixView = findViewById(R.id.tv_prefix_drug_type);
        extraDoseLayout = findViewById(R.id.extra_dose_layout);

        final View updateLayout = findViewById(R.id.layout_update);
        // The guide banner shows until the user closes it; closing stores false under the same
        // key, so it stays hidden on later visits.
        if (PrefsUtils.getBooleanWithDefault(this, "prescription_step_2_guide", true)) {

            updateLayout.setVisibility(View.VISIBLE);
        }
        ((ImageView) findViewById(R.id.image_view_close_guide))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateLayout.setVisibility(View.GONE);
                        PrefsUtils.setPref(DrugEditActivity.this, "prescription_step_2_guide", false);
                    }
                });

        // Extras are needed here because the key for the detail and the index are read directly
        // from them.
        Bundle extras = getIntent().getExtras();
        prescriptionDetail = extras.getParcelable("bundle_prescription_detail");
        drugIndex = extras.getInt("bundle_drug_index", -1);
        if (prescriptionDetail != null) {

            drugNameView.setText(prescriptionDetail.drug.displayString);
            String drugStrength = prescriptionDetail.drug.defaultDosage;
            // Drugs marked global show strength alone; others add the dosage unit, matching what
            // the drug-pick branch of onActivityResult writes.
            if (!prescriptionDetail.drug.isGlobalDrug)
                drugStrength += (" " + prescriptionDetail.drug.defaultDosageUnit);
            drugStrengthView.setText(drugStrength);
            prefixView.setText(prescriptionDetail.drug.prefix.toLowerCase());
            instructionsEdit.setText(prescriptionDetail.drug.defaultInstruction);

        }

        // Must be set before setupDurationUnitSpinner builds the adapter on it, and both must come
        // before populateFromPrescription, which selects from the spinner.
        durationUnits = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ray_prescription_time_period)));

        setupDurationUnitSpinner();

        // Only the edit action copies saved values into the views; an add starts from the drug
        // defaults set above.
        if (getIntent().getAction().equals("action_edit_prescription_detail"))
            populateFromPrescription();

        PrescriptionEvents.trackViewed("Dosage Duration");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The remove item is hidden unless the screen was opened to edit, because a new line has
        // nothing to delete.
        getMenuInflater().inflate(R.menu.editor, menu);

        MenuItem removeMenu = menu.findItem(R.id.action_remove);

        if (removeMenu != null && !getIntent().getAction().equals("action_edit_prescription_detail"))
            removeMenu.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed picks are ignored, leaving every field as it was.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case REQUEST_CHOOSE_FREQUENCY:

                    String frequencyDisplay = data.getStringExtra("bundle_display_frequency");

                    // A known frequency becomes per-time doses scaled by the intake box (blank
                    // counts as 0, so scale 1), and custom mode ends.
                    if (customizableFrequencies.contains(frequencyDisplay)) {

                        String intakeStr = intakeValueEdit.getText().toString().trim();

                        double intake = Double.valueOf(TextUtils.isEmpty(intakeStr) ? "0" : intakeStr);

                        applyFrequency(intake, frequencyDisplay);

                        customFrequencyMode = false;
                    } else {

                        // An unknown frequency clears every per-time field and switches to custom
                        // mode, keeping the typed intake only when already in custom mode.
                        hasFourDoses = false;
                        prescriptionDetail.morning_units = 0d;
                        prescriptionDetail.afternoon_units = 0d;
                        prescriptionDetail.night_units = 0d;
                        prescriptionDetail.frequency = "";
                        if (customFrequencyMode) {
                            String intakeStr = intakeValueEdit.getText().toString().trim();
                            if (TextUtils.isEmpty(intakeStr))
                                prescriptionDetail.intake = 0d;
                            else
                                prescriptionDetail.intake = Double.valueOf(intakeStr);
                        } else
                            prescriptionDetail.intake = 0d;

                        prescriptionDetail.display_frequency = frequencyDisplay;
                        customFrequencyMode = true;
                    }

                    // Redraws both modes from the values just set; in per-time mode it reads the
                    // frequency string applyFrequency has just built.
                    updateFrequencyViews();

                    break;

                case REQUEST_CHOOSE_DRUG:

                    // Replaces the drug with the chosen global drug; drug_id is set to 0 and the
                    // global id is stored instead.
                    GlobalDrug drugDetail = data.getParcelableExtra("bundle_chosen_drug");

                    prescriptionDetail.drug.isGlobalDrug = true;
                    prescriptionDetail.drug.defaultDosage = drugDetail.salt1Strength;
                    prescriptionDetail.drug.defaultDosageUnit = drugDetail.salt1StrengthUnit;
                    prescriptionDetail.drug.displayString = prescriptionDetail.drug.name = drugDetail.name;
                    prescriptionDetail.drug.prefix = drugDetail.drugType;
                    prescriptionDetail.global_drug_id = drugDetail.priridexId;
                    prescriptionDetail.drug_id = 0;

                    drugNameView.setText(drugDetail.name);
                    // Shows the strength without a unit, as onCreate does for drugs marked global.
                    drugStrengthView.setText(drugDetail.salt1Strength);
                    prefixView.setText(prescriptionDetail.drug.prefix.toLowerCase());

                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back, and the toolbar home button through onOptionsItemSelected, finish with result code
        // 3 and no data, a code distinct from the save and delete codes.
        setResult(3, null);
        finish();
    }

    @Override
    public void onClick(View v) {

        // One handler serves the drug header, both frequency openers, the food toggles and the
        // dose boxes.
        int viewId = v.getId();

        if (viewId == R.id.drug_chooser_layout) {

            // The current drug is passed along; the pick comes back under REQUEST_CHOOSE_DRUG.
            Intent intent = new Intent(this, DrugChooserActivity.class);
            intent.putExtra("bundle_chosen_drug", prescriptionDetail.drug);
            startActivityForResult(intent, REQUEST_CHOOSE_DRUG);

        } else if (viewId == R.id.button_customize_default_frequency) {
            openFrequencyChooser();
        }
        else if (viewId == R.id.btn_before_food) {
            KeyboardUtils.hideKeyboardForActivity(this);
            // The two food boxes act as a pair: checking one unchecks the other, so at most one is
            // ever checked.
            afterFoodCheck.setChecked(false);
            beforeFoodCheck.setChecked(true);
        }
        else if (viewId == R.id.btn_after_food) {
            KeyboardUtils.hideKeyboardForActivity(this);
            beforeFoodCheck.setChecked(false);
            afterFoodCheck.setChecked(true);
        }
        else if (viewId == R.id.tv_display_frequency) {
            openFrequencyChooser();
        }
        else if (viewId == R.id.btn_morning_dose) {

            // Tapping an empty dose box puts in a dose of one; a box that already has text is left
            // alone.
            if (TextUtils.isEmpty(morningDoseEdit.getText().toString()))
                morningDoseEdit.setText(R.string.number_one);

        } else if (viewId == R.id.btn_noon_dose) {

            if (TextUtils.isEmpty(noonDoseEdit.getText().toString()))
                noonDoseEdit.setText(R.string.number_one);

        } else if (viewId == R.id.btn_night_dose) {

            if (TextUtils.isEmpty(nightDoseEdit.getText().toString()))
                nightDoseEdit.setText(R.string.number_one);

        } else if (viewId == R.id.btn_extra_dose) {

            if (TextUtils.isEmpty(extraDoseEdit.getText().toString()))
                extraDoseEdit.setText(R.string.number_one);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Shared by the four dose boxes only; the duration box has its own listener.
        EditText editText = (EditText) v;
        String doseStr = editText.getText().toString().trim();

        // Gaining focus on an empty box inserts one, puts the cursor after it and marks it blue;
        // gaining focus with text does nothing.
        if (hasFocus == true && doseStr.isEmpty()) {
            editText.setText(R.string.number_one);
            editText.setSelection(editText.length());
            editText.setBackgroundResource(R.drawable.blue_border);
        } else if (hasFocus == false) {
            updateBorder(editText);
        }
    }

    /**
     * Needs spinner, adapter and views set up first, so onCreate calls it last.
     */
    public final void populateFromPrescription() {

        // A detail with no per-time frequency string is treated as custom.
        customFrequencyMode = TextUtils.isEmpty(prescriptionDetail.frequency);
        updateFrequencyViews();

        durationEdit.setText(prescriptionDetail.duration.toString());
        int index = durationUnits.indexOf(prescriptionDetail.duration_unit);
        // A stored unit not in the resource list is inserted at the top and selected, so old
        // values still show; the adapter is built on this list, so notifying it is enough.
        if (index == -1) {
            durationUnits.add(0, prescriptionDetail.duration_unit);
            durationUnitAdapter.notifyDataSetChanged();
            index = 0;
        }
        durationUnitSpinner.setSelection(index);

        instructionsEdit.setText(prescriptionDetail.instruction);
        if (!TextUtils.isEmpty(prescriptionDetail.food_precedence)) {

            // The stored text is used as a regex against the before-food label; any other
            // non-empty value checks after-food.
            if (prescriptionDetail.food_precedence.matches(beforeFoodCheck.getText().toString())) {
                afterFoodCheck.setChecked(false);
                beforeFoodCheck.setChecked(true);
            } else {
                beforeFoodCheck.setChecked(false);
                afterFoodCheck.setChecked(true);
            }
        }
    }

    /**
     * Gray for empty, non-numeric or zero text, blue otherwise; "0.0" stays gray, "0.5" turns
     * blue.
     */
    public final void updateBorder(EditText editText){

        String doseStr = editText.getText().toString().trim();
        if (TextUtils.isEmpty(doseStr))
            editText.setBackgroundResource(R.drawable.gray_border);
        else {
            double dose = 0;
            if (AndroidUtils.isDouble(doseStr))
                dose = Double.valueOf(doseStr);
            if (dose == 0)
                editText.setBackgroundResource(R.drawable.gray_border);
            else
                editText.setBackgroundResource(R.drawable.blue_border);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // Save and remove finish the screen with their own result codes; home goes through
        // onBackPressed so it returns the same code as Back.
        if (itemId == R.id.action_save) {
            savePrescription();
            return true;
        } else if (itemId == R.id.action_remove) {
            confirmRemovePrescription();
            return true;
        } else if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion
}
