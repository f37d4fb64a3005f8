/*
 * A radio button that sets its typeface from a layout attribute, keeping typefaces in the shared
 * FontLoader cache keyed by value.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.common.ui.FontLoader;
import app.common.ui.Styleable;

public class RadioButtonPlus extends AppCompatRadioButton {

    public RadioButtonPlus(Context context) {
        // Every constructor chains to the three-argument one with the platform radio button style,
        // so buttons made in code also parse attributes and get a typeface.
        this(context, null);
    }

    public RadioButtonPlus(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public RadioButtonPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    /**
     * On a cache miss the typeface is created and stored under its value.
     */
    public final Typeface obtainTypeface(Context context, int typefaceValue) throws IllegalArgumentException {
        Typeface typeface = FontLoader.getTypefaceCache().get(typefaceValue);
        if (typeface == null) {
            typeface = FontLoader.createTypeface(context, typefaceValue);
            FontLoader.getTypefaceCache().put(typefaceValue, typeface);
        }
        return typeface;
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        // Layout previews keep the default typeface.
        if (isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.TextViewPlus);
        // The default typeface value here is 8, not the 4 that the text views use.
        int typefaceValue = typedArray.getInt(Styleable.TextViewPlus_fontTypeface, 8);
        typedArray.recycle();
        setTypeface(obtainTypeface(context, typefaceValue));
    }

    public void setTypeface(Context context, int typefaceValue) {
        setTypeface(obtainTypeface(context, typefaceValue));
    }
}
