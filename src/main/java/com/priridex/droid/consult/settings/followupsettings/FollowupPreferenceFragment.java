/*
 * Lets the user set two follow-up preferences: a validity period in days and a number of free
 * follow-up messages. When the view is created, both are read from ConsultPreferences with
 * defaults of 5 and 15 and shown as text. Tapping either row opens a ConsultPickerDialogFragment,
 * which reports back through onValuePicked with type 101 for validity or 100 for messages.
 * Validity text is converted to and from days using the d, w and m multipliers built in
 * loadPreferences.
 */
package com.priridex.droid.consult.settings.followupsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.dialog.ConsultPickerDialogFragment;

import androidx.collection.ArrayMap;

import app.util.AndroidUtils;
import app.util.DateHelper;
import com.priridex.droid.R;
import app.consult.api.ConsultPreferences;
import app.consult.api.AnalyticsEvents.ConsultSettingsEvents;
public class FollowupPreferenceFragment extends BaseFragment
        implements ConsultPickerDialogFragment.PickerListener, View.OnClickListener {

    public static final String TAG = FollowupPreferenceFragment.class.getSimpleName();

    public TextViewPlus validityText;
    public TextViewPlus messagesText;

    /**
     * The values currently shown; loaded from preferences and replaced by picker choices or by the
     * setters.
     */
    public int validityDays;
    public int freeFollowupsCount;

    // unit character of a period -> number of days
    public ArrayMap<Character, Integer> unitMultipliers;

    public ConsultPreferences preferences;

    public static FollowupPreferenceFragment newInstance(FragmentManager fragmentManager,
                                                         Bundle arguments, int containerViewId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FollowupPreferenceFragment followupPreferenceFragment = new FollowupPreferenceFragment();
        followupPreferenceFragment.setArguments(arguments);
        fragmentTransaction.replace(containerViewId, followupPreferenceFragment, TAG);
        fragmentTransaction.commit();
        return followupPreferenceFragment;
    }

    /**
     * A validity value is applied only when parseValidityDays returns something other than -1. Any
     * other picker type is treated as the message count, which must be an integer string or
     * parseInt throws.
     */
    @Override
    public void onValuePicked(String value, int pickerType) {
        // 101: validity period picker
        if (101 == pickerType) {
            // Example: "2 weeks" gives 2 × 7 = 14 days.
            int days = parseValidityDays(value);

            if (days != -1) {
                validityText.setText(value);
                validityDays = days;
                ConsultSettingsEvents.trackSettingsInteraction
                        ("Followup", "Validity");
            }
        } else {
            freeFollowupsCount = Integer.parseInt(value);
            // getQuantityString picks the plural form for the count, and String.format fills in
            // the number.
            messagesText.setText(String.format(
                    getResources().getQuantityString(
                            R.plurals.consult_list_value_followup_free_msgs, freeFollowupsCount),
                    freeFollowupsCount));
            ConsultSettingsEvents.trackSettingsInteraction(
                    "Followup", "Number Of Messages");
        }
    }

    public FollowupPreferenceFragment() {
        super();
    }

    /**
     * Needs loadPreferences to have run first, because formatValidity reads unitMultipliers.
     */
    public final void initViews(View view) {
        validityText = view.findViewById(R.id.followupValidityText);
        messagesText = view.findViewById(R.id.followupMessagesText);

        validityText.setText(formatValidity(validityDays));
        messagesText.setText(String.format(
                getResources().getQuantityString
                        (R.plurals.consult_list_value_followup_free_msgs, freeFollowupsCount),
                freeFollowupsCount));


        view.findViewById(R.id.followupValidityLayout).setOnClickListener(this);
        view.findViewById(R.id.followupFreeMsgsLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.followupValidityLayout) {
            showPicker(101, formatValidity(validityDays));
        } else if (id == R.id.followupFreeMsgsLayout) {
            showPicker(100, String.valueOf(freeFollowupsCount));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = new ConsultPreferences(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_followup_onboarding_preferences, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadPreferences();
        initViews(view);
    }

    /**
     * Picks the unit by size: up to 5 days uses the d multiplier, 6 to 21 days the w multiplier,
     * and anything larger the m multiplier. The multiplier is passed to DateHelper.formatPeriod
     * along with the days. Example: 14 days takes the week branch with multiplier 7.
     */
    public final String formatValidity(int days) {
        if (days <= 5) {
            //days
            return DateHelper.formatPeriod(
                    days, 7,
                    unitMultipliers.get('d'),
                    getActivity());
        } else if (days > 5 && days <= 21) {
            //weeks
            return DateHelper.formatPeriod(
                    days, 8,
                    unitMultipliers.get('w'),
                    getActivity());
        } else {
            //months
            return DateHelper.formatPeriod(
                    days, 9,
                    unitMultipliers.get('m'),
                    getActivity());
        }
    }

    /**
     * Expects a number, a space and a unit word. The first lowercase letter of the word selects
     * the multiplier, and the product is truncated to an int. Example: "1.5 months" gives 1.5 × 30
     * = 45. Returns -1 for an empty value or when the word has no lowercase letter. The letter
     * found must be a key of unitMultipliers.
     */
    public final int parseValidityDays(String value) {
        if (!AndroidUtils.isEmptyString(value)) {
            String[] arr = value.split(" ");
            for (char c : arr[1].toCharArray()) {
                if (c >= 'a' && c <= 'z') {
                    return (int) (Double.parseDouble(arr[0]) * unitMultipliers.get(c));
                }
            }
        }

        return -1;
    }

    /**
     * Builds the unit map before reading the stored values, so formatValidity and
     * parseValidityDays can use it from this point on.
     */
    public final void loadPreferences() {
        unitMultipliers = new ArrayMap<>(3);
        unitMultipliers.put('d', 1);
        unitMultipliers.put('w', 7);
        unitMultipliers.put('m', 30);

        validityDays = preferences.getIntegerPrefs("followup_validity_days", 5);
        freeFollowupsCount = preferences.getIntegerPrefs("followup_free_followups", 15);
    }

    /**
     * Unlike initViews and onValuePicked, this writes the bare number without the plural text; it
     * needs initViews to have bound messagesText.
     */
    public void setFreeFollowupsCount(int count) {
        freeFollowupsCount = count;
        messagesText.setText(String.valueOf(count));
    }

    /**
     * Needs initViews to have bound validityText and loadPreferences to have filled
     * unitMultipliers.
     */
    public void setValidityDays(int days) {
        validityDays = days;
        validityText.setText(formatValidity(days));
    }

    /**
     * Any type other than 101 is sent as 100. The current value goes along as picker_value, and
     * the picker reports back to onValuePicked through setListener.
     */
    public final void showPicker(int type, String selectedValue) {
        Bundle bundle = new Bundle();
        // 101: validity period picker, 100: free messages count picker
        if (101 == type) {
            bundle.putInt("picker_type", 101);
        } else {
            bundle.putInt("picker_type", 100);
        }

        bundle.putString("picker_value", selectedValue);

        ConsultPickerDialogFragment dialogFragment = ConsultPickerDialogFragment.newInstance(bundle);
        dialogFragment.setListener(this);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "ConsultPickerDialogFragment");
    }
}
