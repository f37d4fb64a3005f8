/*
 * Abstract binding for the error-and-retry layout. It exposes the retry button, the message text
 * and the root container, holds a BaseFeedbackViewModel, and leaves setViewModel to a subclass.
 */
package feedback.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.feedback.viewmodel.BaseFeedbackViewModel;

public abstract class FeedbackWriteReplyBinding extends ViewDataBinding {

    public final com.priridex.droid.common.ui.ButtonPlus retryButton;

    public final com.priridex.droid.common.ui.TextViewPlus messageView;

    public final android.widget.LinearLayout rootContainer;

    public BaseFeedbackViewModel viewModel;

    /**
     * The views arrive in this order from the subclass's binding array. The local field count is
     * the number of observable slots that subclass uses.
     */
    public FeedbackWriteReplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.priridex.droid.common.ui.ButtonPlus retryButton
        , com.priridex.droid.common.ui.TextViewPlus messageView
        , android.widget.ImageView imageView
        , android.widget.LinearLayout rootContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.messageView = messageView;
        this.rootContainer = rootContainer;
    }

    public abstract void setViewModel(BaseFeedbackViewModel viewModel);
}
