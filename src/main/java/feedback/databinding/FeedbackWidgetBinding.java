/*
 * Declares the abstract binding for a feedback widget with no stored views, only the bound widget
 * view model kept in mWidgetViewModel. A subclass implements setWidgetViewModel to apply it.
 */
package feedback.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.feedback.viewmodel.FeedbackWidgetViewModel;

public abstract class FeedbackWidgetBinding extends ViewDataBinding {


    @Bindable
    public FeedbackWidgetViewModel mWidgetViewModel;

  public FeedbackWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setWidgetViewModel(@Nullable FeedbackWidgetViewModel widgetViewModel);
}
