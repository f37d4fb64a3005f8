/*
 * Keeps the views of the email sign-in layout in step with an email sign-in view model. It copies
 * the model's observable fields into the views and hands the model's handler methods to the views
 * as listeners. Each observed field, and the model itself, owns one bit in a shared dirty mask.
 * Setters and change callbacks set those bits under the instance lock and then ask for a rebind.
 * executeBindings later takes and clears the mask and redoes only the view updates whose mask
 * overlaps it. The listener stubs at the end are cached per binding and pointed at the current
 * model on each rebind that involves the model.
 */
package com.priridex.droid.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.priridex.droid.account.BR;
import com.priridex.droid.R;

public class LayoutSignInEmailBindingImpl extends LayoutSignInEmailBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to their slot in the bindings
        // array; slots 8 and 9 become the password container and the terms text view handed to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_password, 8);
        sViewsWithIds.put(R.id.tv_terms_and_condition, 9);
    }
    // listener stubs, created on first binding
    private OnClickListenerImpl mEmailSignInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener;
    private OnEditorActionListenerImpl mEmailSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener;
    private OnClickListenerImpl1 mEmailSignInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mEmailSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener;
    // TextViewBindingAdapter.AfterTextChanged
    private AfterTextChangedImpl mEmailSignInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    private AfterTextChangedImpl1 mEmailSignInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    // bits 0-5: view model fields, bit 6: the view model itself, bit 7: invalidate all
    private long mDirtyFlags = -1L;

    public LayoutSignInEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: indices 0-7 hold the bound views, and 8-9 hold the id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutSignInEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, ids 0-6, matching the cases in onFieldChange
        // and the updateRegistration calls in executeBindings and setEmailSignInViewModel.
        super(bindingComponent, root, 7
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[6]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[5]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[7]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[4]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[9]
            );
        // mapBindings located these views through their tags, so each tag is reset to null once
        // the view is held in a field.
        this.btnPasswordReset.setTag(null);
        this.btnShowHidePassword.setTag(null);
        this.btnSubmit.setTag(null);
        this.etPassword.setTag(null);
        this.etUsername.setTag(null);
        this.layoutSignIn.setTag(null);
        this.tilPassword.setTag(null);
        this.tilUsername.setTag(null);
        // Ties the root view to this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Schedules the first full bind; mDirtyFlags is already all ones from its initializer, so
        // the first executeBindings refreshes everything in any case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings (0xff, 0xc0, 0xc1 through
                // 0xe0), so this single bit makes every block run on the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings are checked; any set bit, including one from a field change not
            // yet bound, means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the email sign-in view model variable belongs to this layout; any other id leaves
        // the binding unchanged and returns false, so the caller can tell it was not applied.
        if (BR.emailSignInViewModel == variableId) {
            setEmailSignInViewModel((com.priridex.droid.account.signin.databinding.EmailSignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmailSignInViewModel(@Nullable com.priridex.droid.account.signin.databinding.EmailSignInViewModel EmailSignInViewModel) {
        // Registers the new model under local id 6 in place of the previous one, so its change
        // notifications arrive through onFieldChange case 6; passing null drops the old
        // registration.
        updateRegistration(6, EmailSignInViewModel);
        this.mEmailSignInViewModel = EmailSignInViewModel;
        synchronized(this) {
            // Bit 0x40 is in every mask in executeBindings, so assigning a model rebinds all six
            // fields and reinstalls all six listeners.
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding hear about the variable change before the rebind is requested.
        notifyPropertyChanged(BR.emailSignInViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, and it also fixes the dirty bit: id
        // n maps to bit 1 << n, so id 3 (user name) sets 0x8 and id 6 (the model) sets 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailSignInViewModelMIsPasswordMasked((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 1 :
                return onChangeEmailSignInViewModelMPasswordError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeEmailSignInViewModelMPassword((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeEmailSignInViewModelMUserName((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 4 :
                return onChangeEmailSignInViewModelMPasswordMaskButtonLabel((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 5 :
                return onChangeEmailSignInViewModelMUserNameError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 6 :
                return onChangeEmailSignInViewModel((com.priridex.droid.account.signin.databinding.EmailSignInViewModel) object, fieldId);
        }
        // Ids outside 0-6 are not registered by this binding, so they never ask for a rebind.
        return false;
    }
    private boolean onChangeEmailSignInViewModelMIsPasswordMasked(com.priridex.droid.common.databinding.BindableBoolean EmailSignInViewModelMIsPasswordMasked, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; a notification carrying a
        // specific property id returns false and schedules nothing. The five handlers below follow
        // the same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailSignInViewModelMPasswordError(com.priridex.droid.common.databinding.BindableString EmailSignInViewModelMPasswordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailSignInViewModelMPassword(com.priridex.droid.common.databinding.BindableString EmailSignInViewModelMPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailSignInViewModelMUserName(com.priridex.droid.common.databinding.BindableString EmailSignInViewModelMUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailSignInViewModelMPasswordMaskButtonLabel(com.priridex.droid.common.databinding.BindableString EmailSignInViewModelMPasswordMaskButtonLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailSignInViewModelMUserNameError(com.priridex.droid.common.databinding.BindableString EmailSignInViewModelMUserNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailSignInViewModel(com.priridex.droid.account.signin.databinding.EmailSignInViewModel EmailSignInViewModel, int fieldId) {
        // For the model itself, a BR._all notification sets 0x40, so every field is re-read and
        // re-registered and every listener is reinstalled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change that arrives while views
            // are being updated sets fresh bits and is bound on the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start null; when the model is null, each view below is bound with null values
        // and null listeners.
        com.priridex.droid.account.signin.databinding.EmailSignInViewModel emailSignInViewModel = mEmailSignInViewModel;
        com.priridex.droid.common.databinding.BindableBoolean EmailSignInViewModelMIsPasswordMasked = null;
        com.priridex.droid.common.databinding.BindableString EmailSignInViewModelMPasswordError = null;
        com.priridex.droid.common.databinding.BindableString EmailSignInViewModelMPassword = null;
        com.priridex.droid.common.databinding.BindableString EmailSignInViewModelMUserName = null;
        com.priridex.droid.common.databinding.BindableString EmailSignInViewModelMPasswordMaskButtonLabel = null;
        com.priridex.droid.common.databinding.BindableString EmailSignInViewModelMUserNameError = null;
        com.priridex.droid.account.databinding.LayoutSignInEmailBindingImpl.OnClickListenerImpl emailSignInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.account.databinding.LayoutSignInEmailBindingImpl.AfterTextChangedImpl emailSignInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        com.priridex.droid.account.databinding.LayoutSignInEmailBindingImpl.OnClickListenerImpl1 emailSignInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.account.databinding.LayoutSignInEmailBindingImpl.OnEditorActionListenerImpl emailSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener = null;
        com.priridex.droid.account.databinding.LayoutSignInEmailBindingImpl.AfterTextChangedImpl1 emailSignInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        com.priridex.droid.account.databinding.LayoutSignInEmailBindingImpl.OnClickListenerImpl2 emailSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener = null;

        // 0xff covers bits 0-7, so all model reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each field block runs when its own bit or bit 6 or bit 7 is set: 0xc1 = 0x80 | 0x40
            // | 0x01. For example, if only mIsPasswordMasked changed, dirtyFlags is 0x1, which
            // passes this test and fails 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (emailSignInViewModel != null) {
                        // read com.priridex.droid.account.signin.databinding.EmailSignInViewModel.mIsPasswordMasked
                        EmailSignInViewModelMIsPasswordMasked = emailSignInViewModel.mIsPasswordMasked;
                    }
                    // Re-registering with the object the model now holds, or null, keeps local id
                    // 0 observing the current field; a replaced field object is watched in place
                    // of the old one.
                    updateRegistration(0, EmailSignInViewModelMIsPasswordMasked);
            }

            if ((dirtyFlags & 0xc2L) != 0) {

                    if (emailSignInViewModel != null) {
                        // read com.priridex.droid.account.signin.databinding.EmailSignInViewModel.mPasswordError
                        EmailSignInViewModelMPasswordError = emailSignInViewModel.mPasswordError;
                    }
                    updateRegistration(1, EmailSignInViewModelMPasswordError);
            }

            if ((dirtyFlags & 0xc4L) != 0) {

                    if (emailSignInViewModel != null) {
                        // read com.priridex.droid.account.signin.databinding.EmailSignInViewModel.mPassword
                        EmailSignInViewModelMPassword = emailSignInViewModel.mPassword;
                    }
                    updateRegistration(2, EmailSignInViewModelMPassword);
            }

            // Listeners depend only on the model, so they are rebuilt only when bit 6 or 7 is set;
            // a field-only change such as 0x4 leaves the installed listeners alone. The braces
            // below put all six listener reads inside the null check.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (emailSignInViewModel != null) {
                        // read com.priridex.droid.account.signin.databinding.EmailSignInViewModel::onForgotPasswordButtonClick
                        emailSignInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener = (((mEmailSignInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener == null) ? (mEmailSignInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEmailSignInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener).setValue(emailSignInViewModel));
                    // read com.priridex.droid.account.signin.databinding.EmailSignInViewModel::afterUserNameTextChanged
                    emailSignInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mEmailSignInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mEmailSignInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mEmailSignInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(emailSignInViewModel));
                    // read com.priridex.droid.account.signin.databinding.EmailSignInViewModel::onPasswordVisibilityToggleButtonClick
                    emailSignInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener = (((mEmailSignInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener == null) ? (mEmailSignInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEmailSignInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener).setValue(emailSignInViewModel));
                    // read com.priridex.droid.account.signin.databinding.EmailSignInViewModel::onSignInDoneImeAction
                    emailSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener = (((mEmailSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mEmailSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : mEmailSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener).setValue(emailSignInViewModel));
                    // read com.priridex.droid.account.signin.databinding.EmailSignInViewModel::afterPasswordTextChanged
                    emailSignInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mEmailSignInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mEmailSignInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl1()) : mEmailSignInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(emailSignInViewModel));
                    // read com.priridex.droid.account.signin.databinding.EmailSignInViewModel::onSubmitButtonClick
                    emailSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener = (((mEmailSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener == null) ? (mEmailSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mEmailSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener).setValue(emailSignInViewModel));
                }
            }

            if ((dirtyFlags & 0xc8L) != 0) {

                    if (emailSignInViewModel != null) {
                        // read com.priridex.droid.account.signin.databinding.EmailSignInViewModel.mUserName
                        EmailSignInViewModelMUserName = emailSignInViewModel.mUserName;
                    }
                    updateRegistration(3, EmailSignInViewModelMUserName);
            }

            if ((dirtyFlags & 0xd0L) != 0) {

                    if (emailSignInViewModel != null) {
                        // read com.priridex.droid.account.signin.databinding.EmailSignInViewModel.mPasswordMaskButtonLabel
                        EmailSignInViewModelMPasswordMaskButtonLabel = emailSignInViewModel.mPasswordMaskButtonLabel;
                    }
                    updateRegistration(4, EmailSignInViewModelMPasswordMaskButtonLabel);
            }

            if ((dirtyFlags & 0xe0L) != 0) {

                    if (emailSignInViewModel != null) {
                        // read com.priridex.droid.account.signin.databinding.EmailSignInViewModel.mUserNameError
                        EmailSignInViewModelMUserNameError = emailSignInViewModel.mUserNameError;
                    }
                    updateRegistration(5, EmailSignInViewModelMUserNameError);
            }
        }
        // Installed under the same 0xc0 condition under which they were computed, so a null model
        // installs null listeners and replaces the ones set earlier.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.btnPasswordReset.setOnClickListener(emailSignInViewModelOnForgotPasswordButtonClickAndroidViewViewOnClickListener);
            this.btnShowHidePassword.setOnClickListener(emailSignInViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener);
            this.btnSubmit.setOnClickListener(emailSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener);
            this.etPassword.setOnEditorActionListener(emailSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener);
            // Only the after-text-changed slot is filled; the before-change and on-change
            // callbacks and the attribute-changed listener are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, emailSignInViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, null);
            TextViewBindingAdapter.setTextWatcher(this.etUsername, null, null, emailSignInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Runs when mPasswordMaskButtonLabel (0x10) or the model changes.
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.btnShowHidePassword, EmailSignInViewModelMPasswordMaskButtonLabel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // mPassword (bit 0x4) drives two views: the toggle button through bindVisible, and the
            // password field's text.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.btnShowHidePassword, EmailSignInViewModelMPassword);
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etPassword, EmailSignInViewModelMPassword);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // mIsPasswordMasked (bit 0x1) is handed to bindMask for the password field, separately
            // from the text, so toggling the mask does not rebind the text.
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindMask(this.etPassword, EmailSignInViewModelMIsPasswordMasked);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etUsername, EmailSignInViewModelMUserName);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The two error fields use separate bits, 0x2 and 0x20, so a change to one error
            // rebinds only its own input layout.
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilPassword, EmailSignInViewModelMPasswordError);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilUsername, EmailSignInViewModelMUserNameError);
        }
    }
    // Listener Stub Implementations
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        /**
         * The model this stub forwards to; executeBindings updates it through setValue on each
         * pass that involves the model.
         */
        private com.priridex.droid.account.signin.databinding.EmailSignInViewModel value;
        public OnEditorActionListenerImpl setValue(com.priridex.droid.account.signin.databinding.EmailSignInViewModel value) {
            this.value = value;
            // Returning null for a null model lets a caller install no listener at all, rather
            // than one that would forward to a null model; the other stubs follow the same rule.
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // The model's result is returned to the text view as the answer to whether the editor
            // action was handled.
            return value.onSignInDoneImeAction(arg0, arg1, arg2);
        }
    }
    /**
     * Forwards clicks on the show/hide button to the model's
     * onPasswordVisibilityToggleButtonClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signin.databinding.EmailSignInViewModel value;
        public OnClickListenerImpl1 setValue(com.priridex.droid.account.signin.databinding.EmailSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onPasswordVisibilityToggleButtonClick(arg0);
        }
    }
    /**
     * Forwards clicks on the password reset button to the model's onForgotPasswordButtonClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signin.databinding.EmailSignInViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.account.signin.databinding.EmailSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onForgotPasswordButtonClick(arg0);
        }
    }
    /**
     * Forwards clicks on the submit button to the model's onSubmitButtonClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signin.databinding.EmailSignInViewModel value;
        public OnClickListenerImpl2 setValue(com.priridex.droid.account.signin.databinding.EmailSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onSubmitButtonClick(arg0);
        }
    }
    /**
     * Forwards the password field's after-text-changed events, with the Editable, to the model's
     * afterPasswordTextChanged.
     */
    public static class AfterTextChangedImpl1 implements TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.signin.databinding.EmailSignInViewModel value;
        public AfterTextChangedImpl1 setValue(com.priridex.droid.account.signin.databinding.EmailSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            value.afterPasswordTextChanged(arg0);
        }
    }
    /**
     * Forwards the user name field's after-text-changed events, with the Editable, to the model's
     * afterUserNameTextChanged.
     */
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.signin.databinding.EmailSignInViewModel value;
        public AfterTextChangedImpl setValue(com.priridex.droid.account.signin.databinding.EmailSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            value.afterUserNameTextChanged(arg0);
        }
    }
}
