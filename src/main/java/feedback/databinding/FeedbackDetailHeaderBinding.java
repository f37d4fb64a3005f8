/*
 * Abstract base for the feedback header card binding. It exposes the card, the icon and three text
 * views as public fields, and keeps the bound FeedbackDetailViewModel, whose setter
 * FeedbackDetailHeaderBindingImpl implements.
 */
package feedback.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.feedback.viewmodel.FeedbackDetailViewModel;

public abstract class FeedbackDetailHeaderBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;

    public final com.priridex.droid.common.ui.TextViewPlus dateView;

    public final android.widget.ImageView iconView;

    public final com.priridex.droid.common.ui.TextViewPlus titleView;

    public final com.priridex.droid.common.ui.TextViewPlus subtitleView;

    /**
     * Assigned by the subclass's setViewModel; a null model leads the subclass to bind null into
     * every view.
     */
    public FeedbackDetailViewModel viewModel;

    /**
     * The subclass supplies the views from its binding array in this parameter order. The local
     * field count sets how many observable slots the base class tracks.
     */
    public FeedbackDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.LinearLayout contentLl
        , android.widget.ImageView iconView
        , android.widget.LinearLayout recommendationLl
        , com.priridex.droid.common.ui.TextViewPlus titleView
        , com.priridex.droid.common.ui.TextViewPlus dateView
        , com.priridex.droid.common.ui.TextViewPlus subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.dateView = dateView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(FeedbackDetailViewModel viewModel);
}
