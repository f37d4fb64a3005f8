/*
 * Declares the abstract binding for the dashboard statistics card, which carries two bindable view
 * models: one for the widget and one for the stats. It keeps the content frame and the action
 * button as fields. A subclass implements the two setters that route each view model to the views.
 */
package feedback.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardStatsViewModel;
import com.priridex.droid.feedback.viewmodel.FeedbackWidgetViewModel;

public abstract class FeedbackDashboardStatsBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ButtonPlus actionButton;


  /**
   * Each view model field is written through its own setter. Both may be null, as the setter
   * parameters allow.
   */
  @Bindable
  public FeedbackWidgetViewModel mWidgetViewModel;
  @Bindable
  public FeedbackDashboardStatsViewModel mStatsViewModel;

  public FeedbackDashboardStatsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus titleView, CardView cardView,
      FrameLayout contentFrame, ButtonPlus actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.actionButton = actionButton;
  }

  public abstract void setWidgetViewModel(@Nullable FeedbackWidgetViewModel widgetViewModel);

  public abstract void setStatsViewModel(@Nullable FeedbackDashboardStatsViewModel statsViewModel);
}
