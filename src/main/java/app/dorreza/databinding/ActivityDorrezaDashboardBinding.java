/*
 * Declares the binding surface of the dashboard screen layout. It holds thirteen view references
 * fixed at construction and two bound variables, a view model and a dashboard state. A concrete
 * subclass stores these variables and pushes their values into the views when bindings execute.
 */
package app.dorreza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.dorreza.dashboard.DorrezaDashboardViewModel;

import dorreza.dashboard.di.DorrezaDashboardState;

public abstract class ActivityDorrezaDashboardBinding extends ViewDataBinding {
  /**
   * Starts null; the subclass's executeBindings reads its bindable text and visibility fields from
   * here.
   */
  public DorrezaDashboardViewModel mViewModel;

  /**
   * Starts null; the subclass does not apply it to any view declared here, but hands it to the
   * included stats layout's binding.
   */
  public DorrezaDashboardState mDashboardState;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final LinearLayout trendingCardLayout;

  @NonNull
  public final LinearLayout publishLayout;

  @NonNull
  public final TextViewPlus articleCountText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextViewPlus labelText;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final TextViewPlus headerText;

  @NonNull
  public final LinearLayout trendingLayout;

  @NonNull
  public final CardView statsCard;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Views arrive in the fixed order in which the subclass casts them out of its mapped bindings
   * array, so reordering these parameters means reordering those casts too.
   */
  public ActivityDorrezaDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView scrollView, LinearLayout progressLayout,
      TextViewPlus titleText, LinearLayout trendingCardLayout, CardView trendingCardView,
      LinearLayout trendingFragment, LinearLayout publishLayout, TextViewPlus articleCountText,
      View emptyView, TextViewPlus labelText, TextViewPlus subtitleText,
      TextViewPlus welcomeCardMessage, TextViewPlus headerText, CardView yourArticleCardView,
      LinearLayout yourArticleFragment, LinearLayout trendingLayout, CardView statsCard,
      LinearLayout insightsLinearLayout, LinearLayout rootLayout, CardView startWritingCardView) {
    // The local field count sizes the base class's table of observed objects; the subclass passes
    // 12, one per registration slot 0 to 11.
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.progressLayout = progressLayout;
    this.titleText = titleText;
    this.trendingCardLayout = trendingCardLayout;
    this.publishLayout = publishLayout;
    this.articleCountText = articleCountText;
    this.emptyView = emptyView;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.headerText = headerText;
    this.trendingLayout = trendingLayout;
    this.statsCard = statsCard;
    this.rootLayout = rootLayout;
  }

  /**
   * Implementations store the state, mark it dirty and request a rebind; null is accepted.
   */
  public abstract void setDashboardState(@Nullable DorrezaDashboardState dashboardState);

  /**
   * Implementations also start observing the new view model so its changes trigger rebinds.
   */
  public abstract void setViewModel(@Nullable DorrezaDashboardViewModel viewModel);
}
