/*
 * Text view that reads a font number and a spacing value from the TextViewPlus attributes and sets
 * the typeface. It emulates letter spacing by rebuilding its text with scaled non-breaking spaces.
 * lastText holds the unspaced source. spacedText holds the last spaced output, so setLetterSpacing
 * can tell whether the shown text was replaced since then. getLetterSpacing returns the stored
 * value, not the platform one.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.ui.Styleable;
import app.common.ui.FontLoader;

public class TextViewPlus extends AppCompatTextView {

  public FontLoader fontHelper;
  /**
   * The value 0 means no spacing, and applyLetterSpacing then leaves the text untouched.
   */
  public float letterSpacing = 0f;
  /**
   * The spacing is built from this text. It is captured in init, and again in setLetterSpacing
   * when the shown text was set by a later setText call.
   */
  public CharSequence lastText = "";
  /**
   * This holds the text object returned right after the last applyLetterSpacing, and
   * setLetterSpacing compares it by reference.
   */
  private CharSequence spacedText;

  public TextViewPlus(Context context) {
    // Only the three-argument constructor reads attributes.
    super(context);
    fontHelper = new FontLoader();
  }

  public TextViewPlus(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    fontHelper = new FontLoader();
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

    // Spacing read in this method is not applied here. It shows only once setLetterSpacing runs.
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
    // If the view still shows its own spaced output, lastText is kept, so the spaces are not
    // doubled. Any other text came from a later setText and becomes the new source.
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
    if (letterSpacing == 0f) {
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
        // The spaces sit at the odd indexes 1, 3 and so on. Each is scaled by (letterSpacing + 1)
        // / 10. For example, 1 gives 0.2 and 9 gives 1.0, which is full width.
        spannableString.setSpan(new ScaleXSpan((letterSpacing + 1) / 10), i,
            i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        i = i + 2;
      }
    }
    setText(spannableString, BufferType.SPANNABLE);
    // The stored value is read back from getText, so the later reference check compares against
    // the view's own text object.
    spacedText = getText();
  }
}
