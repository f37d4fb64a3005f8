/*
 * Declares the view handles and the view-model slot for the reach detail stats card; a subclass
 * supplies setViewModel and the actual binding. The constructor receives eight views and three
 * binding arguments, but keeps as fields only the four text views that later receive view-model
 * text.
 */
package app.reach.databinding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.reach.detail.ReachDetailStats;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ReachDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus labelText;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus valueText;

  /**
   * Stats object last passed to setViewModel; it may be null, in which case the subclass writes
   * null to all four text views.
   */
  public ReachDetailStats mViewModel;

  public ReachDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton reachDetailInfoBtn, TextViewPlus titleText,
      TextViewPlus reachDetailStatsClicksLabel, TextViewPlus subtitleText,
      TextViewPlus reachDetailStatsCtrLabel, TextViewPlus valueText,
      TextViewPlus reachDetailStatsViewsLabel, TextViewPlus labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
  }

  public abstract void setViewModel(@Nullable ReachDetailStats viewModel);
}
