/*
 * TextInputLayout that gets its typeface from FontLoader with font number 4 at construction. This
 * is skipped in layout previews. Its constructors chain from one argument to null attributes, and
 * then to default style attribute 0.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import app.common.ui.FontLoader;

public class TextInputLayoutPlus extends TextInputLayout {

  public TextInputLayoutPlus(Context context) {
    this(context, null);
  }

  public TextInputLayoutPlus(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TextInputLayoutPlus(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    if(isInEditMode()) {
      return;
    }

    Typeface typeface =
        FontLoader.loadTypeface(context, 4);
    this.setTypeface(typeface);
  }

  /**
   * This clears the message first and then turns the error display off.
   */
  public void clearError() {
    setError(null);
    setErrorEnabled(false);
  }
}
