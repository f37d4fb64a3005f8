/*
 * Binds the sign-up screen, which is a root LinearLayout with a toolbar view, an included progress
 * layout and the shared OTP validation include, all backed by one SignUpOtpValidationViewModel.
 * The constructor maps the four slots and invalidates everything. setSignUpViewModel observes the
 * model in slot 0 and raises bit 0x1, as does a whole-object change reported to onFieldChange.
 * executeBindings takes and clears the bits, pushes the model to both includes when either bit is
 * set, and then flushes them.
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

public class ActivityMvSignUpBindingImpl extends ActivityMvSignUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root declares two includes, at slots 2 and 3. This screen reuses the same OTP
        // include as the reset-password screen.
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
     * Bit 0x1 marks a model change and bit 0x2 a full refresh. The starting value of -1 keeps
     * every bit set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public ActivityMvSignUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    
}
    private ActivityMvSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared, and the setter uses it as slot 0.
        super(bindingComponent, root, 1);
                        Object bindingObj0 = bindings[2];
                        this.mboundView0 = (LayoutProgressDataBindingBinding) bindingObj0;
                // The contained includes are flushed by executeBindingsOn at the end of each pass.
                this.setContainedBinding(this.mboundView0);
                        this.mboundView01 = (LinearLayout) bindings[0];
                this.mboundView01.setTag(null);
                        Object bindingObj1 = bindings[1];
                // The toolbar view in slot 1 is bound through its own binding class, and stays
                // null if the slot is empty.
                this.mboundView02 = bindingObj1 == null ? null : ToolbarTitleBinding.bind((View) bindingObj1);
                        Object bindingObj2 = bindings[3];
                        this.mboundView03 = (LayoutOtpValidationBinding) bindingObj2;
                this.setContainedBinding(this.mboundView03);
                setRootTag(root);
            // This runs after every final field is set, so the first pass binds the complete view
            // tree.
            invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Replacing the bits with 0x2 does not lose a pending 0x1, because the 0x3
                    // mask in executeBindings covers both.
                    mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    
}
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, flags of 0x2 after invalidateAll report pending even when both includes
            // are clean.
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
            // Any other variable id returns false, and the binding is left unchanged.
            if (BR.signUpViewModel == variableId) {
                    setSignUpViewModel((com.priridex.droid.account.mobileverification.databinding.SignUpOtpValidationViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setSignUpViewModel(@Nullable com.priridex.droid.account.mobileverification.databinding.SignUpOtpValidationViewModel SignUpViewModel) {
        // The new model replaces any earlier one as the observable in slot 0.
        updateRegistration(0, SignUpViewModel);
        this.mSignUpViewModel = SignUpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.signUpViewModel);
        // This defers the view changes to the next executeBindings pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        // The includes share the screen's owner so their observations start and stop with it.
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignUpViewModel((com.priridex.droid.account.mobileverification.databinding.SignUpOtpValidationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignUpViewModel(com.priridex.droid.account.mobileverification.databinding.SignUpOtpValidationViewModel SignUpViewModel, int fieldId) {
        // Only a whole-object notice dirties the model. A single-property id returns false.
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
            // Swapping the flags to 0 under the lock lets changes made during the pass raise bits
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.account.mobileverification.databinding.SignUpOtpValidationViewModel signUpViewModel = mSignUpViewModel;
        // Worked case: 0x2 & 0x3 = 0x2 on the first pass, so both includes receive the model even
        // if it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
                            mboundView0.setBaseViewModel(signUpViewModel);
                        mboundView03.setOtpValidationViewModel(signUpViewModel);
        }
        // This runs on every pass so the includes flush their own pending changes.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView03);
    }
    /* flag mapping
        flag 0 (0x1L): signUpViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
