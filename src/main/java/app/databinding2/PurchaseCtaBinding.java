/*
 * Abstract base holding the button, description and heading views of a purchase CTA layout; the
 * constructor stores them as given and passes the field count on to the superclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class PurchaseCtaBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView heading;

  public PurchaseCtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView description, TextView heading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.description = description;
    this.heading = heading;
  }
}
