/*
 * Declares the abstract data-binding base for the benefits layout. It holds final references to a
 * view pager, a button, a circle page indicator and a toolbar view, plus a bindable
 * TrialViewModel. BenefitsBindingImpl finds the views and does the rebinding, and callers supply
 * the model through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ray.signup.TrialViewModel;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.ViewPagerPlus;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class BenefitsBinding extends ViewDataBinding {
  @NonNull
  public final ViewPagerPlus benefitsViewPager;

  @NonNull
  public final ButtonPlus button;

  @NonNull
  public final CirclePageIndicator pagerIndicator;

  @NonNull
  public final View toolbarLayout;

  /**
   * The implementation's setViewModel writes this field and also marks the binding dirty;
   * assigning the field directly schedules no rebind.
   */
  @Bindable
  public TrialViewModel mViewModel;

  public BenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPagerPlus benefitsViewPager, ButtonPlus button, CirclePageIndicator pagerIndicator,
      View toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitsViewPager = benefitsViewPager;
    this.button = button;
    this.pagerIndicator = pagerIndicator;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * In the implementation a null model is accepted, and the next executeBindings then passes null
   * text to the button.
   */
  public abstract void setViewModel(@Nullable TrialViewModel viewModel);
}
