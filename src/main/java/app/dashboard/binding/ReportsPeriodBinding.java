/*
 * Binds the period label's text to the periodLabel observable of a ReportsDateRangeViewModel.
 * Three dirty bits start work: setViewModel sets 0x2, a change in the registered observable sets
 * 0x1 through onFieldChange, and invalidateAll sets 0x4. Each of these asks for a rebind, and
 * executeBindings then reads the bits, registers the current observable and writes the text. Every
 * flag update is made under synchronized(this), so flags set from another thread while a pass runs
 * are kept for the following pass.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.reports.di.ReportsDateRangeViewModel;
import app.ui.binding.ToolbarWithTitleBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;

public class ReportsPeriodBinding extends ReportsBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 alone.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.container_transaction, 4);
        sViewsWithIds.put(R.id.container_ray, 5);
        sViewsWithIds.put(R.id.button_change_period, 6);
        sViewsWithIds.put(R.id.button_change, 7);
    }

    public ReportsPeriodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree under root and fills an 8-slot array: slot 0 is the root layout and slot
        // 1 the period label, both found by tag; slots 2 to 7 come from sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ReportsPeriodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is how many observables this binding can track; only local id 0 is used, for the
        // period label.
        super(bindingComponent, root, 1
                , (TextViewPlus) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (FrameLayout) bindings[5]
                , (FrameLayout) bindings[4]
                , (ScrollView) bindings[3]
                , (TextViewPlus) bindings[1]
                , bindings[2] != null ? ToolbarWithTitleBinding.bind((View) bindings[2]) : null
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find these views.
        rootLayout.setTag(null);
        periodLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags as one step under the lock, so a flag set by another thread
        // during this pass stays set for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportsDateRangeViewModel viewModel = mViewModel;
        String viewModelPeriodLabel0 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPeriodLabel = null;
        // Mask 7 covers all three bits, so a new model, a label change or invalidateAll each
        // re-read the label.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelPeriodLabel = viewModel.getPeriodLabel();
            }
            // Registers this binding on the current observable under local id 0 and drops any
            // earlier registration; with no model the field is null and the text becomes null.
            updateRegistration(0, viewModelPeriodLabel);
            if (viewModelPeriodLabel != null) {
                viewModelPeriodLabel0 = viewModelPeriodLabel.get();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.periodLabel, viewModelPeriodLabel0);
        }
    }

    @Override
    public void setViewModel(@Nullable ReportsDateRangeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 122 changed.
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 122 is accepted; any other id changes nothing and returns false.
        if (122 == variableId) {
            setViewModel((ReportsDateRangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onTitleChanged(ObservableField<String> viewModelPeriodLabel, int fieldId) {
        // ObservableField.set reports field id 0, so only a whole-value change marks the label
        // dirty; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot registered for the period label in executeBindings.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            default:
                return false;

        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.periodLabel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
