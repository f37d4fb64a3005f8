/*
 * Abstract binding base for a layout with a call-to-action button and a close image; the subclass
 * passes in the views it found, and two of them are kept as public fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.network.ui.CircularImageView;

public abstract class CallNowBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatImageView iconView;

  public CallNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCallNowCta, CircularImageView imageIcon,
      AppCompatImageView imageViewClose, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = buttonCallNowCta;
    // Takes the close image, not the circular icon; imageIcon and textViewTitle are not kept.
    this.iconView = imageViewClose;
  }
}
