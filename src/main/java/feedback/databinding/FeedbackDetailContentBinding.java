/*
 * Abstract base for the reply-card binding. It holds the four content views and the bound
 * FeedbackDetailViewModel, and leaves setting and binding the model to a subclass such as
 * DoctorReplyContentBindingImpl.
 */
package feedback.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.feedback.viewmodel.FeedbackDetailViewModel;

public abstract class FeedbackDetailContentBinding extends ViewDataBinding {

    public final com.priridex.droid.common.ui.TextViewPlus titleView;

    public final com.priridex.droid.common.ui.TextViewPlus bodyView;

    public final com.priridex.droid.common.network.ui.BezelImageView avatarView;

    public final com.priridex.droid.common.ui.TextViewPlus dateView;

    /**
     * Assigned by the subclass's setViewModel; it may be null, in which case the views are bound
     * with null values.
     */
    public FeedbackDetailViewModel viewModel;

    /**
     * Subclasses must pass the views in this order: title, avatar, body, date. The local field
     * count is the number of observable slots the subclass uses.
     */
    public FeedbackDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.priridex.droid.common.ui.TextViewPlus titleView
        , com.priridex.droid.common.network.ui.BezelImageView avatarView
        , com.priridex.droid.common.ui.TextViewPlus bodyView
        , com.priridex.droid.common.ui.TextViewPlus dateView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.bodyView = bodyView;
        this.dateView = dateView;
    }

    public abstract void setViewModel(FeedbackDetailViewModel viewModel);
}
