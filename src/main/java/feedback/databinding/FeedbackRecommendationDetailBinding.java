/*
 * Declares the binding for a recommendation detail screen. It keeps the RecyclerView as a public
 * field and leaves assigning a FeedbackRecommendationDetailViewModel to a subclass through
 * setViewModel.
 */
package feedback.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackRecommendationDetailViewModel;

public abstract class FeedbackRecommendationDetailBinding extends ViewDataBinding {
    public final RecyclerView feedbackRecommendationDetailRv;
    /**
     * Null until the concrete binding's setViewModel assigns it.
     */
    public FeedbackRecommendationDetailViewModel mViewModel;

    public FeedbackRecommendationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView feedbackRecommendationDetailRv
        , Toolbar feedbackRecommendationDetailToolbar
        , TextViewPlus feedbackRecommendationDetailToolbarTitleTv
        ) {
        // Only these three arguments go to ViewDataBinding; of the views, only the RecyclerView is
        // stored on a field.
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackRecommendationDetailRv = feedbackRecommendationDetailRv;
    }
    public abstract void setViewModel(FeedbackRecommendationDetailViewModel ViewModel);
}
