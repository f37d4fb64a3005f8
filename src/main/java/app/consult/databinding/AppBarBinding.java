/*
 * Abstract data-binding base that exposes a layout's frame container and toolbar as public final
 * fields. A subclass supplies these views from its mapped bindings and passes the local field
 * count on to ViewDataBinding.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class AppBarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  public AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Toolbar toolbar, TextViewPlus toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }
}
