/*
 * Wraps one MaterialTextView as a ViewBinding, with that same view serving as both root and
 * dateText. bind rejects null, then casts.
 */
package app.chat.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

public final class DateBinding implements androidx.viewbinding.ViewBinding {

  public final MaterialTextView dateText;

  private final MaterialTextView rootView;

  @Override
  public MaterialTextView getRoot() {
    return rootView;
  }

  public DateBinding(MaterialTextView rootView, MaterialTextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  public static DateBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the passed view is a MaterialTextView; no child lookup is
    // done.
    MaterialTextView dateText = (MaterialTextView) rootView;

    return new DateBinding(dateText, dateText);
  }
}
