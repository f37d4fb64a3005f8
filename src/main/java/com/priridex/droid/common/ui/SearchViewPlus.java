/*
 * Restyles the query text field inside the support SearchView. The field is looked up only after
 * the superclass constructor has built the view. It gets text and hint colors from resources and a
 * typeface chosen by the fontTypeface attribute. The one- and two-argument constructors chain into
 * the three-argument one, and the two-argument form passes CursorUtils.searchViewStyle as the
 * default style attribute.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SearchView;

import androidx.appcompat.R;
import androidx.core.content.ContextCompat;

import app.common.ui.Styleable;
import app.common.ui.FontLoader;
import app.common.ui.CursorUtils;
import app.common.ui.AttrResources;

public class SearchViewPlus extends SearchView {

  /**
   * Each view has its own loader, which applyStyle uses to turn a font number into a Typeface.
   */
  public FontLoader fontHelper = new FontLoader();

  public SearchViewPlus(Context context) {
    this(context, null);
  }

  public SearchViewPlus(Context context, AttributeSet attrs) {
    this(context, attrs, CursorUtils.searchViewStyle);
  }

  public SearchViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // This must come after super, because R.id.search_src_text exists only once SearchView has
    // inflated its layout.
    AppCompatAutoCompleteTextView pSearchTextView =
        ((AppCompatAutoCompleteTextView) findViewById(R.id.search_src_text));
    applyStyle(context, attrs, pSearchTextView);
  }

  public final void applyStyle(Context context, AttributeSet attrs,
                             AppCompatAutoCompleteTextView pSearchTextView) {
    if (pSearchTextView == null) {
      return;
    }
    
    // In layout previews, the field keeps its default look.
    if(isInEditMode()) {
      return;
    }

    TypedArray a =
        context.obtainStyledAttributes(attrs, Styleable.TextViewPlus);
    // Font number 4 is used when the attribute is not set.
    int font =
        a.getInt(Styleable.TextViewPlus_fontTypeface, 4);
    a.recycle();

    pSearchTextView.setTextColor(ContextCompat.getColor(context,
        AttrResources.colorTextPrimaryInverse));
    pSearchTextView.setHintTextColor(ContextCompat.getColor(context,
        AttrResources.colorTextDisabledInverse));
    pSearchTextView.setTypeface(fontHelper.getTypeface(context, font));
  }
}
