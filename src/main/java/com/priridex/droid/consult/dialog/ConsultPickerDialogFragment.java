/*
 * Shows a bottom sheet with one number wheel whose entries come from a string array chosen by the
 * picker type, and reports the chosen entry string through PickerListener when Done is tapped. The
 * type and any preset value arrive in the argument bundle, which onCreate reads and
 * onSaveInstanceState stores again so a recreated sheet gets them back. onViewCreated fills the
 * wheel through setupPicker, which keeps pickerValue in step with the wheel. The listener must be
 * set with setListener before Done is tapped, or Done does nothing.
 */
package com.priridex.droid.consult.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.NumberPickerPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.util.AndroidUtils;
import app.chat.AttrIds;
import app.chat.ViewIds;
import app.chat.LayoutIds;
import app.chat.StringIds2;

public class ConsultPickerDialogFragment extends BottomSheetDialogFragment
        implements View.OnClickListener {

    /**
     * Receives the displayed string of the chosen entry, not its index, together with the picker
     * type the sheet was opened with.
     */
    public interface PickerListener {
        void onValuePicked(String value, int pickerType);
    }

    public PickerListener listener;

    public String pickerValue;

    public int pickerType;

    public Bundle pickerAttributes;

    public static ConsultPickerDialogFragment newInstance(Bundle args) {
        ConsultPickerDialogFragment fragment = new ConsultPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Without a listener the tap is ignored and the sheet stays open.
        if (viewId == ViewIds.button_done && listener != null) {
            listener.onValuePicked(pickerValue, pickerType);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the arguments are the source; after recreation the bundle saved by
        // onSaveInstanceState is used instead. That bundle holds the original type and preset
        // value, not a wheel position chosen since.
        if (savedInstanceState == null) {
            pickerAttributes = getArguments();
        } else {
            pickerAttributes = savedInstanceState.getBundle("bundle_picker_attributes");
        }
        if (pickerAttributes != null) {
            // A missing type reads as -1, which setupPicker treats like every type other than 101,
            // giving the message-count list.
            pickerType = pickerAttributes.getInt("picker_type", -1);
            pickerValue = pickerAttributes.getString("picker_value");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(LayoutIds.fragment_bottomsheet_picker, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBundle("bundle_picker_attributes", pickerAttributes);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The sheet is dismissed whenever the fragment stops, for example when the app goes to the
        // background; the state-loss variant avoids an exception if state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPicker(view);
        ButtonPlus doneButton = view.findViewById(ViewIds.button_done);
        doneButton.setOnClickListener(this);
    }

    /**
     * Linear search by equals; returns -1 when the key is absent.
     */
    public final int indexOfValue(final String[] array, final String key) {
        for (int i = 0, size = array.length; i < size; i++) {
            if (array[i].equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public final void setupPicker(View view) {
        TextViewPlus label = view.findViewById(ViewIds.label_validity);
        NumberPickerPlus validityNumberPicker =
                view.findViewById(ViewIds.picker_validity_number);
        final String[] choices;
        // Picker type 101 offers validity in days; any other type offers message counts
        if (101 == pickerType) {
            choices = getActivity().getResources().getStringArray(AttrIds.validity_days);
            label.setText(getString(StringIds2.consult_followup_bottomsheet_title_validity));
        } else {
            choices = getActivity().getResources().getStringArray(AttrIds.validity_messages);
            label.setText(getString(StringIds2.consult_followup_bottomsheet_title_messages));
        }
        // Wheel values are indices into choices while the strings are what is shown, so three
        // choices give values 0 to 2.
        validityNumberPicker.setMinValue(0);
        validityNumberPicker.setMaxValue(choices.length - 1);
        validityNumberPicker.setDisplayedValues(choices);
        validityNumberPicker.setSelected(false);
        validityNumberPicker.setWrapSelectorWheel(false);
        // Without a preset value, pickerValue takes the choice the wheel shows first, so Done
        // reports that until the wheel is moved.
        if (!AndroidUtils.isEmptyString(pickerValue)) {
            validityNumberPicker.setValue(indexOfValue(choices, pickerValue));
        } else {
            pickerValue = choices[validityNumberPicker.getValue()];
        }
        validityNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                pickerValue = choices[newVal];
            }
        });
    }

    public void setListener(final PickerListener listener) {
        this.listener = listener;
    }
}
