/*
 * Binds the transaction report card to a ReportsTransactionViewModel. Six model observables are
 * registered under local ids 0, 1 and 3 to 6, and a change to id n sets dirty bit 1<<n;
 * setViewModel adds 0x80 and invalidateAll sets 0x100. executeBindings reads only the fields whose
 * masks meet the dirty bits and turns each boolean into VISIBLE or GONE. It then writes the views
 * and the clinic selector, no-content and transaction includes, and runs those includes' pending
 * bindings. Invalidation, pending checks and the lifecycle owner are passed on to all three
 * includes.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.reports.di.ReportsEmptyStateDetails;
import app.reports.di.ReportsTransactionViewModel;
import app.reports.di.SelectorDetails;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public class TransactionReportsBinding extends AbstractTransactionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ConstraintLayout rayLayout;
    @NonNull
    public final AbstractPatientsBinding transactionLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ActionItemBindingBase noContent;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x100 alone.
     */
    public long dirtyFlags = -1L;

    static {
        // Eleven slots in all. View 1, rayLayout, holds the clinic selector include in slot 7;
        // view 3, the content frame, holds the transaction and no-content includes in slots 8 and
        // 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"layout_clinic_selector"}, new int[]{7},
                new int[]{R.layout.layout_clinic_selector});
        sIncludes.setIncludes(3, new String[]{"layout_reports_transaction", "layout_no_content"},
                new int[]{8, 9},
                new int[]{R.layout.layout_reports_transaction, R.layout.layout_no_content});
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id, in slot 10.
        sViewsWithIds.put(R.id.title_ray_reports, 10);
    }

    public TransactionReportsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the 11-slot array from the view tree using the include and id tables above.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public TransactionReportsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 7 reserves observable ids 0 to 6, the cases in onFieldChange. The
        // slots must follow the base parameter order: top divider 2, bottom divider 5, selector 7,
        // content frame 3, progress bar 4, action button 6, title 10.
        super(bindingComponent, root, 7
                , (View) bindings[2]
                , (View) bindings[5]
                , (ProfileNameBindingBase) bindings[7]
                , (FrameLayout) bindings[3]
                , (MaterialProgressBar) bindings[4]
                , (ButtonPlus) bindings[6]
                , (TextViewPlus) bindings[10]
        );
        // Clears the tags mapBindings used to find these views, as for the other plain views
        // below.
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        // Links the included binding to this one as its container, as done for the other two
        // includes.
        setContainedBinding(this.clinicSelector);
        contentFrame.setTag(null);
        contentLayout = (ConstraintLayout) bindings[0];
        contentLayout.setTag(null);
        rayLayout = (ConstraintLayout) bindings[1];
        rayLayout.setTag(null);
        transactionLayout = (AbstractPatientsBinding) bindings[8];
        setContainedBinding(transactionLayout);
        noContent = (ActionItemBindingBase) bindings[9];
        setContainedBinding(noContent);
        progressBar.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit and invalidates every include, so the first pass writes all
        // views.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a bit set by another thread during this
        // pass waits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportsTransactionViewModel viewModel = mViewModel;
        int transactionVisibility = 0;
        int buttonVisibility = 0;
        int progressVisibility = 0;
        int dividerVisibilityInt = 0;
        // field viewModel.detailsVisible
        ObservableField<Boolean> viewModelDetailsVisible = null;
        // field viewModel.progressVisible
        ObservableField<Boolean> viewModelProgressVisible = null;
        // field viewModel.loading
        ObservableField<Boolean> viewModelLoading = null;
        // field viewModel.loadState
        ObservableField<ReportsEmptyStateDetails> viewModelEmptyStateDetails0 = null;
        // field viewModel.errorVisible
        ObservableField<Boolean> viewModelErrorVisible = null;
        // field viewModel.campaignSelector
        ObservableField<SelectorDetails> viewModelCampaignSelector = null;
        ReportsEmptyStateDetails viewModelEmptyStateDetails = null;
        SelectorDetails viewModelClinicSelectorGet = null;
        boolean viewModelDetailsVisibleGet = false;
        boolean viewModelProgressVisibleGet = false;
        boolean viewModelLoadingGet = false;
        boolean viewModelErrorVisibleGet = false;

        // 0x1fb is every bit from 0x1 to 0x100 except 0x4; when none of these bits is set, no
        // model field is read.
        if ((dirtyFlags & 0x1fbL) != 0) {

            // 0x181 is the detailsVisible bit plus the model bit 0x80 and the invalidate bit
            // 0x100.
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.detailsVisible
                    viewModelDetailsVisible = viewModel.getDetailsVisible();
                }
                // Local id 0; a set() on detailsVisible returns through
                // onTransactionVisibilityChanged; null, when there is no model, drops the old
                // registration.
                updateRegistration(0, viewModelDetailsVisible);

                // read viewModel.detailsVisible.get()
                viewModelDetailsVisibleGet = ViewDataBinding.safeUnbox(
                        viewModelDetailsVisible != null ? viewModelDetailsVisible.get() : null);
                if((dirtyFlags & 0x181L) != 0) {
                    // Records in the local copy which way the boolean went, as listed in the flag
                    // mapping at the end of the class.
                    if(viewModelDetailsVisibleGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // A null field or value unboxes to false, so the transaction include stays GONE
                // until detailsVisible is true.
                transactionVisibility = ((viewModelDetailsVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x182 is the progressVisible bit plus the model and invalidate bits.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                // Local id 1; a change returns through onButtonVisibilityChanged and sets 0x2.
                updateRegistration(1, viewModelProgressVisible);

                // read viewModel.progressVisible.get()
                viewModelProgressVisibleGet = ViewDataBinding.safeUnbox(
                        viewModelProgressVisible != null ? viewModelProgressVisible.get() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelProgressVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // progressVisible decides both the bottom divider and the action button below.
                buttonVisibility = ((viewModelProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x188 is the loading bit plus the model and invalidate bits.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                // Local id 3; a change returns through onProgressVisibilityChanged and sets 0x8.
                updateRegistration(3, viewModelLoading);

                // read viewModel.loading.get()
                viewModelLoadingGet = ViewDataBinding.safeUnbox(
                        viewModelLoading != null ? viewModelLoading.get() : null);
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // loading decides the progress bar; false or missing hides it.
                progressVisibility = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x190 is the loadState bit plus the model and invalidate bits; the value read,
            // possibly null, goes to the no-content include.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadState
                        viewModelEmptyStateDetails0 = viewModel.getLoadState();
                    }
                // Local id 4; a change returns through onNoContentChanged and sets 0x10.
                updateRegistration(4, viewModelEmptyStateDetails0);

                    if (viewModelEmptyStateDetails0 != null) {
                        // read viewModel.loadState.get()
                        viewModelEmptyStateDetails = viewModelEmptyStateDetails0.get();
                    }
            }
            // 0x1a0 is the errorVisible bit plus the model and invalidate bits.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        viewModelErrorVisible = viewModel.getErrorVisible();
                    }
                // Local id 5; a change returns through onDividerVisibilityChanged and sets 0x20.
                updateRegistration(5, viewModelErrorVisible);

                // read viewModel.errorVisible.get()
                viewModelErrorVisibleGet = ViewDataBinding.safeUnbox(
                        viewModelErrorVisible != null ? viewModelErrorVisible.get() : null);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelErrorVisibleGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // errorVisible decides both the top divider and the whole clinic selector.
                dividerVisibilityInt = ((viewModelErrorVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c0 is the campaignSelector bit plus the model and invalidate bits; its value
            // fills the clinic selector.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.campaignSelector
                        viewModelCampaignSelector = viewModel.getCampaignSelector();
                    }
                // Local id 6; a change returns through onClinicModelChanged and sets 0x40.
                updateRegistration(6, viewModelCampaignSelector);

                    if (viewModelCampaignSelector != null) {
                        // read viewModel.campaignSelector.get()
                        viewModelClinicSelectorGet = viewModelCampaignSelector.get();
                    }
            }        }
        // Example: setting errorVisible to true sets 0x20. On the next pass 0x20 & 0x1a0 is
        // nonzero, so errorVisible is re-read and the top divider and selector root become
        // VISIBLE. Blocks whose masks lack 0x20, such as 0x188 for the progress bar, are skipped.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.topDivider.setVisibility(dividerVisibilityInt);
            // Hides the included selector as a whole through its root view.
            this.clinicSelector.getRoot().setVisibility(dividerVisibilityInt);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.bottomDivider.setVisibility(buttonVisibility);
            this.actionButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.clinicSelector.setProfileItem(viewModelClinicSelectorGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.transactionLayout.getRoot().setVisibility(transactionVisibility);
        }
        // 0x180 is only the model and invalidate bits: the include gets the model object itself,
        // so changes inside one observable do not hand it over again.
        if ((dirtyFlags & 0x180L) != 0) {

            this.transactionLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.noContent.setActionItem(viewModelEmptyStateDetails);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.progressBar.setVisibility(progressVisibility);
        }
        // Runs each include's own pending bindings after its variables were set above, so parent
        // and children update in the same pass.
        executeBindingsOn(clinicSelector);
        executeBindingsOn(transactionLayout);
        executeBindingsOn(noContent);
    }

    @Override
    public void setViewModel(@Nullable ReportsTransactionViewModel viewModel) {
        // The model is stored before the bit is set, so the rebind pass that this requests sees
        // the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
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
        if (transactionLayout.hasPendingBindings()) {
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
                // Replaces rather than ORs the flags: 0x100 alone is part of every mask in
                // executeBindings, from 0x1fb down to 0x180.
                dirtyFlags = 0x100L;
        }
        clinicSelector.invalidateAll();
        transactionLayout.invalidateAll();
        noContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 122 is accepted; any other id returns false and changes nothing.
            if (122 == variableId) {
                setViewModel((ReportsTransactionViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public final boolean onClinicSelectorChanged(ProfileNameBindingBase clinicSelector, int fieldId) {
        // ObservableField.set reports field id 0; any other field id is ignored and returns false.
        // The same rule holds for each handler below.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNoContentChanged(ObservableField<ReportsEmptyStateDetails> viewModelEmptyStateDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClinicModelChanged(ObservableField<SelectorDetails> viewModelCampaignSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDividerVisibilityChanged(ObservableField<Boolean> viewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onButtonVisibilityChanged(ObservableField<Boolean> viewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProgressVisibilityChanged(ObservableField<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registration id to its handler; each handler sets bit 1<<id, e.g. id 5 sets 0x20
        // and id 0 sets 0x1.
        switch (localFieldId) {
            case 0 :
                return onTransactionVisibilityChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onButtonVisibilityChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onClinicSelectorChanged((ProfileNameBindingBase) object, fieldId);
            case 3 :
                return onProgressVisibilityChanged((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onNoContentChanged((ObservableField<ReportsEmptyStateDetails>) object, fieldId);
            case 5 :
                return onDividerVisibilityChanged((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onClinicModelChanged((ObservableField<SelectorDetails>) object, fieldId);
        }
        // Unknown ids report that nothing changed.
        return false;
    }
    /**
     * Handler for local id 0, the detailsVisible observable registered in executeBindings.
     */
    public final boolean onTransactionVisibilityChanged(ObservableField<Boolean> viewModelDetailsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to every include so any LiveData they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        clinicSelector.setLifecycleOwner(lifecycleOwner);
        transactionLayout.setLifecycleOwner(lifecycleOwner);
        noContent.setLifecycleOwner(lifecycleOwner);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.detailsVisible
        flag 1 (0x2L): viewModel.progressVisible
        flag 2 (0x4L): clinicSelector
        flag 3 (0x8L): viewModel.loading
        flag 4 (0x10L): viewModel.loadState
        flag 5 (0x20L): viewModel.errorVisible
        flag 6 (0x40L): viewModel.campaignSelector
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): viewModel.progressVisible.get() is false
        flag 10 (0x400L): viewModel.progressVisible.get() is true
        flag 11 (0x800L): viewModel.detailsVisible.get() is false
        flag 12 (0x1000L): viewModel.detailsVisible.get() is true
        flag 13 (0x2000L): viewModel.errorVisible.get() is false
        flag 14 (0x4000L): viewModel.errorVisible.get() is true
        flag 15 (0x8000L): viewModel.loading.get() is false
        flag 16 (0x10000L): viewModel.loading.get() is true
    flag mapping end*/
}
