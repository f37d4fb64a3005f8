/*
 * Wraps a layout whose root view is itself the empty-state LinearLayout, so getRoot and
 * emptyLayout return the same object.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ConsultEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  public ConsultEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultEmptyBinding bind(@NonNull View rootView) {

    // A null view fails here with a NullPointerException whose message is rootView. A view that is
    // not a LinearLayout fails the cast below with a ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
  LinearLayout linearLayout  = (LinearLayout) rootView;
    return new ConsultEmptyBinding(linearLayout, linearLayout);
  }
}
