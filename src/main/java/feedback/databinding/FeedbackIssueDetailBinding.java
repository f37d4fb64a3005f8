/*
 * Declares the abstract binding for an issue detail screen, holding the app bar, a title and a
 * description text view, a network image view and two buttons. The fields are final and filled
 * once by the constructor from views a subclass has already located. A subclass implements
 * setViewModel to push an issue detail view model into these views, and the current one is kept in
 * mViewModel.
 */
package feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackIssueDetailViewModel;

public abstract class FeedbackIssueDetailBinding extends ViewDataBinding {

  /**
   * Marked non-null, so the constructor expects each stored view to exist in the layout.
   */
  @NonNull
  public final ButtonPlus primaryButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ButtonPlus secondaryButton;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus descriptionText;

  @NonNull
  public final NetworkImageView issueImage;

  @Bindable
  public FeedbackIssueDetailViewModel mViewModel;

  public FeedbackIssueDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus primaryButton, AppBarLayout appBar,
      ButtonPlus secondaryButton, TextViewPlus detailText, TextViewPlus titleText,
      TextViewPlus descriptionText, NetworkImageView issueImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.appBar = appBar;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.issueImage = issueImage;
  }

  public abstract void setViewModel(FeedbackIssueDetailViewModel viewModel);
}
