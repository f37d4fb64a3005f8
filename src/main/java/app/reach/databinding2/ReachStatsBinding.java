/*
 * Declares the views and the view-model slot for the reach stats block: six text views that show
 * values, a divider, and a ReachWidgetStats slot. The constructor receives twelve views from the
 * layout, including three caption labels, a container and a button, but stores only the divider
 * and the six value text views. A subclass supplies setViewModel and the binding.
 */
package app.reach.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.reach.ui.widget.ReachWidgetStats;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ReachStatsBinding extends ViewDataBinding {
  @NonNull
  public final View divider2;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus viewRequested;

  @NonNull
  public final TextViewPlus viewsText;

  @NonNull
  public final TextViewPlus summaryText;

  @NonNull
  public final TextViewPlus subscriptionsCount;

  @NonNull
  public final TextViewPlus clicksText;

  /**
   * Stats last passed to setViewModel; it may be null. ReachWidgetBindingImpl fills it from the
   * widget view model's observable stats field.
   */
  public ReachWidgetStats mViewModel;

  public ReachStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider2, TextViewPlus titleText, TextViewPlus reachDetailStatsClicksLabel,
      TextViewPlus viewRequested, TextViewPlus reachDetailStatsCtrLabel,
      TextViewPlus subscriptionsCount, TextViewPlus reachDetailStatsViewsLabel,
      TextViewPlus clicksText, ConstraintLayout reachWidgetContainer,
      TextViewPlus summaryText, TextViewPlus viewsText,
      ButtonPlus viewAllSubscriptionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider2 = divider2;
    this.titleText = titleText;
    this.viewRequested = viewRequested;
    this.subscriptionsCount = subscriptionsCount;
    this.clicksText = clicksText;
    this.summaryText = summaryText;
    this.viewsText = viewsText;
  }

  public abstract void setViewModel(@Nullable ReachWidgetStats viewModel);
}
