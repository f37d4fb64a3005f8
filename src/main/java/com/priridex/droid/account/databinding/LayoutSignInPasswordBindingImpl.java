/*
 * Binds a sign-in password layout to a MobileSignInViewModel. A 64-bit dirty mask records which
 * observable parts of the view model have changed. setSignInViewModel and the onFieldChange
 * callbacks set bits in the mask and request a rebind. executeBindings then takes a copy of the
 * mask and clears it under the lock, reads only the changed fields, re-registers observers on them
 * and pushes their values to the views. Click, editor-action and text-watcher events go through
 * small reusable listener objects that forward each event to the current view model. Bit 0x40 is
 * set only by invalidateAll, and it makes every block in executeBindings run.
 */
package com.priridex.droid.account.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.priridex.droid.account.BR;
import com.priridex.droid.R;

public class LayoutSignInPasswordBindingImpl extends LayoutSignInPasswordBinding  {

    /**
     * No included sub-layouts are mapped, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no binding expressions. Each value is the slot that mapBindings
     * fills in the bindings array: the header lands in slot 8 and the password container in slot
     * 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_sign_in_password_header, 8);
        sViewsWithIds.put(R.id.layout_password, 9);
    }
    // listeners
    private OnClickListenerImpl mSignInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mSignInViewModelOnOtpSignInButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mSignInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener;
    private OnEditorActionListenerImpl mSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener;
    private OnClickListenerImpl4 mSignInViewModelOnDifferentUserSignInButtonClickAndroidViewViewOnClickListener;
    private AfterTextChangedImpl mSignInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;

    public LayoutSignInPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots in all: tagged views fill slots 0 to 7, and sViewsWithIds supplies slots 8 and
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutSignInPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed slots: five observable members of the view model plus
        // the view model itself, matching localFieldId 0 to 5 in onFieldChange. The casts must
        // follow the parent constructor's parameter order, and slot 0 is the root layout.
        super(bindingComponent, root, 6
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[4]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[5]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[7]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[6]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[3]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[8]
            );
        // Once a view is held in a field, the tag that was used to find it during mapping is
        // cleared.
        this.btnPasswordReset.setTag(null);
        this.btnPasswordSignInOtp.setTag(null);
        this.btnPasswordSignInPassword.setTag(null);
        this.btnPasswordSignInRemote.setTag(null);
        this.btnShowHidePassword.setTag(null);
        this.etPassword.setTag(null);
        this.layoutSignInPassword.setTag(null);
        this.tilPassword.setTag(null);
        // Links the root view back to this binding, so the binding can be looked up from the view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings pushes every value even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x40 on its own already passes every
                // block test in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still due; the mask is cleared only at the start
            // of executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only signInViewModel is accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (BR.signInViewModel == variableId) {
            setSignInViewModel((com.priridex.droid.account.signin.databinding.MobileSignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignInViewModel(com.priridex.droid.account.signin.databinding.MobileSignInViewModel SignInViewModel) {
        // Registers the view model as observed slot 5, so its whole-object change notifications
        // reach onFieldChange.
        updateRegistration(5, SignInViewModel);
        this.mSignInViewModel = SignInViewModel;
        synchronized(this) {
            // Every block mask in executeBindings includes bit 0x20, so setting it makes the next
            // pass re-read every field and listener of the new model.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that its signInViewModel variable has changed.
        notifyPropertyChanged(BR.signInViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Slots 0 to 5 set bits 0x1
        // through 0x20. Returning true asks the base class for a rebind, and any unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSignInViewModelMIsRemoteSignedOut((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 1 :
                return onChangeSignInViewModelMPasswordMaskButtonLabel((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeSignInViewModelMPasswordError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeSignInViewModelMPassword((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 4 :
                return onChangeSignInViewModelMIsPasswordMasked((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 5 :
                return onChangeSignInViewModel((com.priridex.droid.account.signin.databinding.MobileSignInViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignInViewModelMIsRemoteSignedOut(com.priridex.droid.common.databinding.BindableBoolean SignInViewModelMIsRemoteSignedOut, int fieldId) {
        // Only a whole-object change (BR._all) marks this field dirty; a notification for any
        // specific property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the label text of btnShowHidePassword.
     */
    private boolean onChangeSignInViewModelMPasswordMaskButtonLabel(com.priridex.droid.common.databinding.BindableString SignInViewModelMPasswordMaskButtonLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the error shown on tilPassword.
     */
    private boolean onChangeSignInViewModelMPasswordError(com.priridex.droid.common.databinding.BindableString SignInViewModelMPasswordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 updates both the password text and the visibility of the show/hide button.
     */
    private boolean onChangeSignInViewModelMPassword(com.priridex.droid.common.databinding.BindableString SignInViewModelMPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives only the masking of etPassword.
     */
    private boolean onChangeSignInViewModelMIsPasswordMasked(com.priridex.droid.common.databinding.BindableBoolean SignInViewModelMIsPasswordMasked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change to the same instance sets 0x20. Because 0x20 appears in every block
     * mask, all of its fields and listeners are then re-read.
     */
    private boolean onChangeSignInViewModel(com.priridex.droid.account.signin.databinding.MobileSignInViewModel SignInViewModel, int fieldId) {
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
        // The mask is copied and zeroed inside the lock. A change that arrives during this pass
        // therefore sets fresh bits and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableBoolean signInViewModelMIsRemoteSignedOut = null;
        com.priridex.droid.account.signin.databinding.MobileSignInViewModel signInViewModel = mSignInViewModel;
        com.priridex.droid.common.databinding.BindableString signInViewModelMPasswordMaskButtonLabel = null;
        android.view.View.OnClickListener signInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener signInViewModelOnOtpSignInButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener signInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableString signInViewModelMPasswordError = null;
        android.view.View.OnClickListener signInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener = null;
        android.widget.TextView.OnEditorActionListener signInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener = null;
        android.view.View.OnClickListener signInViewModelOnDifferentUserSignInButtonClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableString signInViewModelMPassword = null;
        com.priridex.droid.common.databinding.BindableBoolean signInViewModelMIsPasswordMasked = null;
        TextViewBindingAdapter.AfterTextChanged signInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;

        // 0x7f covers all seven bits. Each nested test reads a field only when that field's own
        // bit, the view model bit 0x20 or the refresh bit 0x40 is set. For example, a change to
        // mPassword alone gives 0x08, so only the 0x68 block runs.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x60L) != 0) {
                    // With a null view model every listener stays null, so the calls further down
                    // clear the listeners from the views.
                    if (signInViewModel != null) {
                        // read signInViewModel::onForgotPasswordButtonClick
                        signInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener = (((mSignInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener == null) ? (mSignInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSignInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener).setValue(signInViewModel));
                        // read signInViewModel::onOtpSignInButtonClick
                        signInViewModelOnOtpSignInButtonClickAndroidViewViewOnClickListener = (((mSignInViewModelOnOtpSignInButtonClickAndroidViewViewOnClickListener == null) ? (mSignInViewModelOnOtpSignInButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mSignInViewModelOnOtpSignInButtonClickAndroidViewViewOnClickListener).setValue(signInViewModel));
                        // read signInViewModel::onPasswordVisibilityToggleButtonClick
                        signInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener = (((mSignInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener == null) ? (mSignInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mSignInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener).setValue(signInViewModel));
                        // read signInViewModel::onSubmitButtonClick
                        signInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener = (((mSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener == null) ? (mSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener).setValue(signInViewModel));
                        // read signInViewModel::afterPasswordTextChanged
                        signInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mSignInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mSignInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mSignInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(signInViewModel));
                        // read signInViewModel::onSignInDoneImeAction
                        signInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener = (((mSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : mSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener).setValue(signInViewModel));
                        // read signInViewModel::onDifferentUserSignInButtonClick
                        signInViewModelOnDifferentUserSignInButtonClickAndroidViewViewOnClickListener = (((mSignInViewModelOnDifferentUserSignInButtonClickAndroidViewViewOnClickListener == null) ? (mSignInViewModelOnDifferentUserSignInButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mSignInViewModelOnDifferentUserSignInButtonClickAndroidViewViewOnClickListener).setValue(signInViewModel));
                    }
            }
            // Re-registering after each read moves observation to whatever object the field holds
            // now. With a null view model, slot 0 is registered with null.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (signInViewModel != null) {
                        // read signInViewModel.mIsRemoteSignedOut
                        signInViewModelMIsRemoteSignedOut = signInViewModel.mIsRemoteSignedOut;
                    }
                    updateRegistration(0, signInViewModelMIsRemoteSignedOut);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (signInViewModel != null) {
                        // read signInViewModel.mPasswordMaskButtonLabel
                        signInViewModelMPasswordMaskButtonLabel = signInViewModel.mPasswordMaskButtonLabel;
                    }
                    updateRegistration(1, signInViewModelMPasswordMaskButtonLabel);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (signInViewModel != null) {
                        // read signInViewModel.mPasswordError
                        signInViewModelMPasswordError = signInViewModel.mPasswordError;
                    }
                    updateRegistration(2, signInViewModelMPasswordError);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (signInViewModel != null) {
                        // read signInViewModel.mPassword
                        signInViewModelMPassword = signInViewModel.mPassword;
                    }
                    updateRegistration(3, signInViewModelMPassword);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (signInViewModel != null) {
                        // read signInViewModel.mIsPasswordMasked
                        signInViewModelMIsPasswordMasked = signInViewModel.mIsPasswordMasked;
                    }
                    updateRegistration(4, signInViewModelMIsPasswordMasked);
            }
        }
        // Listeners change only when the view model is replaced or a full refresh is pending,
        // which is why the mask is 0x60.
        if ((dirtyFlags & 0x60L) != 0) {

            this.btnPasswordReset.setOnClickListener(signInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener);
            this.btnPasswordSignInOtp.setOnClickListener(signInViewModelOnOtpSignInButtonClickAndroidViewViewOnClickListener);
            this.btnPasswordSignInPassword.setOnClickListener(signInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener);
            this.btnPasswordSignInRemote.setOnClickListener(signInViewModelOnDifferentUserSignInButtonClickAndroidViewViewOnClickListener);
            this.btnShowHidePassword.setOnClickListener(signInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener);
            this.etPassword.setOnEditorActionListener(signInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener);
            // Only the after-change callback is supplied; the before-change and on-change
            // callbacks and the fourth argument are null.
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, signInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // One flag feeds two views: it goes to bindGone for the reset button and to
            // bindVisible for the remote sign-in button.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindGone(this.btnPasswordReset, signInViewModelMIsRemoteSignedOut);
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.btnPasswordSignInRemote, signInViewModelMIsRemoteSignedOut);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.btnShowHidePassword, signInViewModelMPasswordMaskButtonLabel);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The password value feeds both the toggle button's visibility and the field text, so
            // both update under bit 0x8.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.btnShowHidePassword, signInViewModelMPassword);
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etPassword, signInViewModelMPassword);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindMask(this.etPassword, signInViewModelMIsPasswordMasked);
        }
        // The error binding depends only on bit 0x4 and runs after the text and mask updates.
        if ((dirtyFlags & 0x64L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilPassword, signInViewModelMPasswordError);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the model that clicks are forwarded to. It is replaced on every rebind of the
         * listeners.
         */
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        /**
         * For a null model this returns null rather than this, so the view gets no listener while
         * no view model is set.
         */
        public OnClickListenerImpl setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onForgotPasswordButtonClick(arg0);
        }
    }
    /**
     * Attached to btnPasswordSignInOtp. It works the same way as OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        public OnClickListenerImpl1 setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOtpSignInButtonClick(arg0);
        }
    }
    /**
     * Attached to btnShowHidePassword.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        public OnClickListenerImpl2 setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPasswordVisibilityToggleButtonClick(arg0);
        }
    }
    /**
     * Attached to btnPasswordSignInPassword; a click there submits through onSubmitButtonClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        public OnClickListenerImpl3 setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitButtonClick(arg0);
        }
    }
    /**
     * Attached to btnPasswordSignInRemote.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        public OnClickListenerImpl4 setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDifferentUserSignInButtonClick(arg0);
        }
    }
    /**
     * Installed on etPassword to receive keyboard editor actions.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        public OnEditorActionListenerImpl setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // The view model's return value decides whether the editor action counts as handled.
            return this.value.onSignInDoneImeAction(arg0,arg1,arg2);
        }
    }
    /**
     * Installed on etPassword as the after-change part of its text watcher.
     */
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        public AfterTextChangedImpl setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Runs after each edit of the password field and passes the view's Editable straight
            // to the view model.
            this.value.afterPasswordTextChanged(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInViewModel.mIsRemoteSignedOut
        flag 1 (0x2L): signInViewModel.mPasswordMaskButtonLabel
        flag 2 (0x4L): signInViewModel.mPasswordError
        flag 3 (0x8L): signInViewModel.mPassword
        flag 4 (0x10L): signInViewModel.mIsPasswordMasked
        flag 5 (0x20L): signInViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
