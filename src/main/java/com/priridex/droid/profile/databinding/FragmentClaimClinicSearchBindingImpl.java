/*
 * Binds the clinic-claim search layout to a SearchPracticeProfileViewModel and distributes its
 * parts to three included layouts: the name text field, the locality field and the footer button.
 * Four observable slots track the model, its two field models and the locality binding. Each slot
 * sets its own dirty bit. executeBindings masks these bits to decide which child receives a new
 * model, then runs the children's pending bindings itself. Invalidation, pending checks and
 * lifecycle owner are all forwarded to the three children.
 */
package com.priridex.droid.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.ToolbarTitleBinding;

import com.priridex.droid.profile.BR;
import com.priridex.droid.profile.common.fields.LocalityFieldViewModel;
import com.priridex.droid.profile.common.fields.TextFieldViewModel;
import com.priridex.droid.profile.search.clinic.viewmodel.SearchPracticeProfileViewModel;

public class FragmentClaimClinicSearchBindingImpl extends FragmentClaimClinicSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root layout, includes the text field and locality layouts at slots 3 and 4;
        // slot 1, the frame layout, includes the footer at slot 5. The array size of 6 covers
        // slots 0 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"layout_field_text", "layout_field_locality"}
            , new int[] {3, 4}
            , new int[] { com.priridex.droid.R.layout.layout_field_text,
                com.priridex.droid.R.layout.layout_field_locality});
        sIncludes.setIncludes(1
            , new String[] {"layout_claim_footer_button"}
            , new int[] {5}
            , new int[] {com.priridex.droid.R.layout.layout_claim_footer_button});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final ToolbarTitleBinding toolbarTitleBinding;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @Nullable
    private final LayoutClaimFooterButtonBinding footerButtonBinding;
    @Nullable
    private final LayoutFieldTextBinding fieldTextBinding;

    public FragmentClaimClinicSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentClaimClinicSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 is the locality field model, 1 is the search model, 2 is the
        // name field model and 3 is the included locality binding.
        super(bindingComponent, root, 4
            , (LayoutFieldLocalityBinding) bindings[4]
            );
        // Each included binding is registered as contained, so it is treated as a child of this
        // binding rather than as a top-level one.
        setContainedBinding(this.layoutFieldLocality);
        // Slot 2 is filled by the toolbar's view, if present; when the slot is empty, the toolbar
        // binding stays null.
        this.toolbarTitleBinding = bindings[2] != null ? ToolbarTitleBinding.bind((android.view.View) bindings[2]) : null;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fieldTextBinding = (LayoutFieldTextBinding) bindings[3];
        setContainedBinding(this.fieldTextBinding);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.footerButtonBinding = (LayoutClaimFooterButtonBinding) bindings[5];
        setContainedBinding(this.footerButtonBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask used by executeBindings (0x17, 0x13, 0x16, 0x12), so a
                // full invalidate re-sends all three child models.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, because their own dirty state is separate from this
        // binding's flags.
        fieldTextBinding.invalidateAll();
        layoutFieldLocality.invalidateAll();
        footerButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts, since executeBindings flushes the children as part of
        // this binding's pass.
        if (fieldTextBinding.hasPendingBindings()) {
            return true;
        }
        if (layoutFieldLocality.hasPendingBindings()) {
            return true;
        }
        if (footerButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner, so any lifecycle-aware data they observe follows this
        // fragment's lifecycle.
        fieldTextBinding.setLifecycleOwner(lifecycleOwner);
        layoutFieldLocality.setLifecycleOwner(lifecycleOwner);
        footerButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.searchPracticeProfileViewModel == variableId) {
            setSearchPracticeProfileViewModel((SearchPracticeProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps an observable slot to its dirty bit: slot 0 to 0x1, slot 1 to 0x2, slot 2
        // to 0x4 and slot 3 to 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchPracticeProfileViewModelLocalityFieldViewModel((LocalityFieldViewModel) object, fieldId);
            case 1 :
                return onChangeSearchPracticeProfileViewModel((SearchPracticeProfileViewModel) object, fieldId);
            case 2 :
                return onChangeSearchPracticeProfileViewModelNameFieldViewModel((TextFieldViewModel) object, fieldId);
            case 3 :
                return onChangeLayoutFieldLocality((LayoutFieldLocalityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchPracticeProfileViewModelLocalityFieldViewModel(LocalityFieldViewModel SearchPracticeProfileViewModelLocalityFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchPracticeProfileViewModel(SearchPracticeProfileViewModel SearchPracticeProfileViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchPracticeProfileViewModelNameFieldViewModel(TextFieldViewModel SearchPracticeProfileViewModelNameFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutFieldLocality(LayoutFieldLocalityBinding LayoutFieldLocality, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setSearchPracticeProfileViewModel(@Nullable SearchPracticeProfileViewModel SearchPracticeProfileViewModel) {
        // Slot 1 now observes the new model; the two field-model slots are re-registered in
        // executeBindings once their getters have been read.
        updateRegistration(1, SearchPracticeProfileViewModel);
        this.mSearchPracticeProfileViewModel = SearchPracticeProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchPracticeProfileViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a change that lands
            // mid-pass sets bits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchPracticeProfileViewModel searchPracticeProfileViewModel = mSearchPracticeProfileViewModel;
        TextFieldViewModel searchPracticeProfileViewModelNameFieldViewModel = null;
        LocalityFieldViewModel searchPracticeProfileViewModelLocalityFieldViewModel = null;

        // 0x17 combines the invalidate, name-field, search-model and locality-field bits, which
        // are all the cases that require re-reading a field model from the search model.
        if ((dirtyFlags & 0x17L) != 0) {


            // For example, a new search model sets 0x2, and 0x2 & 0x13 is non-zero, so the
            // locality model is re-read; 0x2 & 0x16 is also non-zero, so the name model is re-read
            // too.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (searchPracticeProfileViewModel != null) {
                        // read SearchPracticeProfileViewModel.localityFieldViewModel
                        searchPracticeProfileViewModelLocalityFieldViewModel = searchPracticeProfileViewModel.getLocalityFieldViewModel();
                    }
                    // Registration is moved to the current locality model, or dropped when it is
                    // null, so changes to a replaced model no longer mark this binding dirty.
                    this.updateRegistration(0, searchPracticeProfileViewModelLocalityFieldViewModel);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (searchPracticeProfileViewModel != null) {
                        // read SearchPracticeProfileViewModel.nameFieldViewModel
                        searchPracticeProfileViewModelNameFieldViewModel = searchPracticeProfileViewModel.getNameFieldViewModel();
                    }
                    this.updateRegistration(2, searchPracticeProfileViewModelNameFieldViewModel);
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The same 0x13 test as above, so the child receives exactly the value just read,
            // which may be null when the search model is null.
            this.layoutFieldLocality.setLocalityFieldViewModel(searchPracticeProfileViewModelLocalityFieldViewModel);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.fieldTextBinding.setTextFieldViewModel(searchPracticeProfileViewModelNameFieldViewModel);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The footer takes the whole search model, so only the search-model bit and the
            // invalidate bit (0x12) update it.
            this.footerButtonBinding.setViewModel(searchPracticeProfileViewModel);
        }
        // Children are executed after their variables are set, so they apply the new models in
        // this same pass instead of waiting for their own frame.
        executeBindingsOn(fieldTextBinding);
        executeBindingsOn(layoutFieldLocality);
        executeBindingsOn(footerButtonBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
