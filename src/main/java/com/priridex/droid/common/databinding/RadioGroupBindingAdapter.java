package com.priridex.droid.common.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapter for radio groups: checks the button whose text is the value.
 */
public class RadioGroupBindingAdapter {

    /**
     * Checks the first radio button whose text equals the value; no match clears the group. A group
     * with nothing checked is left alone, since clearing it would tell its listener of a check of no
     * button (-1).
     */
    @BindingAdapter("radioText")
    public static void setRadioText(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton
                    && TextUtils.equals(((RadioButton) child).getText(), text)) {
                group.check(child.getId());
                return;
            }
        }
        if (group.getCheckedRadioButtonId() != -1) {
            group.clearCheck();
        }
    }
}
