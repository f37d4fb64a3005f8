/*
 * Date picker text view that reads a font number and a spacing value from the TextViewPlus
 * attributes and sets the typeface. It emulates letter spacing by rebuilding the text with scaled
 * non-breaking spaces. lastText holds the unspaced source. spacedText holds the last spaced
 * output, so setLetterSpacing can tell whether the text was replaced since then. getLetterSpacing
 * returns the stored value, not the platform one.
 */
package com.priridex.droid.common.ui.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import com.wdullaer.materialdatetimepicker.AccessibleTextView;

import app.common.ui.Styleable;
import app.common.ui.FontLoader;

public class AccessibleTextViewPlus extends AccessibleTextView {

  public FontLoader fontHelper;
  /**
   * The value 0 means no spacing is applied.
   */
  public float letterSpacing;
  /**
   * This holds the unspaced source text from which the spaced text is rebuilt.
   */
  public CharSequence lastText;
  /**
   * This holds the text object returned right after the last applyLetterSpacing, and it is
   * compared by reference.
   */
  private CharSequence spacedText;

  public AccessibleTextViewPlus(Context context, AttributeSet attrs) {
    super(context, attrs);
    fontHelper = new FontLoader();
    lastText = "";
    letterSpacing = 0f;
    // init runs after the field defaults are set, so values it reads from the attributes replace
    // those defaults.
    init(context, attrs);
  }

  public final void init(Context context, AttributeSet attrs) {
    if (isInEditMode()) {
      return;
    }

    TypedArray a =
        context.obtainStyledAttributes(attrs, Styleable.TextViewPlus);
    int font =
        a.getInt(Styleable.TextViewPlus_fontTypeface, 4);
    letterSpacing = a.getFloat(Styleable.TextViewPlus_textSpacing, 0f);
    a.recycle();

    // Captures the initial text. Spacing is applied later from this copy, which setLetterSpacing
    // takes again when the shown text was set by a later setText call.
    lastText = getText();
    setTypeface(fontHelper.getTypeface(context, font));
  }

  @Override
  public float getLetterSpacing() {
    return letterSpacing;
  }

  @Override
  public void setLetterSpacing(float letterSpacing) {
    this.letterSpacing = letterSpacing;
    // Unchanged spaced output keeps the old source, so the spaces are not doubled. Any other text
    // came from a later setText and becomes the new source.
    if (getText() != spacedText) {
      lastText = getText();
    }
    applyLetterSpacing();
  }

  public void setTypeface(Context context, int font) {
    setTypeface(fontHelper.getTypeface(context, font));
  }

  // Emulates letter spacing with scaled non-breaking spaces between characters.
  public final void applyLetterSpacing() {
    // The method returns early when no spacing is set or there is no source text.
    if (letterSpacing == 0f || lastText == null) {
      return;
    }
    StringBuilder stringBuilder = new StringBuilder();

    for (int i = 0; i < lastText.length(); i++) {
      stringBuilder.append(lastText.charAt(i));
      if (i + 1 < lastText.length()) {
        stringBuilder.append("\u00A0");
      }
    }

    SpannableString spannableString =
        new SpannableString(stringBuilder.toString());
    int length = spannableString.length();
    if (length > 1) {
      for (int i = 1; i < stringBuilder.toString().length();) {
        // Only the spaces at odd indexes are scaled. For example, a spacing of 4 gives a factor of
        // 0.5, which is half width.
        spannableString.setSpan(new ScaleXSpan((letterSpacing + 1) / 10), i,
            i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        i = i + 2;
      }
    }
    setText(spannableString, BufferType.SPANNABLE);
    // The stored value is read back from getText, so the reference check in setLetterSpacing
    // compares against the view's own text object.
    spacedText = getText();
  }
}
