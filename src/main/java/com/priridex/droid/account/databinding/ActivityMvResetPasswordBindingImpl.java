/*
 * Binds the reset-password screen, which is a root LinearLayout holding a toolbar view, an
 * included progress layout and an included OTP validation layout, all fed from one
 * ResetPasswordOtpValidationViewModel. The constructor maps the four views and then calls
 * invalidateAll, which marks everything dirty and schedules a rebind. The setter stores the model,
 * observes it in slot 0 and raises dirty bit 0x1, and onFieldChange raises the same bit.
 * executeBindings then takes and clears the bits, hands the model to both includes, and flushes
 * their own bindings.
 */
package com.priridex.droid.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.priridex.droid.account.BR;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding;

import app.ui.binding.ToolbarTitleBinding;

public class ActivityMvResetPasswordBindingImpl extends ActivityMvResetPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots in all. Entry 0 (the root) declares the two includes, which
        // land at slots 2 and 3 of the array that mapBindings returns.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_progress_data_binding", "layout_otp_validation"},
                new int[]{2, 3}, new int[]{com.priridex.droid.R.layout.layout_progress_data_binding, com.priridex.droid.R.layout.layout_otp_validation});
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView01;
    private final ToolbarTitleBinding mboundView02;
    private final LayoutProgressDataBindingBinding mboundView0;
    private final LayoutOtpValidationBinding mboundView03;

    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full rebind. Starting at -1, with every
     * bit set, keeps hasPendingBindings true until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMvResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    
}
    private ActivityMvResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observable slot, which matches updateRegistration(0, ...) in the
        // setter and case 0 in onFieldChange.
        super(bindingComponent, root, 1);
                        Object bindingObj0 = bindings[2];
                        this.mboundView0 = (LayoutProgressDataBindingBinding) bindingObj0;
                // Marking the include as contained links it to this binding, and executeBindings
                // flushes it through executeBindingsOn.
                this.setContainedBinding(this.mboundView0);
                        this.mboundView01 = (LinearLayout) bindings[0];
                this.mboundView01.setTag(null);
                        Object bindingObj1 = bindings[1];
                // Slot 1 is a plain view, so the toolbar gets its own binding object through bind.
                // A null slot leaves the field null.
                this.mboundView02 = bindingObj1 == null ? null : ToolbarTitleBinding.bind((View) bindingObj1);
                        Object bindingObj2 = bindings[3];
                        this.mboundView03 = (LayoutOtpValidationBinding) bindingObj2;
                this.setContainedBinding(this.mboundView03);
                setRootTag(root);
            // This runs last so that every final field is assigned before the first rebind is
            // scheduled.
            invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigning instead of OR-ing loses nothing, because executeBindings tests
                    // 0x3. A pending 0x1 replaced by 0x2 still pushes the model.
                    mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    
}
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts. For example, 0x1 right after the setter returns true even when
            // both includes are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.resetPasswordViewModel == variableId) {
                    setResetPasswordViewModel((com.priridex.droid.account.mobileverification.databinding.ResetPasswordOtpValidationViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setResetPasswordViewModel(@Nullable com.priridex.droid.account.mobileverification.databinding.ResetPasswordOtpValidationViewModel ResetPasswordViewModel) {
        // This observes the new model in slot 0 and drops whatever was registered there before. A
        // null model leaves the slot unobserved.
        updateRegistration(0, ResetPasswordViewModel);
        this.mResetPasswordViewModel = ResetPasswordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resetPasswordViewModel);
        // This only schedules executeBindings, so views change on the next pass rather than inside
        // this call.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner so their observations follow this screen's lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResetPasswordViewModel((com.priridex.droid.account.mobileverification.databinding.ResetPasswordOtpValidationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResetPasswordViewModel(com.priridex.droid.account.mobileverification.databinding.ResetPasswordOtpValidationViewModel ResetPasswordViewModel, int fieldId) {
        // Only a whole-object notification marks the model dirty. A single-property change returns
        // false, so no rebind is scheduled from here.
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
            // The flags are snapshotted and cleared under the lock, so a setter call made while
            // views update raises a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.account.mobileverification.databinding.ResetPasswordOtpValidationViewModel resetPasswordViewModel = mResetPasswordViewModel;
        // Worked case: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the model is
        // passed to both includes even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
                            mboundView0.setBaseViewModel(resetPasswordViewModel);
                        mboundView03.setOtpValidationViewModel(resetPasswordViewModel);
        }
        // This runs unconditionally so the includes flush their own dirty state even when this
        // binding had none.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView03);
    }
    /* flag mapping
        flag 0 (0x1L): resetPasswordViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
