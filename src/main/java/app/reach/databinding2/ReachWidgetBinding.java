/*
 * Declares the reach widget card binding: three included layout bindings (error, progress and the
 * reach stats block) and a ReachWidgetViewModel slot. The constructor receives the card's views
 * and includes, but keeps only the three include bindings as fields, storing the reachWidgetStats
 * argument as statsBinding. A fourth include, for the empty state, is held by the subclass, which
 * also supplies setViewModel and the binding that drives the includes.
 */
package app.reach.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.reach.ui.widget.ReachWidgetViewModel;
import com.priridex.droid.common.databinding.databinding.LayoutWidgetErrorDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutWidgetProgressBarDataBindingBinding;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ReachWidgetBinding extends ViewDataBinding {
  @NonNull
  public final LayoutWidgetErrorDataBindingBinding errorBinding;

  @NonNull
  public final LayoutWidgetProgressBarDataBindingBinding progressBinding;

  @NonNull
  public final ReachStatsBinding statsBinding;

  /**
   * View model whose stats field and base view model are passed down to the includes; it may be
   * null.
   */
  public ReachWidgetViewModel mViewModel;

  public ReachWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus getReachButton, TextViewPlus cardTitleTextView, CardView cardView,
      LayoutWidgetErrorDataBindingBinding errorBinding, ConstraintLayout reachRequestedLayout,
      ReachStatsBinding reachWidgetStats, LinearLayout reachWidgetContainer,
      ImageView reachWidgetStatsNoData, TextViewPlus reachWidgetStatsRequestSent,
      TextViewPlus reachWidgetStatsTitle, TextViewPlus reachWidgetStatsTitleFirst,
      LayoutWidgetProgressBarDataBindingBinding progressBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorBinding = errorBinding;
    this.statsBinding = reachWidgetStats;
    this.progressBinding = progressBinding;
  }

  public abstract void setViewModel(@Nullable ReachWidgetViewModel viewModel);
}
