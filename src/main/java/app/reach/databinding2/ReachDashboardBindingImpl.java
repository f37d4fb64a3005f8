/*
 * Binds a SubscriptionsViewModel to the dashboard layout. The constructors map the inflated view
 * tree into indexed slots, and executeBindings copies the practice name into the practice text
 * view and hands the view model's BaseViewModel to the progress, empty and error includes.
 * dirtyFlags, guarded by synchronized(this), records what is stale: bit 1 for a base view model
 * change, 2 for a practice name change, 8 for a replaced view model and 16 for full invalidation.
 * setViewModel and the change handlers set bits and schedule a rebind. Each pass then takes and
 * clears the flags, refreshes the views whose masks match, and runs the includes' pending work.
 */
package app.reach.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.reach.BindingVariables;
import app.reach.databinding.ReachViewIds;
import app.reach.dashboard.injection.SubscriptionsViewModel;
import app.ui.binding.ToolbarTitleBinding;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutEmptyDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class ReachDashboardBindingImpl extends ReachDashboardBinding {

    /**
     * Describes the includes for mapBindings across 11 slots. Layout index 0 includes the white
     * progress and error-with-retry layouts into slots 4 and 5, and index 1 includes the empty
     * layout into slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_progress_data_binding_white",
                "layout_error_with_retry_data_binding"}, new int[]{4, 5},
                new int[]{R.layout.layout_progress_data_binding_white,
                        R.layout.layout_error_with_retry_data_binding});
        sIncludes.setIncludes(1, new String[]{"layout_empty_data_binding"}, new int[]{6},
                new int[]{R.layout.layout_empty_data_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ReachViewIds.reach_dashboard_practice_switcher, 7);
        sViewsWithIds.put(ReachViewIds.text_view_practice_label, 8);
        sViewsWithIds.put(ReachViewIds.image_view_clinic_down_arrow, 9);
        sViewsWithIds.put(ReachViewIds.reach_dashboard_recycler_view, 10);
    }

    public final LinearLayout rootContainer;
    public final LinearLayout contentContainer;
    public final LayoutProgressDataBindingWhiteBinding progressLayout;
    public final LayoutEmptyDataBindingBinding emptyLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with
     * exactly 16 before any binding pass runs.
     */
    public long dirtyFlags = ~0L;

    public ReachDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ReachDashboardBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The slot order matters here: 9 is the arrow image, 5 the error include, 7 the switcher
        // card, 10 the recycler, 8 the label and 2 the practice name text. The 3 is the local
        // field count, covering slots 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3, (ImageView) bindings[9],
                (LayoutErrorWithRetryDataBindingBinding) bindings[5], (CardView) bindings[7],
                (RecyclerPlusView) bindings[10], (TextViewPlus) bindings[8],
                (TextViewPlus) bindings[2]);
        // Slot 3 is passed to ToolbarTitleBinding only when the layout produced a view there.
        if (bindings[3] != null) {
            ToolbarTitleBinding.bind((View) bindings[3]);
        }
        
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        
        this.progressLayout = (LayoutProgressDataBindingWhiteBinding) bindings[4];
        // Links the include to this binding as its container, so the include's rebind requests go
        // through this binding.
        setContainedBinding(progressLayout);
        
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        
        this.emptyLayout = (LayoutEmptyDataBindingBinding) bindings[6];
        setContainedBinding(emptyLayout);
        
        setContainedBinding(errorLayout);
        practiceLabel.setTag(null);
        
        setRootTag(root);
        // Sets the full-refresh flag and schedules the first pass, so the views are filled even
        // before a view model is set; every read then yields null.
        invalidateAll();
    }

    /**
     * Runs one binding pass. For example, when only the practice name changes the flags are 2.
     * Then 2 & 27 enters the read block and 2 & 26 reads the name, while 2 & 25 is 0, so the base
     * view model is neither read nor pushed and only the text view is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a bit set while this pass runs is kept
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubscriptionsViewModel viewModel = mViewModel;
        String practiceName = null;
        BaseViewModel baseObservableField = null;
        ObservableField<String> practiceNameObservableField = null;

        // 27 is bits 1, 2, 8 and 16 together, the union of the two read masks below.
        if ((dirtyFlags & 27) != 0L) {

            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    // read SubscriptionsViewModel.practiceName
                    practiceNameObservableField = viewModel.getPracticeName();
                }
                // Registers slot 1 on the current field, so later changes arrive in onFieldChange
                // with localFieldId 1; a null field clears that registration.
                updateRegistration(1, practiceNameObservableField);


                if (practiceNameObservableField != null) {
                    // read SubscriptionsViewModel.practiceName.get()
                    practiceName = practiceNameObservableField.get();
                }
            }

            // 25 is bits 1, 8 and 16: the base view model is re-read when it changed, the view
            // model was replaced, or everything was invalidated.
            if ((dirtyFlags & 25) != 0) {
                BaseViewManagerImpl baseViewManager = null;
                if (viewModel != null) {
                    // read SubscriptionsViewModel.baseViewManager
                    baseViewManager = viewModel.getBaseViewManagerImpl();
                }
                if (baseViewManager != null) {
                    // read SubscriptionsViewModel.baseViewManager.baseViewModel
                    baseObservableField = baseViewManager.getBaseViewModel();
                }
                updateRegistration(0, baseObservableField);
            }
        }
        // batch finished
        if ((dirtyFlags & 25) != 0L) {
            // The same BaseViewModel, possibly null, goes to all three status includes.
            progressLayout.setBaseViewModel(baseObservableField);
            emptyLayout.setBaseViewModel(baseObservableField);
            errorLayout.setBaseViewModel(baseObservableField);
        }
        if ((dirtyFlags & 26) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.practiceLabel, practiceName);
        }
        // Runs pending work in the includes now, including what setBaseViewModel just queued, so
        // they update in this same pass.
        executeBindingsOn(progressLayout);
        executeBindingsOn(errorLayout);
        executeBindingsOn(emptyLayout);
    }

    /**
     * Sets exactly 16, dropping other pending bits, because 16 alone already matches every mask in
     * executeBindings; the includes are invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        progressLayout.invalidateAll();
        errorLayout.invalidateAll();
        emptyLayout.invalidateAll();
        requestRebind();
    }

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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((SubscriptionsViewModel) variable);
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
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseViewModel) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeErrorLayout((LayoutErrorWithRetryDataBindingBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Sets its bit only for a whole-object change (fieldId equal to BindingVariables.all). Any
     * other property id is ignored and returns false; onChangeTitle and onChangeErrorLayout follow
     * the same rule.
     */
    public final boolean onChangeViewModel(BaseViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeErrorLayout(LayoutErrorWithRetryDataBindingBinding ErrorLayout, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the view model, marks bit 8 and notifies listeners of the viewModel property before
     * scheduling a rebind. The new values are read in the next executeBindings, not here.
     */
    @Override
    public void setViewModel(SubscriptionsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
}
