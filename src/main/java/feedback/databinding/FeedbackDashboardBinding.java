/*
 * Declares the abstract binding for the feedback dashboard screen. It exposes the app bar, tab
 * strip and view pager found in the inflated layout, along with the bound dashboard view model. A
 * subclass fills these fields through the constructor and supplies setViewModel, which decides how
 * a new view model reaches the views.
 */
package feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.priridex.droid.common.ui.TabLayoutPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardViewModel;

public abstract class FeedbackDashboardBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayoutPlus tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  public FeedbackDashboardViewModel mViewModel;

  public FeedbackDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TabLayoutPlus tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(FeedbackDashboardViewModel viewModel);
}
