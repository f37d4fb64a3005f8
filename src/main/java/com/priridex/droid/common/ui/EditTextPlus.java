/*
 * An input field that spaces its text with scaled non-breaking spaces, loads a cached typeface,
 * and reports Back presses and draws to optional listeners. On a draw where a TextInputLayoutPlus
 * sits two levels up, it keeps that layout, and from then on each text change resets the layout's
 * error. The spacing source is captured once at inflation.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

import app.common.ui.FontLoader;
import app.common.ui.Styleable;

public class EditTextPlus extends TextInputEditText {
    public OnBackPressedListener backPressedListener;
    public OnViewDrawListener viewDrawListener;
    /**
     * Resolved lazily in onDraw and null until then, so text changes before the first draw reset
     * no error.
     */
    public TextInputLayoutPlus parentLayout;
    public float letterSpacing = 0.0f;
    public CharSequence originalText = "";

    public EditTextPlus(Context context) {
        super(context);
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public EditTextPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    /**
     * Returns with no change for spacing 0 or a null source. Source "ab" becomes a, space, b, with
     * the space at index 1 scaled to (letterSpacing + 1) / 10; spacing 4 gives 0.5.
     */
    public final void applyLetterSpacing() {
        if (getLetterSpacing() == 0.0f || originalText == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            for (int i = 1; i < builder.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((letterSpacing + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Going through setText fires onTextChanged, so once parentLayout is known this also
        // resets its error.
        setText(finalText, BufferType.SPANNABLE);
    }

    public final Typeface obtainTypeface(Context context, int typefaceValue) throws IllegalArgumentException {
        Typeface typeface = FontLoader.getTypefaceCache().get(typefaceValue);
        if (typeface == null) {
            typeface = FontLoader.createTypeface(context, typefaceValue);
            FontLoader.getTypefaceCache().put(typefaceValue, typeface);
        }
        return typeface;
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.TextViewPlus);
        int typefaceValue = typedArray.getInt(Styleable.TextViewPlus_fontTypeface, 4);
        letterSpacing = typedArray.getFloat(Styleable.TextViewPlus_textSpacing, 0.0f);
        typedArray.recycle();
        // Captured before applyLetterSpacing, which replaces the text it reads from.
        originalText = getText();
        applyLetterSpacing();
        setTypeface(obtainTypeface(context, typefaceValue));
    }

    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every draw, after the superclass has drawn.
        if (viewDrawListener != null) {
            viewDrawListener.onViewDraw();
        }
        // Checks the grandparent, the layout holding the field's direct parent; if it does not
        // match, the field stays null and the check repeats on later draws.
        if (parentLayout == null && getParent() != null) {
            parentLayout = (getParent().getParent() instanceof TextInputLayoutPlus)
                    ? (TextInputLayoutPlus) getParent().getParent()
                    : null;
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key code is tested, so the listener runs for both the down and the up event of
        // Back, before the input method handles them; the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressedListener != null) {
                backPressedListener.onBackPressed();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Any change, typed or set in code, resets the error through both setError(null) and the
        // layout's clearError.
        if (parentLayout != null) {
            parentLayout.setError(null);
            parentLayout.clearError();
        }
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        // Respaces originalText as captured at inflation, not the text shown now, and that result
        // replaces the current content.
        this.letterSpacing = letterSpacing;
        applyLetterSpacing();
    }

    public void setOnBackPressedListener(OnBackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    public void setOnViewDrawListener(OnViewDrawListener viewDrawListener) {
        this.viewDrawListener = viewDrawListener;
    }

    public void setTypeface(Context context, int typefaceValue) {
        setTypeface(obtainTypeface(context, typefaceValue));
    }

    public interface OnBackPressedListener {

        void onBackPressed();
    }

    public interface OnViewDrawListener {

        void onViewDraw();
    }
}
