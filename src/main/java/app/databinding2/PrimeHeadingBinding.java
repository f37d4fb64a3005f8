/*
 * Abstract base for prime heading layouts; its constructor accepts four views and the field count
 * but stores only the heading text view.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class PrimeHeadingBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView heading;

  public PrimeHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView imageText, ImageView imgPrimeActivated, TextView description, TextView heading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heading = heading;
  }
}
