package app.ui.binding;

import android.view.View;

import e.f0.a;

public final class PlainRootBinding implements a {
  public final View rootView;

  public PlainRootBinding(View rootView) {
    this.rootView = rootView;
  }

  public static PlainRootBinding bind(View rootView) {
    // A null root is rejected here, before any binding object is created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainRootBinding(rootView);
  }
}
