/*
 * Binds a FilterViewModel to the filter card. The label string goes to filterTitle, and the view
 * manager's BaseViewModel goes to the included progress, error and empty layouts. Setters and
 * observer callbacks set bits in mDirtyFlags and request a rebind. The bits are 0x1 for a
 * BaseViewModel change, 0x2 for a label change, 0x4 for a new view model and 0x8 for everything.
 * executeBindings takes and clears the bits under the lock, re-reads only the sources whose bits
 * are set, re-registers the observed objects, then updates views and runs the three included
 * bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources3.BindingVariables;
import app.resources3.ViewIds;
import app.filters.injection.FilterViewModel;
import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutEmptyDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FilterBinding extends FilterBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The size 9 matches the nine binding slots given to mapBindings. Slot 0 is the root that
        // holds the includes, and they land in slots 2, 3 and 4 in the same order as the layout
        // names and resource ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_progress_data_binding_white", "layout_error_with_retry_data_binding", "layout_empty_data_binding"},
                new int[]{2, 3, 4}, new int[]{R.layout.layout_progress_data_binding_white, R.layout.layout_error_with_retry_data_binding, R.layout.layout_empty_data_binding});
        // Slots 5 to 8 are views found by id only; they carry no binding expressions and go
        // straight to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card_view_1, 5);
        sViewsWithIds.put(ViewIds.rt_filter_recycler_view, 6);
        sViewsWithIds.put(ViewIds.rt_btn_filter_add_more, 7);
        sViewsWithIds.put(ViewIds.rt_btn_filter_submit, 8);
    }

    @NonNull
    public final LayoutProgressDataBindingWhiteBinding progressLayout;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LayoutErrorWithRetryDataBindingBinding errorLayout;
    @NonNull
    public final LayoutEmptyDataBindingBinding emptyLayout;

    public FilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves two observer slots. Slot 0 is the BaseViewModel and slot 1 is
        // the label ObservableField, matching the updateRegistration calls and the onFieldChange
        // cases.
        super(bindingComponent, root, 2
                , (CardView) bindings[5]
                , (ButtonPlus) bindings[7]
                , (ButtonPlus) bindings[8]
                , (RecyclerPlusView) bindings[6]
                , (TextViewPlus) bindings[1]
        );
        this.progressLayout = (LayoutProgressDataBindingWhiteBinding) bindings[2];
        // setContainedBinding links each included binding to this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.progressLayout);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.errorLayout = (LayoutErrorWithRetryDataBindingBinding) bindings[3];
        setContainedBinding(this.errorLayout);
        this.emptyLayout = (LayoutEmptyDataBindingBinding) bindings[4];
        setContainedBinding(this.emptyLayout);
        this.filterTitle.setTag(null);
        setRootTag(root);

        // Runs at construction so the first pass binds every value rather than only those set
        // later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the all bit, so a plain assignment is enough. Every mask in executeBindings
            // includes it; for example 0x8 & 0xe = 0x8 and 0x8 & 0xd = 0x8, so both read branches
            // run.
            mDirtyFlags = 0x8L;
        }
        progressLayout.invalidateAll();
        errorLayout.invalidateAll();
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        if (BindingVariables.model == variableId) {
            setViewModel((FilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both 0xe and 0xd, so a new view model re-reads both the label and the
            // view manager's BaseViewModel.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    public final boolean onBaseViewModelChanged(BaseViewModel BaseViewModel, int fieldId) {
        // Only a change reported with the viewModel field id marks 0x1. That bit is in 0xd but not
        // 0xe, so only the included layouts are updated and the title is left alone.
        if (fieldId == BindingVariables.viewModel) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFilterTextChanged(ObservableField<String> filterText, int fieldId) {
        // Sets 0x2 only when fieldId equals BindingVariables._all, the id an ObservableField
        // sends on set. Any other change to the label returns false.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Any other slot falls
        // through to false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onBaseViewModelChanged((BaseViewModel) object, fieldId);
            case 1:
                return onFilterTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings receive the same lifecycle owner as this binding, so all four
        // observe with one owner.
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A setter that runs during the
            // binding pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterViewModel viewModel = mViewModel;
        String viewModelFilterLabelGet = null;
        BaseViewManagerImpl viewModelViewManager = null;
        BaseViewModel viewModelViewManagerBaseViewModel = null;
        ObservableField<String> viewModelFilterLabel = null;


        // 0xf is the union of all four bits; when it is zero, nothing is read or written and only
        // the included bindings run.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe is the label bit 0x2, the model bit 0x4 and the all bit 0x8. For example, flags
            // of 0x1 alone give 0x1 & 0xe = 0, so the label is not re-read.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.filterLabel
                        viewModelFilterLabel = viewModel.getFilterLabel();
                    }
                // Registration runs even when the label is null. Registering null drops the
                // observer on the previous label, so a replaced view model's label no longer
                // triggers rebinds.
                updateRegistration(1, viewModelFilterLabel);


                if (viewModelFilterLabel != null) {
                    // read viewModel.filterLabel.get()
                    viewModelFilterLabelGet = viewModelFilterLabel.get();
                }
            }
            // 0xd is 0x1, 0x4 and 0x8, leaving out only the label bit.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.viewManager
                        viewModelViewManager = viewModel.getViewManager();
                    }


                    if (viewModelViewManager != null) {
                        // read viewModel.viewManager.baseViewModel
                        viewModelViewManagerBaseViewModel = viewModelViewManager.getBaseViewModel();
                    }
                // Slot 0 follows the current view manager's BaseViewModel. A null view model or
                // view manager registers null here.
                updateRegistration(0, viewModelViewManagerBaseViewModel);
            }
        }


        // Uses the same masks as the read branches, so views only get values read in this pass. If
        // the view model or view manager is missing, the included layouts receive null.
        if ((dirtyFlags & 0xdL) != 0) {
            progressLayout.setBaseViewModel(viewModelViewManagerBaseViewModel);
            errorLayout.setBaseViewModel(viewModelViewManagerBaseViewModel);
            emptyLayout.setBaseViewModel(viewModelViewManagerBaseViewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.filterTitle, viewModelFilterLabelGet);
        }
        // The included bindings are executed on every pass regardless of this binding's flags;
        // each one checks its own dirty state.
        executeBindingsOn(progressLayout);
        executeBindingsOn(errorLayout);
        executeBindingsOn(emptyLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
