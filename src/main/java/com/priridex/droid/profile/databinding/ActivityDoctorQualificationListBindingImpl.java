/*
 * Concrete binding for the qualification list layout, which finds views in the inflated hierarchy
 * and tracks pending work in a bitmask. The constructor has mapBindings fill a three-slot array:
 * the root LinearLayout at slot 0, an included toolbar layout at slot 1 and the RecyclerPlusView
 * at slot 2. It then calls invalidateAll, which sets flag 0x2 and requests a rebind.
 * executeBindings only clears the flags and pushes no view-model data into views.
 * setQualificationViewModel stores the model without setting a flag.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ToolbarTitleBinding;

import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.profile.BR;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationViewModel;

import androidx.databinding.DataBindingComponent;

public class ActivityDoctorQualificationListBindingImpl extends ActivityDoctorQualificationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id doctor_qualification_rv at slot 2, so the private constructor can
        // cast bindings[2] to RecyclerPlusView.
        sViewsWithIds.put(R.id.doctor_qualification_rv, 2);
    }
    // views
    @Nullable
    private final ToolbarTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    public ActivityDoctorQualificationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, covering slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityDoctorQualificationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerPlusView) bindings[2]
            );
        // Slot 1 holds the included toolbar view; when it is absent, mboundView0 stays null rather
        // than throwing.
        this.mboundView0 = (bindings[1] != null) ? ToolbarTitleBinding.bind((View) bindings[1]) : null;
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Stores this binding on the root view, so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits: a pending 0x1 from a view-model
                // change becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts out true, because mDirtyFlags begins with every bit set, and stays true until
            // executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only qualificationViewModel is accepted; any other id returns false and leaves state
        // unchanged.
        if (BR.qualificationViewModel == variableId) {
            setQualificationViewModel((DoctorQualificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQualificationViewModel(@Nullable DoctorQualificationViewModel QualificationViewModel) {
        this.mQualificationViewModel = QualificationViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQualificationViewModel((DoctorQualificationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQualificationViewModel(DoctorQualificationViewModel QualificationViewModel, int fieldId) {
        // A change reported for BR._all sets flag 0x1 and returns true; any narrower property id
        // returns false and sets no flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qualificationViewModel
        flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
