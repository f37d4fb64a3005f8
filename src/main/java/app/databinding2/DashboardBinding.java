/*
 * Binds the dashboard layout to a LeadsViewModel and to five nested bindings. The static tables
 * tell mapBindings which of the 16 slots hold includes and which hold views found by id. The
 * constructor casts those slots into fields, registers the includes with setContainedBinding and
 * calls invalidateAll. setViewModel and the field-change callbacks set bits in mDirtyFlags.
 * executeBindings takes those bits and recomputes only the label text, the base view model for the
 * progress, error and empty includes, and the model for the offer include.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources3.BindingVariables;
import app.resources3.ViewIds;
import app.ui.binding.ToolbarActionTitleBinding;

public class DashboardBinding extends DashboardBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots, matching the count given to mapBindings; slots 10 to 15 are the views
        // found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // These four includes sit inside slot 0, the root LinearLayout, and fill slots 5 to 8 in
        // order, so slot 7 holds the layout_offer_view_with_add_budget binding.
        sIncludes.setIncludes(0
            , new String[] {"layout_progress_data_binding_white","layout_error_with_retry_data_binding","layout_offer_view_with_add_budget","layout_empty_data_binding"}
            , new int[] {5,6,7,8}
            , new int[] {com.priridex.droid.R.layout.layout_progress_data_binding_white,com.priridex.droid.R.layout.layout_error_with_retry_data_binding,app.resources3.LayoutIds.layout_offer_view_with_add_budget,com.priridex.droid.R.layout.layout_empty_data_binding});
        // The bottom sticky container include sits inside slot 2, the content ConstraintLayout,
        // and fills slot 9.
        sIncludes.setIncludes(2
            , new String[] {"layout_bottom_sticky_container"}
            , new int[] {9}
            , new int[] {app.resources3.LayoutIds.layout_bottom_sticky_container});
        // These are views that carry ids but no expressions. Each id maps to the slot the
        // constructor reads; for example, fragment_container goes to slot 15, which becomes
        // contentFrame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rt_selector_dashboard, 10);
        sViewsWithIds.put(ViewIds.rt_campaign_switcher, 11);
        sViewsWithIds.put(ViewIds.rt_establishment_label, 12);
        sViewsWithIds.put(ViewIds.image_view_clinic_down_arrow, 13);
        sViewsWithIds.put(ViewIds.image_view_clinic_options, 14);
        sViewsWithIds.put(ViewIds.fragment_container, 15);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding progressLayout;

    @NonNull
    public final com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding errorLayout;
    /**
     * Holds slot 7, the offer-with-add-budget include, typed as BottomStickyBaseBinding so that
     * executeBindings can hand it the LeadsViewModel.
     */
    @NonNull
    public final app.databinding2.BottomStickyBaseBinding bottomStickyLayout;
    @NonNull
    public final com.priridex.droid.common.databinding.databinding.LayoutEmptyDataBindingBinding emptyLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public DashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 16-entry array using the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots match the cases of onFieldChange. Slot 12 goes to the parent's
        // establishmentLabelView parameter, and slot 3 goes to its establishmentLabel field, which
        // is the one executeBindings writes.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (app.databinding2.BottomStickyBinding) bindings[9]
            , (android.view.View) bindings[11]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[12]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker now that the view is held in a field.
        this.rootLayout.setTag(null);
        this.progressLayout = (com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding) bindings[5];
        // A contained binding gets this binding as its parent, so its rebind requests run through
        // this binding.
        setContainedBinding(this.progressLayout);
            this.errorLayout = (com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding) bindings[6];
            setContainedBinding(this.errorLayout);
            this.bottomStickyLayout = (app.databinding2.BottomStickyBaseBinding) bindings[7];
            setContainedBinding(this.bottomStickyLayout);
            this.emptyLayout = (com.priridex.droid.common.databinding.databinding.LayoutEmptyDataBindingBinding) bindings[8];
            setContainedBinding(this.emptyLayout);
        // Slot 4 can be null after mapping, so the toolbar title include is bound only when it is
        // present and is not kept in a field.
        if (bindings[4] != null) {
            ToolbarActionTitleBinding.bind((android.view.View) bindings[4]);
        }
        // bottomStickyBinding (slot 9) was already assigned by the parent constructor, so here it
        // is only registered.
        setContainedBinding(this.bottomStickyBinding);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.establishmentLabel.setTag(null);
        this.rootFrame.setTag(null);
        // Stores this binding on the root view so that it can be looked up again from that view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed in. Bit 4 alone (0x10) matches 0x1e, 0x1a, 0x1c and 0x18, so
                // this single bit forces a full recompute.
                mDirtyFlags = 0x10L;
        }
        // Each nested binding keeps its own dirty flags, so each one is invalidated as well.
        progressLayout.invalidateAll();
        errorLayout.invalidateAll();
        bottomStickyLayout.invalidateAll();
        emptyLayout.invalidateAll();
        bottomStickyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding checks its own flags first, under the lock. It then asks each nested
            // binding in turn and returns on the first true answer.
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
        if (bottomStickyLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomStickyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled, and its value must be a LeadsViewModel or the cast
        // throws. Any other id changes nothing and returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((app.transactions.injection2.LeadsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.transactions.injection2.LeadsViewModel ViewModel) {
        // The model is stored before the flag is set, so the pass that requestRebind triggers
        // reads the new model. Bit 3 reaches all three model-dependent blocks, because 0x8 is
        // inside 0x1a, 0x1c and 0x18.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to every nested binding so that each one observes under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressLayout.setLifecycleOwner(lifecycleOwner);
        this.errorLayout.setLifecycleOwner(lifecycleOwner);
        this.bottomStickyLayout.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
        this.bottomStickyBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. executeBindings registers slot 1
        // for establishmentName and slot 2 for the base view model.
        switch (localFieldId) {
            case 0 :
                return onOfferChanged((app.databinding2.BottomStickyBinding) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onViewModelChanged((com.priridex.droid.common.databinding.BaseViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onOfferChanged(app.databinding2.BottomStickyBinding Offer, int fieldId) {
        // Only a whole-object (_all) notification marks the binding dirty. A notification for one
        // property id returns false and triggers no rebind; the other two handlers follow the same
        // rule.
        if (fieldId == BindingVariables._all) {
              synchronized(this) {
                    mDirtyFlags |= 0x1L;
              }
            return true;
        }
            return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == BindingVariables._all) {
              synchronized(this) {
                    mDirtyFlags |= 0x2L;
              }
            return true;
        }
            return false;
    }
    public final boolean onViewModelChanged(com.priridex.droid.common.databinding.BaseViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
              synchronized(this) {
                    mDirtyFlags |= 0x4L;
              }
            return true;
        }
            return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during the pass
        // marks a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> establishmentName = null;
        java.lang.String title = null;
        com.priridex.droid.common.databinding.BaseViewModel viewModelViewManagerBaseViewModel = null;
        app.transactions.injection2.LeadsViewModel viewModel = this.viewModel;
        com.priridex.droid.common.databinding.BaseViewManagerImpl viewModelGetViewManager = null;

        // 0x1e covers bits 1 to 4. A pass with only bit 0 set skips all value work and runs only
        // the nested passes at the end.
        if ((dirtyFlags & 0x1eL) != 0) {


                // 0x1a covers the establishment name, the view model and a full rebind. For
                // example, a new value in establishmentName alone gives flags 0x2: this block
                // runs, but the 0x1c block does not.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.establishmentName
                            establishmentName = viewModel.getEstablishmentName();
                        }
                        // Runs even when the field is null, which clears slot 1. A different field
                        // object replaces the old listener, so a replaced model no longer sends
                        // updates from its old field.
                        updateRegistration(1, establishmentName);

                        // If there is no model, no field or no value, title stays null and the
                        // label gets null text.
                        if (establishmentName != null) {
                            // read viewModel.establishmentName.get()
                            title = establishmentName.get();
                        }
                }

                // 0x1c covers the base view model, the view model and a full rebind. A change
                // reported by the base view model (0x4) fetches it again through getViewManager().
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getViewManager()
                            viewModelGetViewManager = viewModel.getViewManager();
                        }



                        if (viewModelGetViewManager != null) {
                            // read viewModel.getViewManager().baseViewModel
                            viewModelViewManagerBaseViewModel = viewModelGetViewManager.getBaseViewModel();
                        }
                        // Registers the base view model that was just fetched in slot 2, or clears
                        // the slot when it is null.
                        updateRegistration(2, viewModelViewManagerBaseViewModel);
                }
        }
        // The same base view model, or null, goes to the progress, error and empty includes.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progressLayout.setBaseViewModel(viewModelViewManagerBaseViewModel);
            this.errorLayout.setBaseViewModel(viewModelViewManagerBaseViewModel);
            this.emptyLayout.setBaseViewModel(viewModelViewManagerBaseViewModel);
        }
        // 0x18 means only a new view model or a full rebind pushes the LeadsViewModel into the
        // offer include; field changes alone do not.
        if ((dirtyFlags & 0x18L) != 0) {

            this.bottomStickyLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.establishmentLabel, title);
        }
        // Nested passes run after this binding's own setters, so values just handed to the
        // includes take effect in this same pass.
        executeBindingsOn(progressLayout);
        executeBindingsOn(errorLayout);
        executeBindingsOn(bottomStickyLayout);
        executeBindingsOn(emptyLayout);
        executeBindingsOn(bottomStickyBinding);
    }
    // dirty flag: bit 0 bottom sticky include, bit 1 establishment name, bit 2 base view model, bit 3 view model, bit 4 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
