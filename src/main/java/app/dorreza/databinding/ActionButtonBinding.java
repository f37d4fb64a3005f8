/*
 * Abstract binding that keeps the inflated ButtonPlus and a bindable LoadMoreViewModel; a concrete
 * subclass must supply setContentViewModel, and the constructor hands the component, root and
 * observed-field count to ViewDataBinding.
 */
package app.dorreza.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brivorio.LoadMoreViewModel;
import com.priridex.droid.common.ui.ButtonPlus;

public abstract class ActionButtonBinding extends ViewDataBinding {

  @NonNull
  public final ButtonPlus button;
  @Bindable
  public LoadMoreViewModel mViewModel;

  public ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setContentViewModel(@Nullable LoadMoreViewModel viewModel);
}
