package com.priridex.droid.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.common.ui.Styleable;
import app.common.ui.FontLoader;

public class TabLayoutPlus extends TabLayout {

  public float textSpacing;
  public int fontTypefaceId;

  /**
   * This constructor reads no attributes, so fontTypefaceId and textSpacing stay 0.
   */
  public TabLayoutPlus(Context context) {
    super(context);
  }

  public TabLayoutPlus(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  public TabLayoutPlus(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  private void setFontTypeFace(Tab tab) {
    // Expects the first child to hold one view per tab. The tab's view is picked by the index
    // tab.getPosition().
    ViewGroup vg = (ViewGroup) this.getChildAt(0);
    ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
    int tabChildsCount = vgTab.getChildCount();
    Typeface typeface = this.loadTypeface(getContext(), fontTypefaceId);
    // If the font cannot be loaded, the tab text keeps its current typeface and gets no spacing.
    if (typeface == null) {
      return;
    }
    for (int i = 0; i < tabChildsCount; i++) {
      View tabViewChild = vgTab.getChildAt(i);
      if (tabViewChild instanceof TextView) {
        TextView textView = ((TextView) tabViewChild);
        textView.setTypeface(typeface);
        // Spacing is rebuilt from the tab's own text, not from text that is already spaced.
        if (tab.getText() != null) {
          textView.setText(tab.getText());
        }
        applyLetterSpacing(textView);
      }
    }
  }

  /**
   * Emulates letter spacing by inserting non-breaking spaces between the
   * characters and scaling those spaces by the configured text spacing.
   */
  public final void applyLetterSpacing(TextView textView) {
    if (textView == null) {
      return;
    }

    String text = textView.getText().toString();

    // A spacing of zero leaves the text untouched.
    if (textSpacing == 0f) {
      return;
    }

    // Puts a non-breaking space between every pair of characters, so "abc" becomes 5 characters.
    String finalText = "";
    for (int i = 0, len = text.length(); i < len; i++) {
      finalText += text.charAt(i);
      if (i + 1 < len) {
        finalText += "\u00A0";
      }
    }

    SpannableString spannableString = new SpannableString(finalText);
    int length = spannableString.length();
    if (length > 1) {
      // The odd indices are the inserted spaces. Each one is scaled horizontally by (spacing + 1)
      // / 10, so a spacing of 2 gives 0.3.
      for (int i = 1; i < length;) {
        spannableString.setSpan(new ScaleXSpan((textSpacing + 1) / 10), i, i + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        i = i + 2;
      }
    }
    textView.setText(spannableString, TextView.BufferType.SPANNABLE);
  }

  /**
   * Returns the cached typeface for the given font, loading and caching it
   * when it is not cached yet.
   *
   * @param context
   * @param font
   * @return the typeface, or null if the font cannot be loaded
   */
  public final Typeface loadTypeface(Context context, int font) {
    try {
      // The cache is keyed by font id and shared through FontLoader.
      Typeface typeface = FontLoader.getCache().get(font);

      if (typeface == null) {
        typeface = FontLoader.loadTypeface(context, font);
        FontLoader.getCache().put(font, typeface);
      }
      return typeface;
    } catch (IllegalArgumentException ie) {
      return null;
    }
  }

  public final void readAttributes(Context context, AttributeSet attrs) {
    // In layout preview, fontTypefaceId and textSpacing keep their zero defaults.
    if (isInEditMode()) {
      return;
    }
    TypedArray a =
        context.obtainStyledAttributes(attrs, Styleable.TextViewPlus);
    // This font defaults to 8, while the other views here default to 4.
    fontTypefaceId =
        a.getInt(Styleable.TextViewPlus_fontTypeface, 8);
    textSpacing = a.getFloat(Styleable.TextViewPlus_textSpacing, 0f);
    
    a.recycle();
  }

  @Override
  public void addTab(Tab tab) {
    // Restyles the tab's text views after the superclass call.
    super.addTab(tab);
    setFontTypeFace(tab);
  }

  @Override
  public void selectTab(Tab tab, boolean updateIndicator) {
    super.selectTab(tab, updateIndicator);
    setFontTypeFace(tab);
  }
}
