/*
 * Holds the views of a dashboard list item layout as public final fields and leaves binding a
 * FeedbackDashboardListViewModel to a subclass. The constructor passes the binding component, root
 * view and observed-field count to ViewDataBinding, then stores each view. getViewModel returns
 * whatever the subclass's setViewModel last put in mViewModel.
 */
package feedback.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardListViewModel;

public abstract class FeedbackDashboardListBinding extends ViewDataBinding {
    public final TextViewPlus actionText;
    public final View contextView;
    public final TextViewPlus detailText;
    public final ImageView iconImage;
    public final TextViewPlus messageText;
    public final RelativeLayout rootLayout;
    public final TextViewPlus subtitleText;
    public final TextViewPlus titleText;
    /**
     * Null until the concrete binding's setViewModel assigns it; getViewModel only reads it back.
     */
    public FeedbackDashboardListViewModel mViewModel;

    public FeedbackDashboardListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View contextView
        , RelativeLayout rootLayout
        , TextViewPlus actionText
        , ImageView iconImage
        , TextViewPlus detailText
        , TextViewPlus messageText
        , TextViewPlus subtitleText
        , TextViewPlus titleText
        , LinearLayout layout
        ) {
        // Only these three arguments go to ViewDataBinding; the view arguments are kept on this
        // class's fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.contextView = contextView;
        this.rootLayout = rootLayout;
        this.actionText = actionText;
        this.iconImage = iconImage;
        this.detailText = detailText;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    public FeedbackDashboardListViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Abstract, so the concrete binding decides how a new view model is stored and pushed into the
     * views.
     */
    public abstract void setViewModel(FeedbackDashboardListViewModel ViewModel);
}
