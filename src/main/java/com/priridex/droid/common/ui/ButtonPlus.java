/*
 * Looks up the font code once, at construction, and applies the typeface from FontLoader; nothing
 * reapplies it later.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.common.ui.FontLoader;
import app.common.ui.Styleable;

/**
 * A button in the app's font: the fontTypeface attribute of TextViewPlus picks it (4 when absent).
 */
public class ButtonPlus extends AppCompatButton {

  /**
   * This constructor reads no attributes, so a button created this way keeps the default typeface.
   */
  public ButtonPlus(Context context) {
    super(context);
  }

  public ButtonPlus(Context context, AttributeSet attrs) {
    this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
  }

  public ButtonPlus(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (isInEditMode()) {
      return;
    }
    // Reads from the TextViewPlus styleable, so buttons share the text views' font attribute and
    // its codes.
    TypedArray a = context.obtainStyledAttributes(attrs, Styleable.TextViewPlus);
    int font = a.getInt(Styleable.TextViewPlus_fontTypeface, 4);
    a.recycle();
    setTypeface(FontLoader.getTypeface(context, font));
  }
}
