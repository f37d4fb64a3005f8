/*
 * Declares the holder for one benefit row. It keeps final references to the row's container, icon
 * and title views, plus a BenefitItem slot that subclasses fill through setItem. The static
 * inflate methods inflate the item_benefits layout and return the binding that the data binding
 * runtime attaches to it, so callers get the views and the binding together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import app.ray.signup.BenefitItem;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ItemBenefitsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewPlus title;

  public BenefitItem mItem;

  public ItemBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextViewPlus title, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.container = container;
  }

  public abstract void setItem(@Nullable BenefitItem item);

  public static ItemBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBenefitsBinding>inflateInternal(inflater, R.layout.item_benefits, root, attachToRoot, component);
  }
}
