/*
 * Abstract data-binding base for a recommendation card. It keeps typed references to a bar graph,
 * four text views, the likes and dislikes containers and a card, and it declares the setter
 * through which a subclass receives the view model. The constructor passes the binding component,
 * the root view and the observed-field count to ViewDataBinding, and it stores only the views that
 * have fields here.
 */
package feedback.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.RootViewBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.graph.BaseBarGraph;
import com.priridex.droid.feedback.viewmodel.FeedbackRecommendationViewModel;

public abstract class FeedbackRecommendationBinding extends ViewDataBinding {
    /**
     * This field is not final, unlike the view fields. The subclass setter writes it, and the
     * start of each binding pass reads it.
     */
    public FeedbackRecommendationViewModel mRecommendationViewModel;
    public final BaseBarGraph barGraph;
    public final TextViewPlus titleText;
    public final TextViewPlus subtitleText;
    public final TextViewPlus valueText;
    public final TextViewPlus labelText;
    public final LinearLayout likesContainer;
    public final LinearLayout dislikesContainer;
    public final CardView cardView;
    public FeedbackRecommendationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView summaryCard, LinearLayout summaryLayout
        , BaseBarGraph barGraph, TextViewPlus titleText
        , TextViewPlus subtitleText, RelativeLayout dislikeView
        , TextViewPlus impressionsTitle, TextViewPlus valueText
        , TextViewPlus labelText, RelativeLayout likesView
        , LinearLayout likesContainer, LinearLayout dislikesContainer
        , CardView cardView, RootViewBinding rootView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barGraph = barGraph;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.likesContainer = likesContainer;
        this.dislikesContainer = dislikesContainer;
        this.cardView = cardView;
    }
        /**
         * The subclass implements this by storing the model, marking it dirty and scheduling a
         * rebind.
         */
        public abstract void setRecommendationViewModel(FeedbackRecommendationViewModel RecommendationViewModel);
}
