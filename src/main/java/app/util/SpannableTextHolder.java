/*
 * Builds a styled string with one character range in bold, optionally coloured and optionally
 * clickable. The result can be read back as the live builder or as a separate SpannableString.
 * setStyledText must run before either getter, because ssb stays null until then.
 */
package app.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

public class SpannableTextHolder {
    public SpannableStringBuilder ssb;

    public SpannableStringBuilder getText() {
        return ssb;
    }

    public SpannableString getSpannable() {
        return new SpannableString(ssb);
    }

    /**
     * Each call replaces the whole builder. With "Tap here", startIndex 4 and endIndex 8, only
     * "here" gets the spans. Android's setSpan throws IndexOutOfBoundsException unless 0 <=
     * startIndex <= endIndex <= the text length.
     */
    public void setStyledText(final SpanClickListener dynamicSpannableString,
                              final String textValue,
                              final int startIndex,
                              final int endIndex,
                              final int color) {
        ssb = new SpannableStringBuilder(textValue);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // -1 means "no colour". As a colour int, -1 is also 0xFFFFFFFF (opaque white), so passing
        // white adds no ForegroundColorSpan either.
        if (color != -1) {
            ssb.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (dynamicSpannableString != null) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    view.invalidate();
                    dynamicSpannableString.onSpannableStringClick(view);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the span's colour and bold style from ClickableSpan's default drawing
                    // but removes its underline.
                    ds.setUnderlineText(false);
                }
            };
            ssb.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public interface SpanClickListener {
        void onSpannableStringClick(View view);
    }
}
