/*
 * Copies a bound boolean into a SwitchCompat's checked state.
 */
package com.priridex.droid.common.databinding;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.BindingAdapter;

/**
 * Binding adapter for switches: the checked state.
 */
public class SwitchCompatBindingAttribute {

    @BindingAdapter("switchChecked")
    public static void bindSwitch(SwitchCompat view, BindableBoolean checked) {
        // A null field counts as unchecked, so the switch turns off.
        boolean value = checked != null && checked.get();
        if (view.isChecked() != value) {
            view.setChecked(value);
        }
    }
}
