/*
 * Holds the detail screen's view references and the view model field that a concrete subclass
 * fills and binds. The constructor only stores references that are already resolved. The view
 * model reaches the screen later, through the abstract setter.
 */
package feedback.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackDetailViewModel;

/**
 * Base class holding the detail screen's views and its two included bindings. The subclass
 * supplies the view model setter.
 */
public abstract class LayoutFeedbackDetailBinding extends ViewDataBinding {
    /**
     * Not final and never assigned here, so it stays null until the subclass's setter stores a
     * view model.
     */
    public FeedbackDetailViewModel mViewModel;
    public final LinearLayout contentContainer;
    public final LinearLayout footerContainer;
    /**
     * headerBinding and progressBinding are bindings of included layouts, not plain views.
     */
    public final FeedbackDetailContentBinding headerBinding;
    public final FeedbackReplyBinding progressBinding;
    public final ButtonPlus retryButton;
    public final FrameLayout fragmentContainer;
    /**
     * _localFieldCount is handed to ViewDataBinding unchanged. The Impl passes 5, which matches
     * its observed slots 0..4.
     */
    public LayoutFeedbackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentContainer, NestedScrollView feedbacksScroll
        , LinearLayout footerContainer, FeedbackDetailContentBinding headerBinding
        , FeedbackReplyBinding progressBinding, ButtonPlus retryButton
        , FrameLayout fragmentContainer
        ) {
        // ViewDataBinding sizes its observer slots from _localFieldCount here. The subclass later
        // fills those slots with updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.footerContainer = footerContainer;
        this.headerBinding = headerBinding;
        this.progressBinding = progressBinding;
        this.retryButton = retryButton;
        this.fragmentContainer = fragmentContainer;
    }
        /**
         * The Impl registers the model in slot 4, stores it in mViewModel, marks it dirty and
         * requests a rebind.
         */
        public abstract void setDetailViewModel(FeedbackDetailViewModel viewModel);
}
