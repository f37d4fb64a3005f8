/*
 * Binds a DorrezaWidgetViewModel and a DorrezaDashboardState onto the widget card. The widget
 * model drives the card's visibility through its loading field, the read-more click, and the
 * models of three included layouts. The stats state is handed as is to the included stats binding.
 * Four dirty bits record what changed: loading, widget model, stats state and full refresh.
 * executeBindings reads them once, updates views and child setters, and leaves changes inside the
 * stats state to the stats binding.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.dorreza.BR;
import app.dorreza.LayoutIds;
import app.dorreza.ViewIds;
import dorreza.dashboard.di.DorrezaDashboardState;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutWidgetErrorDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutWidgetProgressBarDataBindingBinding;
import com.priridex.droid.dorreza.widget.DorrezaWidgetViewModel;

/**
 * Outer dorreza widget. It owns four included bindings and forwards invalidation, pending
 * checks and the lifecycle owner to them. It runs their bindings after its own, inside the same
 * pass.
 */
public class LayoutWidgetDorrezaBindingImpl extends LayoutWidgetDorrezaBinding  {

    /**
     * Twelve binding slots; each setIncludes call names the parent view index and the slot its
     * included binding takes, e.g. item_dorreza_stats inside view 2 (statsFrame) lands in
     * bindings[6].
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id alone get slots 10 and 11 and go only to the base constructor, which does
     * not keep them.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LayoutWidgetNoDorrezaBinding noDorreza;
    @NonNull
    public final FrameLayout statsFrame;
    @NonNull
    public final ItemDorrezaStatsBinding statsBinding;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final LayoutWidgetProgressBarDataBindingBinding progressLayout;
    @NonNull
    public final LinearLayout errorContainer;
    @NonNull
    public final LayoutWidgetErrorDataBindingBinding errorLayout;
    /**
     * Created on first need in executeBindings and then reused; each pass only re-points it at the
     * current model.
     */
    @Nullable
    public DorrezaWidgetViewModelOnDashboardClickAndroidViewViewOnClickListener mViewModelOnDashboardClickAndroidViewViewOnClickListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
            0, new String[] {"layout_widget_no_dorreza"},
            new int[] {9},
            new int[] {LayoutIds.layout_widget_no_dorreza});
        sIncludes.setIncludes(
            2, new String[] {"item_dorreza_stats"},
            new int[] {6},
            new int[] {LayoutIds.item_dorreza_stats});
        sIncludes.setIncludes(
            3, new String[] {"layout_widget_progress_bar_data_binding"},
            new int[] {7},
            new int[] {R.layout.layout_widget_progress_bar_data_binding});
        sIncludes.setIncludes(
            4, new String[] {"layout_widget_error_data_binding"},
            new int[] {8},
            new int[] {R.layout.layout_widget_error_data_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.layout_dorreza_widget_dashboard, 10);
        sViewsWithIds.put(ViewIds.card_title, 11);
    }


    public LayoutWidgetDorrezaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public LayoutWidgetDorrezaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for viewModel.loading and 1 for the widget model itself.
        super(bindingComponent, root, 2
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[5]
            );
        this.cardView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.noDorreza = (LayoutWidgetNoDorrezaBinding) bindings[9];
        // setContainedBinding makes the child send its rebind requests through this binding, so
        // its pass runs inside this binding's executeBindings.
        setContainedBinding(this.noDorreza);
        this.statsFrame = (android.widget.FrameLayout) bindings[2];
        this.statsFrame.setTag(null);
        this.statsBinding = (ItemDorrezaStatsBinding) bindings[6];
        setContainedBinding(this.statsBinding);
        this.progressContainer = (android.widget.LinearLayout) bindings[3];
        this.progressContainer.setTag(null);
        this.progressLayout = (com.priridex.droid.common.databinding.databinding.LayoutWidgetProgressBarDataBindingBinding) bindings[7];
        setContainedBinding(this.progressLayout);
        this.errorContainer = (android.widget.LinearLayout) bindings[4];
        this.errorContainer.setTag(null);
        this.errorLayout = (com.priridex.droid.common.databinding.databinding.LayoutWidgetErrorDataBindingBinding) bindings[8];
        setContainedBinding(this.errorLayout);
        this.readMoreBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 matches all three masks in executeBindings (0xb, 0xa, 0xc), so the next pass
            // re-reads loading, rebuilds the listener and re-sets every child model.
            mDirtyFlags = 0x8L;
        }
        // Each child is invalidated as well, so its next pass rebinds all of its own views and not
        // only what the setters below mark.
        statsBinding.invalidateAll();
        progressLayout.invalidateAll();
        errorLayout.invalidateAll();
        noDorreza.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any child has dirty bits, because the children's bindings run
        // inside this binding's pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statsBinding.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (noDorreza.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Both model ids are accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.statsViewModel == variableId) {
            setStatsViewModel((DorrezaDashboardState) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DorrezaWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatsViewModel(@Nullable DorrezaDashboardState statsViewModel) {
        // The state is not registered in a slot here, so its field changes never set bits in this
        // binding; only replacing it sets 0x4, which makes the next pass hand it to statsBinding.
        this.mStatsViewModel = statsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statsViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DorrezaWidgetViewModel ViewModel) {
        // Registering the model in slot 1 lets its BR.all notifications reach onViewModelChanged;
        // a null model just removes the previous listener.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in 0xb and 0xa, so the next pass re-reads loading and re-sets the click
            // listener and the three child models.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding receives the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        statsBinding.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        noDorreza.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model's loading field and slot 1 the model itself; true requests a rebind,
        // and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((DorrezaWidgetViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A loading change sets 0x1, which matches only 0xb: the card's visibility is rebound while
     * the listener, child models and stats stay as they are.
     */
    public final boolean onLoadingChanged(com.priridex.droid.common.databinding.BindableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit as setViewModel, so loading is read again (its object may have been
     * swapped) and the children receive the model again.
     */
    public final boolean onViewModelChanged(DorrezaWidgetViewModel ViewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies then zeroes the flags under the lock; bits set while this pass runs cause another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DorrezaWidgetViewModel viewModel = mViewModel;
        DorrezaDashboardState statsViewModel = mStatsViewModel;
        com.priridex.droid.common.databinding.BindableBoolean viewModelLoading = null;
        DorrezaWidgetViewModelOnDashboardClickAndroidViewViewOnClickListener viewModelOnDashboardClickAndroidViewViewOnClickListener = null;

        // 0xb is bits 0, 1 and 3: loading is re-read on a loading change, a model change or a full
        // refresh, but not when only the stats state changed (0x4).
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Moves slot 0's listener to the current loading object, or drops it when the
                // model is null.
                updateRegistration(0, viewModelLoading);

                // The stub is made once and reused; setValue returns null for a null model, so the
                // button's listener is cleared instead of pointing at a removed model.
                if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
                    // read ViewModelOnDashboardClickAndroidViewViewOnClickListener
                    viewModelOnDashboardClickAndroidViewViewOnClickListener = (((mViewModelOnDashboardClickAndroidViewViewOnClickListener == null) ? (mViewModelOnDashboardClickAndroidViewViewOnClickListener = new DorrezaWidgetViewModelOnDashboardClickAndroidViewViewOnClickListener()) : mViewModelOnDashboardClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.cardView, viewModelLoading);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Child setters run before the executeBindingsOn calls below, so the bits they set are
            // handled in this same pass.
            this.noDorreza.setViewModel(viewModel);
            this.progressLayout.setBaseViewModel(viewModel);
            this.errorLayout.setBaseViewModel(viewModel);
            this.readMoreBtn.setOnClickListener(viewModelOnDashboardClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Bit 0x4 (new state) or 0x8 (full refresh) passes the state down; with only 0x1 or
            // 0x2 set the stats binding keeps its current state.
            this.statsBinding.setViewModel(statsViewModel);
        }
        // Runs each child's pending bindings now, inside this pass, in this fixed order.
        executeBindingsOn(statsBinding);
        executeBindingsOn(progressLayout);
        executeBindingsOn(errorLayout);
        executeBindingsOn(noDorreza);
    }
    // Listener Stub Implementations
    public static class DorrezaWidgetViewModelOnDashboardClickAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        /**
         * The model captured at the last pass that saw bit 0x2 or 0x8.
         */
        public DorrezaWidgetViewModel value;
        /**
         * Returns itself only for a non-null model, so the result can go straight to
         * setOnClickListener and a null model clears the listener.
         */
        public DorrezaWidgetViewModelOnDashboardClickAndroidViewViewOnClickListener setValue(DorrezaWidgetViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onDashboardClick on the captured model.
            this.value.onDashboardClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): statsViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
