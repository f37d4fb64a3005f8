/*
 * Declares the abstract binding for the feedback detail screen, keeping the toolbar's title and
 * subtitle text views and the support button as fields. A subclass supplies setViewModel, which
 * carries a detail view model into these views and into the nested detail layout.
 */
package feedback.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackDetailViewModel;

public abstract class FeedbackDetailBinding extends ViewDataBinding {

  @NonNull
  public final TextViewPlus toolbarSubtitle;

  @NonNull
  public final ImageButton supportButton;

  @NonNull
  public final TextViewPlus toolbarTitle;

  /**
   * Holds the current detail view model; subclasses write it in setViewModel.
   */
  @Bindable
  public FeedbackDetailViewModel mViewModel;

  public FeedbackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextViewPlus toolbarSubtitle,
      ImageButton supportButton, TextViewPlus toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarSubtitle = toolbarSubtitle;
    this.supportButton = supportButton;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setViewModel(FeedbackDetailViewModel viewModel);
}
