/*
 * Binds a ReachPerformanceViewModel to the performance detail screen. executeBindings reads the
 * view model's summary, active-status and chart state fields and its BaseViewModel. It then pushes
 * them into the stats, switcher and graph includes, the practice text view and the three status
 * layouts. dirtyFlags, guarded by synchronized(this), records what is stale: bit 1 summary state,
 * 2 active status, 8 chart state, 32 base view model, 512 view model replaced, 1024 full
 * invalidation. Each pass takes and clears the flags, refreshes the matching parts, then runs
 * pending work in all six includes.
 */
package app.reach.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.reach.BindingVariables;
import app.reach.databinding.ReachLayoutIds;
import app.reach.databinding.ReachViewIds;
import app.reach.detail.ReachDetailGraph;
import app.reach.detail.ReachDetailSelector;
import app.reach.detail.ReachDetailStats;
import app.reach.detail.ReachPerformanceViewModel;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutEmptyDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.TextViewPlus;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class ReachDashboardToolbarBindingImpl extends ReachDashboardToolbarBinding {

    /**
     * Describes 14 slots. Layout index 1 includes the progress, error and empty layouts at slots
     * 4, 5 and 6, and index 2 includes the detail selector, stats and graph layouts at slots 7, 8
     * and 9.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"layout_progress_data_binding_white",
                "layout_error_with_retry_data_binding", "layout_empty_data_binding"},
                new int[]{4, 5, 6}, new int[]{R.layout.layout_progress_data_binding_white,
                        R.layout.layout_error_with_retry_data_binding,
                        R.layout.layout_empty_data_binding});
        sIncludes.setIncludes(2, new String[]{"layout_reach_detail_selector",
                "layout_reach_detail_stats", "layout_reach_graph"}, new int[]{7, 8, 9},
                new int[]{ReachLayoutIds.layout_reach_detail_selector,
                        ReachLayoutIds.layout_reach_detail_stats,
                        ReachLayoutIds.layout_reach_graph});
        // The toolbar, its title, subtitle and button are looked up by id into slots 10 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ReachViewIds.toolbar, 10);
        sViewsWithIds.put(ReachViewIds.toolbar_title, 11);
        sViewsWithIds.put(ReachViewIds.toolbar_subtitle, 12);
        sViewsWithIds.put(ReachViewIds.toolbar_button, 13);
    }

    public final LinearLayout toolbarContainer;
    public final LinearLayout dashboardContainer;
    public final LayoutProgressDataBindingWhiteBinding progressLayout;
    public final TextViewPlus practiceText;
    /**
     * All bits are set at first, but the constructor's invalidateAll then leaves exactly 1024.
     */
    public long dirtyFlags = ~0;

    public ReachDashboardToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes,
                sViewsWithIds));
    }

    public ReachDashboardToolbarBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // 9 is the local field count, one per localFieldId case in onFieldChange. The slots passed
        // up are 2 container, 6 empty, 5 error, 9 graph, 7 switcher (the selector include) and 8
        // stats, then the toolbar views 10, 13, 12 and 11.
        super(bindingComponent, root, 9, (LinearLayout) bindings[2],
                (LayoutEmptyDataBindingBinding) bindings[6],
                (LayoutErrorWithRetryDataBindingBinding) bindings[5],
                (ReachGraphBinding) bindings[9], (ReachSwitcherBinding) bindings[7],
                (ReachDetailBinding) bindings[8], (Toolbar) bindings[10],
                (ImageButton) bindings[13], (TextViewPlus) bindings[12],
                (TextViewPlus) bindings[11]);
        
        this.dashboardContainer = (LinearLayout) bindings[0];
        this.dashboardContainer.setTag(null);
        
        this.toolbarContainer = (LinearLayout) bindings[1];
        this.toolbarContainer.setTag(null);
        
        this.progressLayout = (LayoutProgressDataBindingWhiteBinding) bindings[4];
        setContainedBinding(progressLayout);
        
        // Slot 3 is the text view that receives the chart's impression date stamp.
        this.practiceText = (TextViewPlus) bindings[3];
        this.practiceText.setTag(null);
        
        container.setTag(null);
        // Each include is attached as a contained binding, so its rebind requests route through
        // this binding.
        setContainedBinding(emptyLayout);
        setContainedBinding(errorLayout);
        setContainedBinding(graphLayout);
        setContainedBinding(switcherLayout);
        setContainedBinding(statsLayout);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * For example, a chart state change sets bit 8. Then 8 & 1579 enters the read block and 8 &
     * 1544 re-reads the chart and its date stamp. The other three masks give 0, so only the
     * practice text and the graph include get new values.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock keeps any bit set by another thread during
        // the pass for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReachPerformanceViewModel viewModel = mViewModel;
        String subtitle = null;
        ObservableField<ReachDetailGraph> graphStateObservableField = null;
        ReachDetailStats statsState = null;
        ReachDetailSelector selector = null;
        ObservableField<ReachDetailStats> summaryStateObservableField = null;
        ReachDetailGraph graphState = null;
        BaseViewModel baseObservableField = null;
        ObservableField<ReachDetailSelector> activeStatusStateObservableField = null;

        // 1579 is 1024, 512, 32, 8, 2 and 1 together, the union of the four read masks below.
        if ((dirtyFlags & 1579) != 0L) {

            // 1537 is 1024, 512 and 1: summary state is re-read on full invalidation, on view
            // model replacement, or on a change of the summary field.
            if ((dirtyFlags & 1537) != 0) {
                if (viewModel != null) {
                    // read ReachPerformanceViewModel.summaryState
                    summaryStateObservableField = viewModel.getSummaryState();
                }
                // Registers the summary field in slot 0 so its changes reach onFieldChange as case
                // 0; a null field drops the registration.
                updateRegistration(0, summaryStateObservableField);


                if (summaryStateObservableField != null) {
                    // read ReachPerformanceViewModel.summaryState.get()
                    statsState = summaryStateObservableField.get();
                }
            }
            // 1538 swaps bit 1 for bit 2, the active status field registered in slot 1.
            if ((dirtyFlags & 1538) != 0) {
                if (viewModel != null) {
                    // read ReachPerformanceViewModel.activeStatusState
                    activeStatusStateObservableField = viewModel.getActiveStatusState();
                }
                updateRegistration(1, activeStatusStateObservableField);


                if (activeStatusStateObservableField != null) {
                    // read ReachPerformanceViewModel.activeStatusState.get()
                    selector = activeStatusStateObservableField.get();
                }
            }
            // 1544 uses bit 8, the chart field registered in slot 3. The subtitle comes from the
            // chart value, so it stays null when the view model, field or value is null.
            if ((dirtyFlags & 1544) != 0) {
                if (viewModel != null) {
                    // read ReachPerformanceViewModel.chartState
                    graphStateObservableField = viewModel.getChartState();
                }
                updateRegistration(3, graphStateObservableField);


                if (graphStateObservableField != null) {
                    // read ReachPerformanceViewModel.chartState.get()
                    graphState = graphStateObservableField.get();
                }


                if (graphState != null) {
                    // read ReachDetailGraph.impressionDateStamp
                    subtitle = graphState.getImpressionDateStamp();
                }
            }
            // 1568 uses bit 32. The BaseViewModel is reached through the view model's view manager
            // and registered in slot 5; a missing manager gives null.
            if ((dirtyFlags & 1568) != 0) {
                if (viewModel != null) {
                    // read ReachPerformanceViewModel.viewManager
                    BaseViewManagerImpl viewModelViewManager = viewModel.getBaseViewManagerImpl();

                    // read ReachPerformanceViewModel.viewManager.baseViewModel
                    baseObservableField = (viewModelViewManager != null) ?
                            viewModelViewManager.getBaseViewModel() : null;
                }
                updateRegistration(5, baseObservableField);
            }
        }
        // batch finished
        if ((dirtyFlags & 1568) != 0L) {
            progressLayout.setBaseViewModel(baseObservableField);
            emptyLayout.setBaseViewModel(baseObservableField);
            errorLayout.setBaseViewModel(baseObservableField);
        }
        // Chart state feeds both the date stamp text and the graph include, so the two always
        // refresh together.
        if ((dirtyFlags & 1544) != 0L) {
            this.practiceText.setText(subtitle);
            graphLayout.setViewModel(graphState);
        }
        // The switcher and stats includes each get their own state object, possibly null, and
        // refresh independently of the chart.
        if ((dirtyFlags & 1538) != 0L) {
            switcherLayout.setViewModel(selector);
        }
        if ((dirtyFlags & 1537) != 0L) {
            statsLayout.setViewModel(statsState);
        }
        // Runs pending work in every include now, so the values set above show in this same pass.
        executeBindingsOn(progressLayout);
        executeBindingsOn(errorLayout);
        executeBindingsOn(emptyLayout);
        executeBindingsOn(switcherLayout);
        executeBindingsOn(statsLayout);
        executeBindingsOn(graphLayout);
    }

    /**
     * Setting exactly 1024 replaces any pending bits, because 1024 matches all four masks; each
     * include is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1024;
        }
        progressLayout.invalidateAll();
        errorLayout.invalidateAll();
        emptyLayout.invalidateAll();
        switcherLayout.invalidateAll();
        statsLayout.invalidateAll();
        graphLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any flag set or any of the six includes has some.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (switcherLayout.hasPendingBindings()) {
            return true;
        }
        if (statsLayout.hasPendingBindings()) {
            return true;
        }
        if (graphLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the viewModel id is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((ReachPerformanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
        switcherLayout.setLifecycleOwner(lifecycleOwner);
        statsLayout.setLifecycleOwner(lifecycleOwner);
        graphLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId matches the slot given to updateRegistration: 0 summary state, 1 active status,
     * 3 chart state, 5 base view model. Unlisted ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectorState((ObservableField<ReachDetailStats>) object, fieldId);
            case 1 :
                return onChangeSwitcherData((ObservableField<ReachDetailSelector>) object, fieldId);
            case 2 :
                return onChangeSwitcherLayout((ReachSwitcherBinding) object, fieldId);
            case 3 :
                return onChangeLabelText((ObservableField<ReachDetailGraph>) object, fieldId);
            case 4 :
                return onChangeErrorLayout(
                        (LayoutErrorWithRetryDataBindingBinding) object, fieldId);
            case 5 :
                return onChangeViewModel((BaseViewModel) object, fieldId);
            case 6 :
                return onChangeStatsLayout((ReachDetailBinding) object, fieldId);
            case 7 :
                return onChangeEmptyLayout(
                        (LayoutEmptyDataBindingBinding) object, fieldId);
            case 8 :
                return onChangeGraphLayout((ReachGraphBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Like every handler below, it sets its bit only for a whole-object change (fieldId equal to
     * BindingVariables.all) and returns false for any other property id.
     */
    public final boolean onChangeSelectorState(
            ObservableField<ReachDetailStats> SelectorState, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSwitcherData(
            ObservableField<ReachDetailSelector> SwitcherData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSwitcherLayout(ReachSwitcherBinding SwitcherLayout, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLabelText(ObservableField<ReachDetailGraph> LabelText, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeErrorLayout(
            LayoutErrorWithRetryDataBindingBinding ErrorLayout, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModel(BaseViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStatsLayout(ReachDetailBinding StatsLayout, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEmptyLayout(LayoutEmptyDataBindingBinding EmptyLayout, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeGraphLayout(ReachGraphBinding GraphLayout, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the view model and marks bit 512, so the next pass re-reads all four values; nothing
     * is read here.
     */
    @Override
    public void setViewModel(ReachPerformanceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 512;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
}
