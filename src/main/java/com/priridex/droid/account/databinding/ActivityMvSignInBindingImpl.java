/*
 * Binds the sign-in screen, which is a root LinearLayout with a toolbar view, an included progress
 * layout and an included sign-in OTP layout, all driven by one SignInOtpValidationViewModel. After
 * the constructor maps the views and invalidates everything, setSignInOtpValidationViewModel
 * observes the model in slot 0 and raises dirty bit 0x1. Whole-object change notices routed
 * through onFieldChange raise that bit too. On the scheduled pass, executeBindings clears the
 * bits, gives the model to both includes when needed, and then flushes their pending bindings.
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

public class ActivityMvSignInBindingImpl extends ActivityMvSignInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root entry declares two includes. The progress layout goes to slot 2 and the sign-in
        // OTP layout to slot 3; slot 1 is the toolbar view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_progress_data_binding", "layout_otp_validation_sign_in"},
                new int[]{2, 3}, new int[]{com.priridex.droid.R.layout.layout_progress_data_binding, com.priridex.droid.R.layout.layout_otp_validation_sign_in});
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView01;
    private final ToolbarTitleBinding mboundView02;
    private final LayoutProgressDataBindingBinding mboundView0;
    private final LayoutOtpValidationSignInBinding mboundView03;

    /**
     * Bit 0x1 marks a new or changed model and bit 0x2 marks a full refresh. The starting value of
     * -1 has all bits set, so the binding reads as pending during construction.
     */
    private long mDirtyFlags = -1L;

    public ActivityMvSignInBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    
}
    private ActivityMvSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, which is the model observed through slot 0.
        super(bindingComponent, root, 1);
                        Object bindingObj0 = bindings[2];
                        this.mboundView0 = (LayoutProgressDataBindingBinding) bindingObj0;
                // The contained includes are rebound from this binding's executeBindings through
                // executeBindingsOn.
                this.setContainedBinding(this.mboundView0);
                        this.mboundView01 = (LinearLayout) bindings[0];
                // Clearing the root's tag removes the layout marker that mapBindings used to find
                // it.
                this.mboundView01.setTag(null);
                        Object bindingObj1 = bindings[1];
                // The toolbar is bound separately from its view. If slot 1 is empty, the field
                // stays null.
                this.mboundView02 = bindingObj1 == null ? null : ToolbarTitleBinding.bind((View) bindingObj1);
                        Object bindingObj2 = bindings[3];
                        this.mboundView03 = (LayoutOtpValidationSignInBinding) bindingObj2;
                this.setContainedBinding(this.mboundView03);
                setRootTag(root);
            // This is called after all fields are assigned, so the first scheduled pass sees the
            // complete set of views.
            invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Setting 0x2 outright is enough because executeBindings checks both bits with
                    // the mask 0x3.
                    mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    
}
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, a setter call leaves 0x1 set, so this returns true before either
            // include is consulted.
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
            // This returns false for any other id. A value of the wrong type for this id fails at
            // the cast.
            if (BR.signInOtpValidationViewModel == variableId) {
                    setSignInOtpValidationViewModel((com.priridex.droid.account.mobileverification.databinding.SignInOtpValidationViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setSignInOtpValidationViewModel(@Nullable com.priridex.droid.account.mobileverification.databinding.SignInOtpValidationViewModel SignInOtpValidationViewModel) {
        // Slot 0 now observes the new model, and any earlier model in that slot stops being
        // observed.
        updateRegistration(0, SignInOtpValidationViewModel);
        this.mSignInOtpValidationViewModel = SignInOtpValidationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.signInOtpValidationViewModel);
        // The view update is deferred to executeBindings instead of running inside the setter.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the includes' own observations follow the same lifecycle.
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignInOtpValidationViewModel((com.priridex.droid.account.mobileverification.databinding.SignInOtpValidationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignInOtpValidationViewModel(com.priridex.droid.account.mobileverification.databinding.SignInOtpValidationViewModel SignInOtpValidationViewModel, int fieldId) {
        // Only a whole-object notice sets bit 0x1. Other field ids return false and trigger no
        // rebind here.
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
            // The flags are read and cleared together under the lock, so a change that arrives
            // mid-pass sets a new bit instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.account.mobileverification.databinding.SignInOtpValidationViewModel signInOtpValidationViewModel = mSignInOtpValidationViewModel;
        // Worked case: a fresh setter call gives 0x1, and 0x1 & 0x3 = 0x1, so both includes
        // receive the model. With 0x0 they keep their previous model.
        if ((dirtyFlags & 0x3L) != 0) {
                            mboundView0.setBaseViewModel(signInOtpValidationViewModel);
                        mboundView03.setSignInOtpValidationViewModel(signInOtpValidationViewModel);
        }
        // This always runs, so includes with their own pending changes are updated even when no
        // bit was set here.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView03);
    }
    /* flag mapping
        flag 0 (0x1L): signInOtpValidationViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
