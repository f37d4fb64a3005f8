/*
 * Binds the two-factor OTP screen: a root LinearLayout with an optional toolbar view and two
 * included layouts, a progress layout and an OTP validation layout, which share one
 * TwoFactorOtpValidationViewModel. The constructor pulls the four view slots from the mapped root,
 * registers both includes as child bindings and marks everything dirty. setTwoFactorAuthModel
 * stores the model, observes it as local field 0 and sets dirty bit 0x1. executeBindings then
 * snapshots and clears the flags; if bit 0x1 or the initial bit 0x2 is set, it passes the model to
 * both includes before running their own pending bindings. mDirtyFlags is read and changed under
 * the instance lock.
 */
package com.priridex.droid.account.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.account.BR;
import com.priridex.droid.account.mobileverification.databinding.TwoFactorOtpValidationViewModel;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding;

import app.ui.binding.ToolbarTitleBinding;

public class ActivityMvTwoFactorAuthBindingImpl extends ActivityMvTwoFactorAuthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 is handed to ToolbarTitleBinding, and 2 and 3 receive the
        // included bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Both includes sit under slot 0; the progress layout fills slot 2 and the OTP layout slot
        // 3, matching the casts in the private constructor.
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_data_binding", "layout_otp_validation"},
            new int[] {2, 3},
            new int[] {com.priridex.droid.R.layout.layout_progress_data_binding,
                com.priridex.droid.R.layout.layout_otp_validation});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Null when slot 1 holds no view, in which case no toolbar binding is made.
     */
    @Nullable
    private final ToolbarTitleBinding mboundView02;
    @NonNull
    private final com.priridex.droid.account.databinding.LayoutOtpValidationBinding mboundView03;

    public ActivityMvTwoFactorAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMvTwoFactorAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, index 0, which is used for the view model.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LayoutProgressDataBindingBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (bindings[1] != null) ? ToolbarTitleBinding.bind((View) bindings[1]) : null;
        this.mboundView03 = (LayoutOtpValidationBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        // Sets the initial bit and requests a rebind, so the first pass pushes whatever model is
        // set by then, possibly null, into both includes.
        invalidateAll();
    }

    // runtime
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, because executeBindings runs their bindings
        // as well.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only the initial bit, which
                // executeBindings treats like a model change.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the twoFactorAuthModel id is accepted; any other id returns false and leaves state
        // unchanged, and a value of the wrong type fails the cast.
        if (BR.twoFactorAuthModel == variableId) {
            setTwoFactorAuthModel((com.priridex.droid.account.mobileverification.databinding.TwoFactorOtpValidationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTwoFactorAuthModel(@Nullable com.priridex.droid.account.mobileverification.databinding.TwoFactorOtpValidationViewModel TwoFactorAuthModel) {
        // Moves the field-0 observer from the previous model to this one; passing null just drops
        // it.
        updateRegistration(0, TwoFactorAuthModel);
        this.mTwoFactorAuthModel = TwoFactorAuthModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.twoFactorAuthModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTwoFactorAuthModel((com.priridex.droid.account.mobileverification.databinding.TwoFactorOtpValidationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTwoFactorAuthModel(com.priridex.droid.account.mobileverification.databinding.TwoFactorOtpValidationViewModel TwoFactorAuthModel, int fieldId) {
        // Only whole-object notifications (BR._all) mark bit 0x1; a change reported for a single
        // property returns false and schedules no rebind here.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a change arriving mid-pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TwoFactorOtpValidationViewModel twoFactorAuthModel = mTwoFactorAuthModel;

        // Mask 0x3 covers the model bit and the initial bit: after setTwoFactorAuthModel the flags
        // are 0x1, 0x1 & 0x3 is nonzero, and both includes receive the model.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView0.setBaseViewModel(twoFactorAuthModel);
            mboundView03.setOtpValidationViewModel(twoFactorAuthModel);
        }
        // Runs the includes even when no bit was set, so their own pending changes still apply.
        ViewDataBinding.executeBindingsOn(mboundView0);
        ViewDataBinding.executeBindingsOn(mboundView03);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): twoFactorAuthModel
        flag 1 (0x2L): null
    flag mapping end*/
}
