/*
 * Reads the fontTypeface attribute from the TextViewPlus styleable and applies the matching
 * typeface from FontLoader. setTouchProperties is an opt-in extra that callers must invoke
 * explicitly.
 */
package com.priridex.droid.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.common.ui.FontLoader;
import app.common.ui.Styleable;

/**
 * An auto-complete text field in the app's font (the fontTypeface attribute, 4 when absent).
 */
public class AutoCompleteTextViewPlus extends AppCompatAutoCompleteTextView {

    /**
     * Calls super directly, so a field built in code this way keeps the default typeface.
     */
    public AutoCompleteTextViewPlus(Context context) {
        super(context);
    }

    public AutoCompleteTextViewPlus(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle);
    }

    public AutoCompleteTextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor preview the font lookup is skipped and the default typeface shows.
        if (isInEditMode()) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.TextViewPlus);
        int font = a.getInt(Styleable.TextViewPlus_fontTypeface, 4);
        a.recycle();
        setTypeface(FontLoader.getTypeface(context, font));
    }

    /** A touch on the field opens the suggestions, even before anything is typed. */
    @SuppressLint("ClickableViewAccessibility")
    public void setTouchProperties() {
        setThreshold(1);
        // Returning false lets normal touch handling such as focus and cursor placement continue.
        // With no adapter set, the tap shows nothing.
        setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && getAdapter() != null) {
                showDropDown();
            }
            return false;
        });
    }
}
