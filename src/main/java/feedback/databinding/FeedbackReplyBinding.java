/*
 * Declares the abstract binding for the reply card, exposing the reply text field and the send
 * button. It binds to the same detail view model type as the detail screen, so a subclass can read
 * and write the reply draft and submit through that model.
 */
package feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackDetailViewModel;

public abstract class FeedbackReplyBinding extends ViewDataBinding {

  @NonNull
  public final EditTextPlus replyEditText;

  @NonNull
  public final ButtonPlus sendButton;

  @Bindable
  public FeedbackDetailViewModel mViewModel;

  public FeedbackReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus cardTitle, EditTextPlus replyEditText,
      ButtonPlus sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replyEditText = replyEditText;
    this.sendButton = sendButton;
  }

  public abstract void setViewModel(FeedbackDetailViewModel viewModel);
}
