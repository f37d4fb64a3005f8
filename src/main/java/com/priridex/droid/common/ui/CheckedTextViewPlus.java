/*
 * Widens a checked text view's text by putting a horizontally scaled non-breaking space between
 * each pair of characters, and loads its typeface through a shared cache keyed by an integer.
 * Inflation reads both settings, spaces the captured text, then sets the typeface, and
 * setLetterSpacing recomputes the spacing later.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import app.common.ui.FontLoader;
import app.common.ui.Styleable;

public class CheckedTextViewPlus extends AppCompatCheckedTextView {
    /**
     * Custom spacing value read by the overridden getLetterSpacing; setLetterSpacing stores it
     * here without passing it to the superclass.
     */
    public float letterSpacing = 0.0f;
    /**
     * Captured in parseAttributes, and again in setLetterSpacing when the shown text was set by a
     * later setText call.
     */
    public CharSequence originalText = "";
    /**
     * Last spaced text this view displayed, compared by reference in setLetterSpacing to tell its
     * own output from text set elsewhere.
     */
    private CharSequence spacedText;

    public CheckedTextViewPlus(Context context) {
        super(context);
    }

    public CheckedTextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public CheckedTextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    /**
     * Spacing 0 returns with the text untouched. Otherwise "abc" becomes a, space, b, space, c,
     * and spans cover the odd indices 1 and 3, which are the inserted spaces, each scaled to
     * (spacing + 1) / 10 of its width: spacing 1 gives 0.2.
     */
    public final void applyLetterSpacing() {
        if (getLetterSpacing() == 0.0f) {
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
                finalText.setSpan(new ScaleXSpan((getLetterSpacing() + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
        // Read back through getText instead of keeping finalText, since the view may hold its own
        // copy of what was set.
        spacedText = getText();
    }

    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    /**
     * Looks the value up in the cache; on a miss the typeface is created and stored, and a create
     * that throws caches nothing.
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
        if (isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.TextViewPlus);
        // Defaults are typeface value 4 and spacing 0, and spacing 0 leaves the text unspaced.
        int typefaceValue = typedArray.getInt(Styleable.TextViewPlus_fontTypeface, 4);
        letterSpacing = typedArray.getFloat(Styleable.TextViewPlus_textSpacing, 0.0f);
        typedArray.recycle();
        // Captured before applyLetterSpacing replaces the shown text.
        originalText = getText();
        applyLetterSpacing();
        setTypeface(obtainTypeface(context, typefaceValue));
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        // Text other than this view's last spaced output becomes the new source, so text that is
        // already spaced is not spaced twice.
        if (getText() != spacedText) {
            originalText = getText();
        }
        applyLetterSpacing();
    }

    public void setTypeface(Context context, int typefaceValue) {
        setTypeface(obtainTypeface(context, typefaceValue));
    }
}
