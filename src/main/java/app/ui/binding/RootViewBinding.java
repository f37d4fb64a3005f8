package app.ui.binding;

import android.view.View;

import e.f0.a;

public final class RootViewBinding implements a {
  public final View rootView;

  public RootViewBinding(View rootView) {
    this.rootView = rootView;
  }

  public static RootViewBinding bind(View rootView) {
    // A null root is rejected here, before any binding object is created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootViewBinding(rootView);
  }
}
