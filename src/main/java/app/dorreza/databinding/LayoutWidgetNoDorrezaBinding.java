/*
 * Abstract binding for the empty-state widget layout, keeping its button and card as fields and a
 * bindable DorrezaWidgetViewModel whose setter a subclass must implement.
 */
package app.dorreza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.dorreza.widget.DorrezaWidgetViewModel;

public abstract class LayoutWidgetNoDorrezaBinding extends ViewDataBinding {

  @NonNull
  public final ButtonPlus button;
  @NonNull
  public final CardView cardView;
  @Bindable
  public DorrezaWidgetViewModel mViewModel;

  /**
   * imageView, layoutSummaryView and tvLabelConsent are accepted but not stored, so no field of
   * this type reaches them.
   */
  public LayoutWidgetNoDorrezaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonPlus button, CardView cardView, ImageView imageView,
      RelativeLayout layoutSummaryView, TextViewPlus tvLabelConsent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.cardView = cardView;
  }

  public abstract void setViewModel(@Nullable DorrezaWidgetViewModel viewModel);
}
