/*
 * Drives the ray report card from a ReportsViewModel: it shows or hides the content row and the
 * progress bar, fills the clinic selector and the empty-state view, and hands the model to the
 * appointments and revenue sub-layouts. Four model observables are registered under local ids 0,
 * 1, 3 and 4, and a change to one sets one dirty bit. setViewModel sets 0x20 and invalidateAll
 * sets 0x40. executeBindings checks the bits against masks so that only the dependent views
 * update, then runs each include's pending bindings; the other overrides likewise pass on to all
 * four includes.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.reports.di.ReportsEmptyStateDetails;
import app.reports.di.ReportsViewModel;
import app.reports.di.SelectorDetails;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public class ReportsRayBinding extends AbstractLoaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ResultSummaryBinding appointmentsLayout;
    @NonNull
    public final AbstractRevenueBinding revenueLayout;
    @NonNull
    public final ActionItemBindingBase noContent;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x40 alone.
     */
    public long dirtyFlags = -1L;

    static {
        // Ten slots in all. View 1, the relative layout, holds the clinic selector and no-content
        // includes in slots 4 and 7; view 2, the linear layout, holds the appointments and revenue
        // includes in slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"layout_clinic_selector", "layout_no_content"}, new int[]{4, 7},
                new int[]{R.layout.layout_clinic_selector, R.layout.layout_no_content});
        sIncludes.setIncludes(2, new String[]{"layout_reports_ray_appointments", "layout_reports_ray_revenue"},
                new int[]{5, 6}, new int[]{R.layout.layout_reports_ray_appointments, R.layout.layout_reports_ray_revenue});
        sViewsWithIds = new SparseIntArray();
        // Only these two views are found by id: the title in slot 8 and the divider in slot 9.
        sViewsWithIds.put(R.id.title_ray_reports, 8);
        sViewsWithIds.put(R.id.divider_clinic_selector, 9);
    }

    public ReportsRayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the 10-slot array from the view tree using the include and id tables above; the
        // second constructor then casts each slot to its view or binding type.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ReportsRayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 5 reserves observable ids 0 to 4, the cases handled in onFieldChange;
        // the slots must follow the base constructor's order of selector, divider, progress bar
        // and title.
        super(bindingComponent, root, 5
                , (ProfileNameBindingBase) bindings[4]
                , (View) bindings[9]
                , (MaterialProgressBar) bindings[3]
                , (TextViewPlus) bindings[8]
        );
        // Links the included binding to this one as its container, as is done for each include
        // below.
        setContainedBinding(this.clinicSelector);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, as for the other views below.
        rootLayout.setTag(null);
        relativeLayout = (RelativeLayout) bindings[1];
        relativeLayout.setTag(null);
        noContent = (ActionItemBindingBase) bindings[7];
        setContainedBinding(noContent);
        linearLayout = (LinearLayout) bindings[2];
        linearLayout.setTag(null);
        appointmentsLayout = (ResultSummaryBinding) bindings[5];
        setContainedBinding(appointmentsLayout);
        revenueLayout = (AbstractRevenueBinding) bindings[6];
        setContainedBinding(revenueLayout);
        progressBar.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit and invalidates all four includes, so the first pass writes
        // every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a bit set by another thread during this
        // pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportsViewModel viewModel = mViewModel;
        int showProgressInt = 0;
        int linearLayoutInt = 0;
        // field viewModel.showContentLayout
        ObservableField<Boolean> viewModelShowContentLayout = null;
        // field viewModel.practiceName
        ObservableField<SelectorDetails> viewModelPracticeName = null;
        // field viewModel.emptyStateDetails
        ObservableField<ReportsEmptyStateDetails> viewModelNoContentModel = null;
        // field viewModel.showProgress
        ObservableField<Boolean> viewModelShowProgress = null;
        SelectorDetails viewModelPracticeNameGet = null;
        boolean viewModelShowContentLayoutGet = false;
        ReportsEmptyStateDetails viewModelEmptyStateDetails = null;
        boolean viewModelShowProgressGet = false;

        // 0x7b covers bits 0, 1, 3, 4, 5 and 6; when none of them is set, no model field is read.
        if ((dirtyFlags & 0x7bL) != 0) {

            // 0x61 is the showContentLayout bit plus the model and invalidate bits, so a new model
            // or full invalidation also re-reads this field.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showContentLayout
                    viewModelShowContentLayout = viewModel.getShowContentLayout();
                }
                // Registers under local id 0 so a later set() on showContentLayout comes back
                // through onLinearVisibilityChanged; null, when there is no model, drops the old
                // registration.
                updateRegistration(0, viewModelShowContentLayout);

                // read viewModel.showContentLayout.get()
                viewModelShowContentLayoutGet = ViewDataBinding.safeUnbox(
                        viewModelShowContentLayout != null ? viewModelShowContentLayout.get() : null);
                if((dirtyFlags & 0x61L) != 0) {
                    // Records in the local copy which way the boolean went, as listed in the flag
                    // mapping at the end of the class.
                    if(viewModelShowContentLayoutGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // A null field or null value unboxes to false, so the content row stays GONE until
                // the model reports true.
                linearLayoutInt = ((viewModelShowContentLayoutGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: setViewModel sets 0x20, and 0x20 & 0x62 is nonzero, so the empty-state
            // details are re-read along with every other field.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyStateDetails
                        viewModelNoContentModel = viewModel.getNoContentDetails();
                    }
                // Local id 1; a change returns through onNoContentChanged and sets 0x2.
                updateRegistration(1, viewModelNoContentModel);

                    if (viewModelNoContentModel != null) {
                        // read viewModel.emptyStateDetails.get()
                        viewModelEmptyStateDetails = viewModelNoContentModel.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.practiceName
                        viewModelPracticeName = viewModel.getPracticeName();
                    }
                // Local id 3; a change returns through onClinicModelChanged and sets 0x8.
                updateRegistration(3, viewModelPracticeName);

                    if (viewModelPracticeName != null) {
                        // read viewModel.practiceName.get()
                        viewModelPracticeNameGet = viewModelPracticeName.get();
                    }
            }
            // 0x70 is the showProgress bit plus the model and invalidate bits.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showProgress
                        viewModelShowProgress = viewModel.getShowProgress();
                    }
                // Local id 4; a change returns through onProgressVisibilityChanged and sets 0x10.
                updateRegistration(4, viewModelShowProgress);

                // read viewModel.showProgress.get()
                viewModelShowProgressGet = ViewDataBinding.safeUnbox(
                        viewModelShowProgress != null ? viewModelShowProgress.get() : null);
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelShowProgressGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // As for the content row, a missing value hides the progress bar.
                showProgressInt = ((viewModelShowProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }        }
        // Each write below uses the same mask as the read that produced its value, so a view is
        // only touched when its source was just read.
        if ((dirtyFlags & 0x68L) != 0) {

            this.clinicSelector.setProfileItem(viewModelPracticeNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.noContent.setActionItem(viewModelEmptyStateDetails);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.linearLayout.setVisibility(linearLayoutInt);
        }
        // 0x60 holds only the model and invalidate bits. The sub-layouts receive the model object
        // itself, so a change inside one observable does not hand it over again; for example,
        // showProgress sets 0x10, and 0x10 & 0x60 is 0.
        if ((dirtyFlags & 0x60L) != 0) {

            this.appointmentsLayout.setResultItem(viewModel);
            this.revenueLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.progressBar.setVisibility(showProgressInt);
        }
        // Runs each include's own pending bindings after its variables were set above, so parent
        // and children update in the same pass.
        executeBindingsOn(clinicSelector);
        executeBindingsOn(appointmentsLayout);
        executeBindingsOn(revenueLayout);
        executeBindingsOn(noContent);
    }

    @Override
    public void setViewModel(@Nullable ReportsViewModel viewModel) {
        // The model is stored before the bit is set, so the rebind pass that this requests already
        // sees the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or any include has pending
        // bindings; the binding's own flags are checked first.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (clinicSelector.hasPendingBindings()) {
            return true;
        }
        if (appointmentsLayout.hasPendingBindings()) {
            return true;
        }
        if (revenueLayout.hasPendingBindings()) {
            return true;
        }
        if (noContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces rather than ORs the flags, since 0x40 alone is part of every mask in
                // executeBindings.
                dirtyFlags = 0x40L;
        }
        clinicSelector.invalidateAll();
        appointmentsLayout.invalidateAll();
        revenueLayout.invalidateAll();
        noContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 122 is accepted; any other id returns false and changes nothing.
            if (122 == variableId) {
                setViewModel((ReportsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public final boolean onClinicSelectorChanged(ProfileNameBindingBase clinicSelector, int fieldId) {
        // ObservableField.set reports field id 0; any other field id is ignored and returns false.
        // The same rule holds for the handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNoContentChanged(ObservableField<ReportsEmptyStateDetails> noContentModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClinicModelChanged(ObservableField<SelectorDetails> clinicModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLinearVisibilityChanged(ObservableField<Boolean> linearVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProgressVisibilityChanged(ObservableField<Boolean> progressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registration id to its handler; each handler sets the bit at the position given
        // by the id, e.g. id 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onLinearVisibilityChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onNoContentChanged((ObservableField<ReportsEmptyStateDetails>) object, fieldId);
            case 2 :
                return onClinicSelectorChanged((ProfileNameBindingBase) object, fieldId);
            case 3 :
                return onClinicModelChanged((ObservableField<SelectorDetails>) object, fieldId);
            case 4 :
                return onProgressVisibilityChanged((ObservableField<Boolean>) object, fieldId);
        }
        // Unknown ids report that nothing changed.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to every include so any LiveData they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        clinicSelector.setLifecycleOwner(lifecycleOwner);
        appointmentsLayout.setLifecycleOwner(lifecycleOwner);
        revenueLayout.setLifecycleOwner(lifecycleOwner);
        noContent.setLifecycleOwner(lifecycleOwner);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.showContentLayout
        flag 1 (0x2L): viewModel.emptyStateDetails
        flag 2 (0x4L): clinicSelector
        flag 3 (0x8L): viewModel.practiceName
        flag 4 (0x10L): viewModel.showProgress
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): viewModel.showContentLayout.get() is false
        flag 8 (0x100L): viewModel.showContentLayout.get() is true
        flag 9 (0x200L): viewModel.showProgress.get() is false
        flag 10 (0x400L): viewModel.showProgress.get() is true
    flag mapping end*/
}
