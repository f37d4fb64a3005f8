package app.chat.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view binding of the included trademark layout (its root only). */
public final class TrademarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TrademarkBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrademarkBinding bind(@NonNull View rootView) {
    return new TrademarkBinding(rootView);
  }
}
