/*
 * Applies the typeface for the fontTypeface code once, in the attribute constructor, through
 * FontLoader.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.common.ui.FontLoader;
import app.common.ui.Styleable;

/**
 * A check box in the app's font (the fontTypeface attribute, 4 when absent).
 */
public class CheckBoxPlus extends AppCompatCheckBox {

    /**
     * Skips the font lookup, so a check box built in code this way keeps the default typeface.
     */
    public CheckBoxPlus(Context context) {
        super(context);
    }

    public CheckBoxPlus(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.checkboxStyle);
    }

    public CheckBoxPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout editor preview skips the lookup and shows the default typeface.
        if (isInEditMode()) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.TextViewPlus);
        int font = a.getInt(Styleable.TextViewPlus_fontTypeface, 4);
        // The TypedArray is released right after the single read it needs.
        a.recycle();
        setTypeface(FontLoader.getTypeface(context, font));
    }
}
