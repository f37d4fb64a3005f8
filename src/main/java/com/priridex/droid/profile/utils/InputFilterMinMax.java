package com.priridex.droid.profile.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit of a number field only when the resulting number lies between min and max
 * (inclusive), or when it empties the field; any other edit is refused.
 */
public class InputFilterMinMax implements InputFilter {

    private final int mMin;
    private final int mMax;

    public InputFilterMinMax(int min, int max) {
        mMin = min;
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            int value = Integer.parseInt(result);
            if (value >= mMin && value <= mMax) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // Not a number: refused.
        }
        return "";
    }
}
