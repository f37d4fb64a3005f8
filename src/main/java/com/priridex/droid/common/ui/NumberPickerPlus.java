/*
 * A number picker whose text field gets a 24sp size and typeface value 4 when it is added as a
 * child. Each addView overload here passes the child to applyFontToEditText after the superclass
 * adds it, and only EditText children are changed.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.common.ui.FontLoader;

public class NumberPickerPlus extends NumberPicker {
    public NumberPickerPlus(Context context) {
        super(context);
    }

    public NumberPickerPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void applyFontToEditText(View view) {
        if (view instanceof EditText) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // Uses a new FontLoader instance rather than the shared typeface cache that the other
            // views in this package read.
            Typeface typeface = new FontLoader().getTypeface(getContext(), 4);
            textView.setTypeface(typeface);
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        applyFontToEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        applyFontToEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        applyFontToEditText(child);
    }

}
