/*
 * Binds the claim-doctor search screen to a SearchDoctorProfileViewModel and passes that model on
 * to two included child bindings: the search layout and the footer button layout. A long of dirty
 * bits records what has changed: 0x1 for the included search binding, 0x2 for the view model and
 * 0x4 for a full invalidation. Setters and change callbacks set bits and request a rebind.
 * executeBindings then takes and clears the bits under this object's lock, gives the model to both
 * children when 0x2 or 0x4 is set, and runs the children's pending bindings. The two toolbar
 * bindings are created only when their views exist in the mapped layout.
 */
package com.priridex.droid.profile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.binding.SupportToolbarBinding;
import app.ui.binding.ToolbarMessageBinding;
import com.priridex.droid.profile.BR;
import com.priridex.droid.R;
import com.priridex.droid.profile.search.doctor.viewmodel.SearchDoctorProfileViewModel;

public class FragmentClaimDoctorSearchBindingImpl extends FragmentClaimDoctorSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 6 matches the size of the bindings array that mapBindings fills. The
        // include at index 0 puts the search layout's binding into slot 4, and the include at
        // index 1 puts the footer layout's binding into slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            0, new String[] {"layout_claim_doctor_search"}, new int[] {4}, new int[] {R.layout.layout_claim_doctor_search});
        sIncludes.setIncludes(
            1, new String[] {"layout_claim_footer_button"}, new int[] {5}, new int[] {R.layout.layout_claim_footer_button});
        // No views have to be found by id, so no id-to-slot table is built.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    @Nullable
    private final SupportToolbarBinding mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final ToolbarMessageBinding mboundView02;
    @NonNull
    private final LayoutClaimFooterButtonBinding mboundView11;
    /**
     * Every bit starts set, but the constructor's call to invalidateAll replaces this with 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentClaimDoctorSearchBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: 0 is the root LinearLayout, 1 is the FrameLayout, 2 and 3 hold
        // the toolbar views and may be null, and 4 and 5 hold the included bindings.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentClaimDoctorSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two observed objects that reach onFieldChange: id 0
        // for the included search binding and id 1 for the view model.
        super(bindingComponent, root, 2
            , (com.priridex.droid.profile.databinding.LayoutClaimDoctorSearchBinding) bindings[4]
            );
        setContainedBinding(this.layoutClaimDoctorSearch);
        // A null slot means the layout has no such view, so the toolbar binding is left null.
        this.mboundView0 = (bindings[2] != null) ? SupportToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the marker tag that the layout put on this view for mapping.
        this.mboundView01.setTag(null);
        this.mboundView02 = (bindings[3] != null) ? ToolbarMessageBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutClaimFooterButtonBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        // Stores this binding on the root view, so a later lookup on the same view can find it.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings hands the model to both children,
        // even when the model is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone is enough to pass the 0x6 test in
                // executeBindings, and the children are invalidated separately because this flag
                // does not cover their own state.
                mDirtyFlags = 0x4L;
        }
        layoutClaimDoctorSearch.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this object has any bit set, or if either child reports
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutClaimDoctorSearch.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller that this layout does not
        // use that variable.
        if (BR.claimDoctorSearchProfileViewModel == variableId) {
            setClaimDoctorSearchProfileViewModel((SearchDoctorProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClaimDoctorSearchProfileViewModel(@Nullable SearchDoctorProfileViewModel ClaimDoctorSearchProfileViewModel) {
        // Moves observation under local field 1 to the new model, so change notifications from it
        // arrive in onFieldChange as case 1.
        updateRegistration(1, ClaimDoctorSearchProfileViewModel);
        this.mClaimDoctorSearchProfileViewModel = ClaimDoctorSearchProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.claimDoctorSearchProfileViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutClaimDoctorSearch.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutClaimDoctorSearch((LayoutClaimDoctorSearchBinding) object, fieldId);
            case 1 :
                return onChangeClaimDoctorSearchProfileViewModel((SearchDoctorProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutClaimDoctorSearch(LayoutClaimDoctorSearchBinding LayoutClaimDoctorSearch, int fieldId) {
        // Only a change to all properties (BR._all) marks the child dirty. Any specific property
        // id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClaimDoctorSearchProfileViewModel(SearchDoctorProfileViewModel ClaimDoctorSearchProfileViewModel, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchDoctorProfileViewModel claimDoctorSearchProfileViewModel = mClaimDoctorSearchProfileViewModel;

        // The mask 0x6 covers the model bit 0x2 and the full-invalidation bit 0x4. For example,
        // after the model setter the flags are 0x2, and 0x2 & 0x6 is non-zero, so both children
        // get the model. If only 0x1 is set, the mask gives 0 and the model is not pushed again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutClaimDoctorSearch.setViewModel(claimDoctorSearchProfileViewModel);
            this.mboundView11.setViewModel(claimDoctorSearchProfileViewModel);
        }
        // The children run their own pending bindings after any new model has been set on them,
        // whatever this binding's flags were.
        executeBindingsOn(layoutClaimDoctorSearch);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): layoutClaimDoctorSearch
        flag 1 (0x2L): claimDoctorSearchProfileViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
