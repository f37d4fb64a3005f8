/*
 * Base type for the dashboard screen's binding, fixing the fields the concrete binding fills and
 * the setViewModel hook it implements. Those fields are the error include, a text view and the
 * SubscriptionsViewModel.
 */
package app.reach.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.reach.dashboard.injection.SubscriptionsViewModel;

import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ReachDashboardBinding extends ViewDataBinding {

    public final LayoutErrorWithRetryDataBindingBinding errorLayout;

    public final TextViewPlus practiceLabel;

    public SubscriptionsViewModel mViewModel;

    /**
     * Of the views passed in, only the error include and the practice-name text view are kept.
     */
    public ReachDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageViewClinicDownArrow, LayoutErrorWithRetryDataBindingBinding layoutError
            , CardView reachDashboardPracticeSwitcher, RecyclerPlusView reachDashboardRecyclerView
            , TextViewPlus textViewPracticeLabel, TextViewPlus textViewPracticeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorLayout = layoutError;
        // practiceLabel holds textViewPracticeName, the view whose text the subclass sets.
        this.practiceLabel = textViewPracticeName;
    }

    public abstract void setViewModel(SubscriptionsViewModel viewModel);
}
