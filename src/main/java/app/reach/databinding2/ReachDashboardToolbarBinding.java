/*
 * Base type for the performance detail screen's binding. It holds the container view, the empty
 * and error status includes, and the graph, switcher and stats includes. It also holds the
 * ReachPerformanceViewModel that the concrete class assigns in setViewModel.
 */
package app.reach.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.reach.detail.ReachPerformanceViewModel;

import com.priridex.droid.common.databinding.databinding.LayoutEmptyDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ReachDashboardToolbarBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final LayoutEmptyDataBindingBinding emptyLayout;

    public final LayoutErrorWithRetryDataBindingBinding errorLayout;

    public final ReachGraphBinding graphLayout;

    public final ReachSwitcherBinding switcherLayout;

    public final ReachDetailBinding statsLayout;

    /**
     * Holds the last view model given to setViewModel, which may be null.
     */
    public ReachPerformanceViewModel mViewModel;

    /**
     * Keeps the container and the five includes from the concrete constructor. The toolbar, its
     * button, title and subtitle views are passed in but not stored here.
     */
    public ReachDashboardToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container, LayoutEmptyDataBindingBinding emptyLayout
            , LayoutErrorWithRetryDataBindingBinding errorLayout, ReachGraphBinding graphLayout
            , ReachSwitcherBinding switcherLayout, ReachDetailBinding statsLayout, Toolbar toolbar
            , ImageButton toolbarButton, TextViewPlus toolbarSubtitle, TextViewPlus toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.graphLayout = graphLayout;
        this.switcherLayout = switcherLayout;
        this.statsLayout = statsLayout;
    }

    public abstract void setViewModel(ReachPerformanceViewModel viewModel);
}
