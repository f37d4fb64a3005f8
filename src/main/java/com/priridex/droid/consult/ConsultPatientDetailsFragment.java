/*
 * Shows one patient's profile: gender, age, allergies, medications, diagnosed conditions, weight,
 * height, location and occupation, with a section that can be expanded and collapsed. onCreateView
 * inflates the layout, bindViews stores the views and wires the toggle clicks, then the fragment
 * arguments supply the patient and the starting expanded flag for bindPatient. viewExpanded is
 * shared state: expand and collapse write it, onSaveInstanceState saves it, and onActivityCreated
 * applies the saved value after recreation over the one taken from the arguments. Allergies,
 * medications and diagnosed conditions each follow the same three-way rule on a nullable status
 * flag.
 */
package com.priridex.droid.consult;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.provider.entity.Questions;

import app.common.ui.FontLoader;
import app.util.AndroidUtils;
import app.chat.ColorRes;
import app.chat.DrawableIds;
import app.chat.LayoutIds;
import app.chat.StringIds;
import app.chat.StringIds2;
import app.chat.ViewIds;
import app.consult.api.ConsultUtils;

public class ConsultPatientDetailsFragment extends Fragment
        implements View.OnClickListener {

    /**
     * All of these are assigned in bindViews before bindPatient, expand or collapse use them.
     */
    public TextViewPlus genderText;
    public TextViewPlus ageText;
    public TextViewPlus allergiesText;
    public TextViewPlus allergiesLabel;
    public TextViewPlus medicationText;
    public TextViewPlus medicationLabel;
    public TextViewPlus diagnosedText;
    public TextViewPlus diagnosedLabel;
    public TextViewPlus weightText;
    public TextViewPlus heightText;
    public TextViewPlus locationText;
    public TextViewPlus professionText;
    public View collapseView;
    public ImageButton expandCollapseButton;
    public View dividerLine;
    public View heightWeightLayout;
    /**
     * Kept in line with the collapse view's visibility by expand and collapse, and saved across
     * recreation.
     */
    public boolean viewExpanded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(LayoutIds.fragment_patient_details, container, false);
        bindViews(v);

        // Without arguments no data is bound and every view keeps its layout default.
        Bundle args = getArguments();
        if (args != null) {
            Questions.Patient patient = args.getParcelable("patient_details_key");
            // A missing key reads as false, so the section starts collapsed unless the caller asks
            // otherwise.
            viewExpanded = args.getBoolean("key_is_view_expanded");
            // A null patient leaves every view untouched, because bindPatient does nothing for
            // null.
            bindPatient(patient);
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the views exist; the saved flag replaces the argument value,
        // and collapse is applied explicitly, which bindPatient never does.
        if (savedInstanceState != null) {
            viewExpanded = savedInstanceState.
                    getBoolean("key_is_view_expanded");
            if (viewExpanded) {
                expand();
            } else {
                collapse();
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The toggle reads the view's real visibility rather than viewExpanded; clicks on the row
        // and on the chevron button both arrive here.
        if (collapseView.getVisibility() == View.VISIBLE) {
            collapse();
        } else {
            expand();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("key_is_view_expanded", viewExpanded);
    }

    /**
     * collapse and expand are mirror images: each sets the flag, the button's selected state, the
     * chevron direction and the section's visibility.
     */
    public final void collapse() {
        viewExpanded = false;
        expandCollapseButton.setSelected(false);
        expandCollapseButton.setImageResource(DrawableIds.vc_down_cheveron);
        collapseView.setVisibility(View.GONE);
    }

    public final void expand() {
        viewExpanded = true;
        expandCollapseButton.setSelected(true);
        expandCollapseButton.setImageResource(DrawableIds.vc_up_cheveron);
        collapseView.setVisibility(View.VISIBLE);
    }

    public final void bindViews(View v) {
        expandCollapseButton = v.findViewById(ViewIds.expand_collapse_button);
        collapseView = v.findViewById(ViewIds.collapse_view);
        heightWeightLayout = v.findViewById(ViewIds.height_weight_lay);
        dividerLine = v.findViewById(ViewIds.line2);
        genderText = v.findViewById(ViewIds.gender_textview);
        ageText = v.findViewById(ViewIds.age_textview);
        allergiesLabel = v.findViewById(ViewIds.allergies_label_textview);
        allergiesText = v.findViewById(ViewIds.allergies_textview);
        medicationLabel = v.findViewById(ViewIds.medication_label_textview);
        medicationText = v.findViewById(ViewIds.medication_textview);
        diagnosedLabel = v.findViewById(ViewIds.diagnosed_label_textview);
        diagnosedText = v.findViewById(ViewIds.diagnosed_textview);
        weightText = v.findViewById(ViewIds.weight_textview);
        heightText = v.findViewById(ViewIds.height_textview);
        professionText = v.findViewById(ViewIds.profession_textview);
        locationText = v.findViewById(ViewIds.location_textview);

        // The whole row and the chevron button share this listener, so tapping either one toggles
        // the section.
        v.findViewById(ViewIds.expand_button_lay).
                setOnClickListener(this);
        expandCollapseButton.setOnClickListener(this);
    }

    /**
     * Builds "label  NA": the label text is primary colour and the rest is secondary. For a
     * 9-character label, characters 0 to 9 are primary and 9 to the end cover the two spaces plus
     * NA. Unlike setNoLabel, it also sets a FontLoader typeface.
     */
    public final void setNotAvailableLabel(TextViewPlus labelTextView, int stringId) {
        SpannableString styledText =
                new SpannableString(getString(stringId) + "  " + getString(StringIds2.label_na));

        styledText.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(getActivity(), ColorRes.colorTextPrimary)),
                0, getString(stringId).toString().length(), 0);
        styledText.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(getActivity(), ColorRes.colorTextSecondary)),
                getString(stringId).toString().length(), styledText.length(), 0);
        labelTextView.setTypeface(FontLoader.getTypeface(labelTextView.getContext(), 4));
        labelTextView.setText(styledText);
    }

    /**
     * Same span layout as setNotAvailableLabel, but with the "no" string and without changing the
     * typeface.
     */
    public final void setNoLabel(TextViewPlus labelTextView, int stringId) {
        SpannableString styledText =
                new SpannableString(getString(stringId) + "  " + getString(StringIds2.label_no));

        styledText.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(getActivity(), ColorRes.colorTextPrimary)),
                0, getString(stringId).toString().length(), 0);
        styledText.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(getActivity(), ColorRes.colorTextSecondary)),
                getString(stringId).toString().length(), styledText.length(), 0);
        labelTextView.setText(styledText);
    }

    /**
     * A null patient binds nothing; gender, age and location views are shown only when their data
     * exists.
     */
    public final void bindPatient(Questions.Patient patient) {
        if (patient != null) {
            String gender = patient.gender;
            int age = patient.getAge();
            double weight = patient.getWeight();
            double height = patient.getHeight();
            String location = patient.location;
            String occupation = patient.occupation;
            Boolean allergyStatus = patient.allergyStatus;
            Boolean prevDiagnosedConditionsStatus = patient.prevDiagnosedConditionsStatus;
            Boolean medicationStatus = patient.medicationStatus;

            // Gender and age are only ever made visible here, never hidden, so when data is
            // missing they keep their layout default.
            if (!AndroidUtils.isEmptyString(gender)) {
                String genderString = ConsultUtils.formatGender(gender);

                genderText.setVisibility(View.VISIBLE);
                genderText.setText(genderString);
            }

            // The age picks the plural form and is also the formatted value; for example 1 selects
            // the singular form of the string.
            if (age > 0) {
                String ageString = getResources().getQuantityString(StringIds.age, age, age);

                ageText.setVisibility(View.VISIBLE);
                ageText.setText(ageString);
            }

            // Allergies
            if (allergyStatus != null) {
                // Three outcomes: a null status shows the NA label, false shows the "no" label,
                // and true shows the trimmed detail text parsed as HTML. When true but the text is
                // empty, the NA label is shown instead and the text view is hidden.
                if (allergyStatus) {
                    String allergies = patient.allergies;

                    if (!AndroidUtils.isEmptyString(allergies)) {
                        allergiesText.setVisibility(View.VISIBLE);
                        // Trimming before parsing drops surrounding whitespace from the shown
                        // HTML.
                        allergies = allergies.trim();
                        allergiesText.setText(Html.fromHtml(allergies));
                    } else {
                        allergiesText.setVisibility(View.GONE);
                        setNotAvailableLabel(allergiesLabel, StringIds2.allergies);
                    }
                } else {
                    allergiesText.setVisibility(View.GONE);
                    setNoLabel(allergiesLabel, StringIds2.allergies);
                }
            } else {
                allergiesText.setVisibility(View.GONE);
                setNotAvailableLabel(allergiesLabel, StringIds2.allergies);
            }
            // Medication
            if (medicationStatus != null) {
                // Same three-way rule as allergies, using the medication status and text.
                if (medicationStatus) {
                    String medication = patient.medications;
                    if (!AndroidUtils.isEmptyString(medication)) {
                        medicationText.setVisibility(View.VISIBLE);
                        medication = medication.trim();
                        medicationText.setText(Html.fromHtml(medication));
                    } else {
                        medicationText.setVisibility(View.GONE);
                        setNotAvailableLabel(medicationLabel, StringIds2.medications);
                    }
                } else {
                    medicationText.setVisibility(View.GONE);
                    setNoLabel(medicationLabel, StringIds2.medications);
                }
            } else {
                medicationText.setVisibility(View.GONE);
                setNotAvailableLabel(medicationLabel, StringIds2.medications);
            }
            // Diagnosed
            if (prevDiagnosedConditionsStatus != null) {
                // Same three-way rule again, using the previously diagnosed conditions.
                if (prevDiagnosedConditionsStatus) {
                    String diagnosed = patient.prevDiagnosedConditions;
                    if (!AndroidUtils.isEmptyString(diagnosed)) {
                        diagnosedText.setVisibility(View.VISIBLE);
                        diagnosed = diagnosed.trim();
                        diagnosedText.setText(Html.fromHtml(diagnosed));
                    } else {
                        diagnosedText.setVisibility(View.GONE);
                        setNotAvailableLabel(diagnosedLabel,
                                StringIds2.diagnosed_condition);
                    }
                } else {
                    diagnosedText.setVisibility(View.GONE);
                    setNoLabel(diagnosedLabel, StringIds2.diagnosed_condition);
                }
            } else {
                diagnosedText.setVisibility(View.GONE);
                setNotAvailableLabel(diagnosedLabel,
                        StringIds2.diagnosed_condition);
            }

            // The cast truncates, so 72.8 shows as 72 and that number also picks the plural form.
            if (weight > 0) {
                String weightString
                        = getResources().getQuantityString(StringIds.weight_unit,
                        (int) weight, (int) weight);
                weightText.setText(weightString);
            } else {
                weightText.setVisibility(View.GONE);
                // The divider separates weight from height, so it is hidden when either value is
                // missing.
                dividerLine.setVisibility(View.GONE);
            }

            if (height > 0) {
                // The height value goes straight to AndroidUtils.convertCmToFeet, and its result
                // is shown as is.
                heightText.setText(AndroidUtils.convertCmToFeet(height));
            } else {
                heightText.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }

            // The whole height and weight row is hidden only when both values are missing.
            if (weight <= 0 && height <= 0) {
                heightWeightLayout.setVisibility(View.GONE);
            }

            if (!AndroidUtils.isEmptyString(location)) {
                SpannableString styledText =
                        new SpannableString(getString(StringIds2.consult_location) + "  "
                                + location);
                // Same colour split as the labels: "Location" in the primary colour, then the two
                // spaces and the value in the secondary colour.
                styledText.setSpan(
                        new ForegroundColorSpan(
                                ContextCompat.getColor(getActivity(), ColorRes.colorTextPrimary)),
                        0, getString(StringIds2.consult_location).toString().length(), 0);
                styledText.setSpan(
                        new ForegroundColorSpan(
                                ContextCompat.getColor(getActivity(), ColorRes.colorTextSecondary)),
                        getString(StringIds2.consult_location).toString().length(),
                        styledText.length(), 0);
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(styledText);
            } else {
                locationText.setVisibility(View.GONE);
            }
            if (!AndroidUtils.isEmptyString(occupation)) {
                SpannableString styledText =
                        new SpannableString(
                                getString(StringIds2.occupation_label) + "  " + occupation);
                // Same colour split, applied to the occupation label and its value.
                styledText.setSpan(
                        new ForegroundColorSpan(
                                ContextCompat.getColor(getActivity(), ColorRes.colorTextPrimary)),
                        0, getString(StringIds2.occupation_label).toString().length(), 0);
                styledText.setSpan(
                        new ForegroundColorSpan(
                                ContextCompat.getColor(getActivity(), ColorRes.colorTextSecondary)),
                        getString(StringIds2.occupation_label).toString().length(),
                        styledText.length(), 0);
                professionText.setVisibility(View.VISIBLE);
                professionText.setText(styledText);
            } else {
                professionText.setVisibility(View.GONE);
            }

            // restore the expanded state
            if (viewExpanded) {
                // Only expands here; a collapsed state is left to the layout default or to
                // onActivityCreated.
                expand();
            }
        }
    }
}
