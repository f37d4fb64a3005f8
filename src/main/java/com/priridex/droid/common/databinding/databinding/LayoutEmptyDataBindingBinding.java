/*
 * Declares the typed views of layout_empty_data_binding, namely the message text, the smiley image
 * and the root LinearLayout, together with the BaseViewModel variable they show. The concrete
 * binding implements setBaseViewModel and stores the model in mBaseViewModel, which the getter
 * reads. Both static entry points pass this layout's id and the default binding component to
 * ViewDataBinding.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * Typed references to the views of layout_empty_data_binding: the empty-state message, the
 * smiley image and the root layout, bound to a BaseViewModel.
 */
public abstract class LayoutEmptyDataBindingBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus emptyMessageTextView;

  @NonNull
  public final ImageView imageSmiley;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Holds the last model passed to setBaseViewModel; it is null until one is set.
   */
  public BaseViewModel mBaseViewModel;

  /**
   * The three views arrive already found in the inflated tree; _localFieldCount is how many
   * observable fields the concrete class watches.
   */
  public LayoutEmptyDataBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus emptyMessageTextView, ImageView imageSmiley, LinearLayout layoutEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessageTextView = emptyMessageTextView;
    this.imageSmiley = imageSmiley;
    this.layoutEmpty = layoutEmpty;
  }

  /**
   * Implemented by the concrete binding, which stores the model and schedules a rebind of the
   * views that depend on it.
   */
  public abstract void setBaseViewModel(@Nullable BaseViewModel baseViewModel);

  @Nullable
  public BaseViewModel getBaseViewModel() {
    // Returns the stored model without any lookup, so it is null before the first set.
    return mBaseViewModel;
  }

  @NonNull
  public static LayoutEmptyDataBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout with the default binding component; a non-null root supplies layout
    // parameters, and attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<LayoutEmptyDataBindingBinding>inflateInternal(inflater,
        R.layout.layout_empty_data_binding, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEmptyDataBindingBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from layout_empty_data_binding.
    return (LayoutEmptyDataBindingBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_empty_data_binding);
  }
}
