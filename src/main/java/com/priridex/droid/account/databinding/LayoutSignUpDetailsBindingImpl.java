/*
 * Connects the sign-up details views to a SignUpViewModel through a set of dirty bits in
 * mDirtyFlags. setSignUpViewModel and the change callbacks from the model's observable members
 * only set bits and request a rebind. executeBindings later reads those bits to decide which model
 * values to read again and which views to update. Each observable is registered under its own
 * local field id from 0 to 5, so onFieldChange can map a change back to its bit. Click,
 * editor-action and after-text events go back to the current model through four small listener
 * classes.
 */
package com.priridex.droid.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.priridex.droid.account.BR;
import com.priridex.droid.R;
import com.priridex.droid.account.signup.databinding.SignUpViewModel;

public class LayoutSignUpDetailsBindingImpl extends LayoutSignUpDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These two views are found by id rather than through a binding tag and are stored in slots 6
     * and 7 of the bindings array. The base constructor receives them there as
     * signupLlRegistrationForm and tvSignUpDetailHeader.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signup_ll_registration_form, 6);
        sViewsWithIds.put(R.id.tv_sign_up_detail_header, 7);
    }
    // cached listener instances, rebound to the current view model
    @Nullable
    private OnClickListenerImpl mSignUpViewModelOnSignUpDetailSubmitButtonClickAndroidViewViewOnClickListener;
    @Nullable
    private OnEditorActionListenerImpl mSignUpViewModelOnSignUpDetailDoneImeActionAndroidWidgetTextViewOnEditorActionListener;
    @Nullable
    private AfterTextChangedImpl mSignUpViewModelAfterFullNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    @Nullable
    private AfterTextChangedImpl1 mSignUpViewModelAfterPrimaryEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    /**
     * Bits are 0x1 primary email, 0x2 the model itself, 0x4 full name, 0x8 full-name error, 0x10
     * mobile-verified flag, 0x20 primary-email error and 0x40 invalidate all. Starting at -1 sets
     * every bit, so bindings are pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the 8 views of the layout into an array indexed 0 to 7 before the
     * private constructor unpacks it.
     */
    public LayoutSignUpDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Index order matters: slot 0 is the root RelativeLayout, 1 to 5 are the input layouts, edit
     * texts and button, and 6 and 7 come from sViewsWithIds. The local field count of 6 matches
     * slots 0 to 5 used by onFieldChange.
     */
    private LayoutSignUpDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[2]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[7]
            );
        // Clears the view tags that mapBindings used to find these views; setRootTag then ties the
        // root view to this binding.
        this.btnSubmit.setTag(null);
        this.layoutSignUp.setTag(null);
        this.signupEtFullName.setTag(null);
        this.signupEtPrimaryEmail.setTag(null);
        this.signupTilFullName.setTag(null);
        this.signupTilPrimaryEmail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x40 is part of every mask tested in
                // executeBindings, so this one bit forces every branch.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is still waiting for executeBindings; this layout has no
            // included child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.signUpViewModel is accepted; any other id returns false, which tells the caller
        // the variable does not belong to this layout.
        if (BR.signUpViewModel == variableId) {
            setSignUpViewModel((com.priridex.droid.account.signup.databinding.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignUpViewModel(@Nullable com.priridex.droid.account.signup.databinding.SignUpViewModel SignUpViewModel) {
        // Moves the local field 1 observer onto the new model and drops the listener on the old
        // one; a null model only removes the registration. Bit 0x2 appears in every inner mask of
        // executeBindings, so every model-dependent value is read again.
        updateRegistration(1, SignUpViewModel);
        this.mSignUpViewModel = SignUpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding first, then schedules executeBindings rather than
        // running it now.
        notifyPropertyChanged(BR.signUpViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slot 0 is the primary email, 1 the
        // model, 2 the full name, 3 the full-name error, 4 the mobile-verified flag and 5 the
        // primary-email error. A true result tells the caller that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSignUpViewModelMPrimaryEmail((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeSignUpViewModel((com.priridex.droid.account.signup.databinding.SignUpViewModel) object, fieldId);
            case 2 :
                return onChangeSignUpViewModelMFullName((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeSignUpViewModelMFullNameError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 4 :
                return onChangeSignUpViewModelMIsMobileVerified((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 5 :
                return onChangeSignUpViewModelMPrimaryEmailError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignUpViewModelMPrimaryEmail(com.priridex.droid.common.databinding.BindableString SignUpViewModelMPrimaryEmail, int fieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty. A change reported for a
        // single property id returns false and triggers no rebind, and the handlers below follow
        // the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignUpViewModel(com.priridex.droid.account.signup.databinding.SignUpViewModel SignUpViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignUpViewModelMFullName(com.priridex.droid.common.databinding.BindableString SignUpViewModelMFullName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignUpViewModelMFullNameError(com.priridex.droid.common.databinding.BindableString SignUpViewModelMFullNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignUpViewModelMIsMobileVerified(com.priridex.droid.common.databinding.BindableBoolean SignUpViewModelMIsMobileVerified, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignUpViewModelMPrimaryEmailError(com.priridex.droid.common.databinding.BindableString SignUpViewModelMPrimaryEmailError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during this pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, so with no model the registrations below are dropped and the
        // views receive null values and null listeners.
        com.priridex.droid.account.signup.databinding.SignUpViewModel signUpViewModel = mSignUpViewModel;
        com.priridex.droid.common.databinding.BindableString signUpViewModelMPrimaryEmailError = null;
        com.priridex.droid.common.databinding.BindableBoolean signUpViewModelMIsMobileVerified = null;
        com.priridex.droid.common.databinding.BindableString signUpViewModelMFullNameError = null;
        TextViewBindingAdapter.AfterTextChanged signUpViewModelAfterFullNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        android.view.View.OnClickListener signUpViewModelOnSignUpDetailSubmitButtonClickAndroidViewViewOnClickListener = null;
        TextViewBindingAdapter.AfterTextChanged signUpViewModelAfterPrimaryEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        android.widget.TextView.OnEditorActionListener signUpViewModelOnSignUpDetailDoneImeActionAndroidWidgetTextViewOnEditorActionListener = null;
        com.priridex.droid.common.databinding.BindableString signUpViewModelMPrimaryEmail = null;
        com.priridex.droid.common.databinding.BindableString signUpViewModelMFullName = null;

        // Mask 0x7f covers all seven bits. Inside, each block reads one model member again when
        // its own bit, 0x2 or 0x40 is set. Example: if only mFullName reports a change, dirtyFlags
        // is 0x4. Then 0x4 & 0x46 is nonzero, so the full name is read and bound again. But 0x4 &
        // 0x42 is zero, so the listeners are left as they are.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x43L) != 0) {
                    if (signUpViewModel != null) {
                        // read SignUpViewModel.mPrimaryEmail
                        signUpViewModelMPrimaryEmail = signUpViewModel.mPrimaryEmail;
                    }
                // Moves the slot 0 observer onto the current email BindableString, so a later
                // change to it reaches onFieldChange with id 0.
                updateRegistration(0, signUpViewModelMPrimaryEmail);
            }
            // The listeners depend only on which model is bound, so this mask has no field bit.
            // Each cached instance is created once and then pointed at the current model by
            // setValue.
            if ((dirtyFlags & 0x42L) != 0) {
                if (signUpViewModel != null) {
                    // read SignUpViewModel::onSignUpDetailSubmitButtonClick()
                    signUpViewModelOnSignUpDetailSubmitButtonClickAndroidViewViewOnClickListener = ((mSignUpViewModelOnSignUpDetailSubmitButtonClickAndroidViewViewOnClickListener == null) ? (mSignUpViewModelOnSignUpDetailSubmitButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSignUpViewModelOnSignUpDetailSubmitButtonClickAndroidViewViewOnClickListener).setValue(signUpViewModel);
                    // read SignUpViewModel::afterFullNameTextChanged()
                    signUpViewModelAfterFullNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = ((mSignUpViewModelAfterFullNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mSignUpViewModelAfterFullNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mSignUpViewModelAfterFullNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(signUpViewModel);
                    // read SignUpViewModel::onSignUpDetailDoneImeAction()
                    signUpViewModelOnSignUpDetailDoneImeActionAndroidWidgetTextViewOnEditorActionListener = ((mSignUpViewModelOnSignUpDetailDoneImeActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mSignUpViewModelOnSignUpDetailDoneImeActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : mSignUpViewModelOnSignUpDetailDoneImeActionAndroidWidgetTextViewOnEditorActionListener).setValue(signUpViewModel);
                    // read SignUpViewModel::afterPrimaryEmailTextChanged()
                    signUpViewModelAfterPrimaryEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = ((mSignUpViewModelAfterPrimaryEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mSignUpViewModelAfterPrimaryEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl1()) : mSignUpViewModelAfterPrimaryEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(signUpViewModel);
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {
                    if (signUpViewModel != null) {
                        // read SignUpViewModel.mFullName
                        signUpViewModelMFullName = signUpViewModel.mFullName;
                    }
                updateRegistration(2, signUpViewModelMFullName);
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                    if (signUpViewModel != null) {
                        // read SignUpViewModel.mFullNameError
                        signUpViewModelMFullNameError = signUpViewModel.mFullNameError;
                    }
                updateRegistration(3, signUpViewModelMFullNameError);
            }
            if ((dirtyFlags & 0x52L) != 0) {
                    if (signUpViewModel != null) {
                        // read SignUpViewModel.mIsMobileVerified
                        signUpViewModelMIsMobileVerified = signUpViewModel.mIsMobileVerified;
                    }
                updateRegistration(4, signUpViewModelMIsMobileVerified);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (signUpViewModel != null) {
                        // read SignUpViewModel.mPrimaryEmailError
                        signUpViewModelMPrimaryEmailError = signUpViewModel.mPrimaryEmailError;
                    }
                updateRegistration(5, signUpViewModelMPrimaryEmailError);
            }
        }
        // Views are updated only after all reads. Each update uses the same mask as the read that
        // produced its value, so a view is touched only when its source may have changed.
        if ((dirtyFlags & 0x42L) != 0) {
            this.btnSubmit.setOnClickListener(signUpViewModelOnSignUpDetailSubmitButtonClickAndroidViewViewOnClickListener);
            // Only the after-text callback is supplied; the before-text, on-text and
            // inverse-binding listeners are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.signupEtFullName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, signUpViewModelAfterFullNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
            this.signupEtPrimaryEmail.setOnEditorActionListener(signUpViewModelOnSignUpDetailDoneImeActionAndroidWidgetTextViewOnEditorActionListener);
            TextViewBindingAdapter.setTextWatcher(this.signupEtPrimaryEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, signUpViewModelAfterPrimaryEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.layoutSignUp, signUpViewModelMIsMobileVerified);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.signupEtFullName, signUpViewModelMFullName);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.signupEtPrimaryEmail, signUpViewModelMPrimaryEmail);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.signupTilFullName, signUpViewModelMFullNameError);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.signupTilPrimaryEmail, signUpViewModelMPrimaryEmailError);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SignUpViewModel value;
        public OnClickListenerImpl setValue(SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSignUpDetailSubmitButtonClick(arg0); 
        }
    }
    /**
     * Returns the model's result, which tells the TextView whether the editor action was consumed.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.priridex.droid.account.signup.databinding.SignUpViewModel value;
        public OnEditorActionListenerImpl setValue(com.priridex.droid.account.signup.databinding.SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            return this.value.onSignUpDetailDoneImeAction(arg0, arg1, arg2); 
        }
    }
    /**
     * Watcher for the full-name field. AfterTextChangedImpl1 does the same for the primary-email
     * field, so each field keeps its own instance and model method.
     */
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.signup.databinding.SignUpViewModel value;
        public AfterTextChangedImpl setValue(com.priridex.droid.account.signup.databinding.SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.afterFullNameTextChanged(arg0); 
        }
    }
    public static class AfterTextChangedImpl1 implements TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.signup.databinding.SignUpViewModel value;
        public AfterTextChangedImpl1 setValue(com.priridex.droid.account.signup.databinding.SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.afterPrimaryEmailTextChanged(arg0); 
        }
    }
}
