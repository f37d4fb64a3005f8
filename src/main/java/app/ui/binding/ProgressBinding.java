/*
 * Abstract data-binding base for a progress layout that holds a container, a progress bar and a
 * text view. Both bind overloads ask the data binding library for the binding of
 * LayoutRes.layout_progress and cast the result, so the view must come from that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

import app.common.ui.LayoutRes;

import androidx.databinding.DataBindingUtil;

public abstract class ProgressBinding extends ViewDataBinding {
  public final LinearLayout progressContainer;

  public final MaterialProgressBar progressBar;

  public final TextViewPlus progressText;

  /**
   * Passes the local field count on to ViewDataBinding, which sizes its observed-field tracking
   * from it.
   */
  public ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout progressContainer, MaterialProgressBar progressBar,
      TextViewPlus progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  public static ProgressBinding bind(View view) {
    // This binds with the default component; the overload below takes a caller-supplied one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressBinding bind(View view, Object bindingComponent) {
    return (ProgressBinding)ViewDataBinding.bind(bindingComponent, view, LayoutRes.layout_progress);
  }
}
