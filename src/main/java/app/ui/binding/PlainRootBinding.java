/*
 * Wraps any view as a binding without looking up children; bind refuses a null root with a
 * NullPointerException whose message is rootView.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PlainRootBinding implements ViewBinding {
  public final View rootView;

  public PlainRootBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PlainRootBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainRootBinding(rootView);
  }
}
