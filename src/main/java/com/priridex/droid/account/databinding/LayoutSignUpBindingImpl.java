/*
 * Binds a sign-up screen's views to a SignUpViewModel: button clicks, the password field's editor
 * action and after-text-changed watchers call back into the view model, and eight observable
 * values it holds (country code, username, password, their two errors, mask state, mask button
 * label, mobile-verified flag) are pushed into the views. Each observed object owns one bit of
 * mDirtyFlags (0x1 to 0x100 for local field ids 0 to 8, the view model itself being id 7), and
 * 0x200 means rebind everything. Change callbacks only set bits and request a rebind.
 * executeBindings later takes and clears the bits under the instance lock, re-reads only the dirty
 * values, moves observation onto the objects it just read, and applies them to the views.
 */
package com.priridex.droid.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.account.BR;
import com.priridex.droid.R;

/**
 * Concrete binding for the sign-up layout; the view fields it touches (btnSubmit, etPassword,
 * tilUsername and so on) and mSignUpViewModel are declared in LayoutSignUpBinding and filled by
 * the super constructor call below.
 */
public class LayoutSignUpBindingImpl extends LayoutSignUpBinding  {

    /**
     * Stays null because the layout pulls in no included sub-layouts, so mapBindings has no nested
     * bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are static, so every instance of this binding shares them; they describe the
        // layout, not one inflated copy of it.
        sIncludes = null;
        // Maps resource IDs to slots 8 to 11 of the bindings array, so mapBindings can find these
        // four views by ID; they get no listeners or values from this class and are only handed to
        // the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sign_up_header, 8);
        sViewsWithIds.put(R.id.layout_username, 9);
        sViewsWithIds.put(R.id.layout_password, 10);
        sViewsWithIds.put(R.id.tv_terms_and_condition, 11);
    }
    // listeners
    @Nullable
    private com.priridex.droid.account.databinding.LayoutSignUpBindingImpl.OnClickListenerImpl2 mSignUpViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener;
    /**
     * Listener holders cached per binding instance: each is created once, on the first pass with a
     * non-null view model, and later passes only swap the view model inside it with setValue, so
     * rebinding does not allocate new listeners.
     */
    private com.priridex.droid.account.databinding.LayoutSignUpBindingImpl.OnClickListenerImpl mSignUpViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener;
    private com.priridex.droid.account.databinding.LayoutSignUpBindingImpl.AfterTextChangedImpl1 mSignUpViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    private com.priridex.droid.account.databinding.LayoutSignUpBindingImpl.OnEditorActionListenerImpl mSignUpViewModelOnSignUpDoneImeActionAndroidWidgetTextViewOnEditorActionListener;
    private com.priridex.droid.account.databinding.LayoutSignUpBindingImpl.OnClickListenerImpl1 mSignUpViewModelOnSignUpSubmitButtonClickAndroidViewViewOnClickListener;
    private com.priridex.droid.account.databinding.LayoutSignUpBindingImpl.AfterTextChangedImpl mSignUpViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 12-slot array (slots 0
     * to 11), which the private constructor then unpacks into typed view fields.
     */
    public LayoutSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to super is the number of local field ids observed, matching cases 0 to 8 in
     * onFieldChange; if a new observable is added, this count, the switch and the bit layout must
     * all grow together.
     */
    private LayoutSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[1]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[6]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[7]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[5]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[8]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[11]
            );
        // Clears the tags mapBindings used to locate these eight views, so the tags are not
        // mistaken for data later; the four views found through sViewsWithIds are looked up by ID
        // and are not touched here.
        this.btnSelectCountry.setTag(null);
        this.btnShowHidePassword.setTag(null);
        this.btnSubmit.setTag(null);
        this.etPassword.setTag(null);
        this.etUsername.setTag(null);
        this.layoutSignUp.setTag(null);
        this.tilPassword.setTag(null);
        this.tilUsername.setTag(null);
        // Links the root view back to this binding so it can be retrieved from the view later.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings pass applies every value and
        // listener, even though no view model is set yet; with a null view model that first pass
        // installs null listeners and null values.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs into, any earlier bits: 0x200 alone is enough because every guard
     * mask in executeBindings includes 0x200, so every block runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Called after leaving the lock; it only schedules executeBindings and does not run it on
        // this thread.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The only variable this layout declares; any other id falls through and returns false,
        // telling the caller the variable does not belong to this binding.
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
        // Moves the observation slot for id 7 from the old view model to the new one (or drops it
        // for null), so later notifications from the view model reach onFieldChange with
        // localFieldId 7.
        updateRegistration(7, SignUpViewModel);
        // Assigned before the flag is set so a rebind triggered by the next lines always sees the
        // new model.
        this.mSignUpViewModel = SignUpViewModel;
        synchronized(this) {
            // Bit 0x80 is in every guard mask of executeBindings, so swapping the view model
            // re-reads all eight values and re-wires all listeners, not just one field.
            mDirtyFlags |= 0x80L;
        }
        // Lets anyone observing this binding's own signUpViewModel property learn it changed.
        notifyPropertyChanged(BR.signUpViewModel);
        super.requestRebind();
    }

    /**
     * Dispatches a change notification by the slot it was registered in; slot numbers here must
     * match the updateRegistration calls in setSignUpViewModel and executeBindings, for example
     * slot 4 is mPassword and maps to bit 0x10.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignUpViewModelMPasswordError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeSignUpViewModelMCountryCode((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeSignUpViewModelMIsMobileVerified((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 3 :
                return onChangeSignUpViewModelMUserNameError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 4 :
                return onChangeSignUpViewModelMPassword((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 5 :
                return onChangeSignUpViewModelMPasswordMaskButtonLabel((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 6 :
                return onChangeSignUpViewModelMUserName((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 7 :
                return onChangeSignUpViewModel((com.priridex.droid.account.signup.databinding.SignUpViewModel) object, fieldId);
            case 8 :
                return onChangeSignUpViewModelMIsPasswordMasked((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
        }
        // Unknown slot ids mark nothing dirty and report false, so no rebind is requested for
        // them.
        return false;
    }
    /**
     * Slot 0 (mPasswordError) sets bit 0x1. Only a whole-object notification (BR._all) counts; a
     * notification for any other property id returns false and marks nothing. The same pattern
     * repeats below with one bit per slot.
     */
    private boolean onChangeSignUpViewModelMPasswordError(com.priridex.droid.common.databinding.BindableString SignUpViewModelMPasswordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2; picked up by guard mask 0x282, which re-reads mCountryCode and rebinds the
     * country button's text.
     */
    private boolean onChangeSignUpViewModelMCountryCode(com.priridex.droid.common.databinding.BindableString SignUpViewModelMCountryCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4; feeds mask 0x284, which drives layoutSignUp through bindGone.
     */
    private boolean onChangeSignUpViewModelMIsMobileVerified(com.priridex.droid.common.databinding.BindableBoolean SignUpViewModelMIsMobileVerified, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8; feeds mask 0x288, which sets the username layout's error.
     */
    private boolean onChangeSignUpViewModelMUserNameError(com.priridex.droid.common.databinding.BindableString SignUpViewModelMUserNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10; feeds mask 0x290, which rebinds both the password text and the show/hide
     * button's visibility from the same value.
     */
    private boolean onChangeSignUpViewModelMPassword(com.priridex.droid.common.databinding.BindableString SignUpViewModelMPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20; feeds mask 0x2a0 for the show/hide button's label.
     */
    private boolean onChangeSignUpViewModelMPasswordMaskButtonLabel(com.priridex.droid.common.databinding.BindableString SignUpViewModelMPasswordMaskButtonLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40; feeds mask 0x2c0 for the username text.
     */
    private boolean onChangeSignUpViewModelMUserName(com.priridex.droid.common.databinding.BindableString SignUpViewModelMUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is the view model itself; its bit 0x80 is the same one setSignUpViewModel sets, so a
     * whole-model notification rebinds everything derived from it.
     */
    private boolean onChangeSignUpViewModel(com.priridex.droid.account.signup.databinding.SignUpViewModel SignUpViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, the one bit above 0xff; mask 0x380 combines it with the view model bit
     * and the full-rebind bit.
     */
    private boolean onChangeSignUpViewModelMIsPasswordMasked(com.priridex.droid.common.databinding.BindableBoolean SignUpViewModelMIsPasswordMasked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block below is guarded by the field's own bit plus 0x80 (model swapped) and 0x200 (full
     * rebind). Example: if only the password changed, dirtyFlags is 0x10, so only the 0x290 blocks
     * run, re-reading mPassword and rebinding etPassword's text and the toggle button's
     * visibility; listeners (mask 0x280) are left as they were.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step: a change arriving while the views are
        // being updated sets a fresh bit and schedules another pass instead of being wiped by a
        // later clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null; a block that does not run leaves its local null, but the write to the
        // views uses the same mask as the read, so a skipped value is never applied.
        com.priridex.droid.common.databinding.BindableBoolean mSignUpViewModelMIsMobileVerifiedGet = null;
        com.priridex.droid.common.databinding.BindableString mSignUpViewModelMPasswordMaskButtonLabelGet = null;
        com.priridex.droid.common.databinding.BindableString mSignUpViewModelMPasswordErrorGet = null;
        // Read once into a local so the whole pass works against a single view model even if
        // setSignUpViewModel runs on another thread meanwhile.
        com.priridex.droid.account.signup.databinding.SignUpViewModel signUpViewModel = mSignUpViewModel;
        com.priridex.droid.common.databinding.BindableString mSignUpViewModelMCountryCodeGet = null;
        com.priridex.droid.account.databinding.LayoutSignUpBindingImpl.AfterTextChangedImpl mSignUpViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        com.priridex.droid.common.databinding.BindableBoolean mSignUpViewModelMIsPasswordMaskedGet = null;
        com.priridex.droid.account.databinding.LayoutSignUpBindingImpl.OnClickListenerImpl1 mSignUpViewModelOnSignUpSubmitButtonClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.account.databinding.LayoutSignUpBindingImpl.OnClickListenerImpl mSignUpViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableString mSignUpViewModelMPasswordGet = null;
        com.priridex.droid.common.databinding.BindableString mSignUpViewModelMUserNameErrorGet = null;
        com.priridex.droid.account.databinding.LayoutSignUpBindingImpl.AfterTextChangedImpl1 mSignUpViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        com.priridex.droid.account.databinding.LayoutSignUpBindingImpl.OnClickListenerImpl2 mSignUpViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableString mSignUpViewModelMUserNameGet = null;
        com.priridex.droid.account.databinding.LayoutSignUpBindingImpl.OnEditorActionListenerImpl mSignUpViewModelOnSignUpDoneImeActionAndroidWidgetTextViewOnEditorActionListener = null;

        // A null view model yields a null value here, and updateRegistration with null stops
        // observing whatever object slot 0 watched before.
        if ((dirtyFlags & 0x281L) != 0) {
                // read SignUpViewModel.mPasswordError
                mSignUpViewModelMPasswordErrorGet = (signUpViewModel != null) ? signUpViewModel.mPasswordError : null;
                // Observation follows the object just read, so if the view model replaced its
                // mPasswordError instance, the old one stops being observed and the new one is
                // watched from now on.
                updateRegistration(0, mSignUpViewModelMPasswordErrorGet);
        }
        // Mask 0x282 is bit 0x2 plus 0x80 and 0x200.
        if ((dirtyFlags & 0x282L) != 0) {
                // read SignUpViewModel.mCountryCode
                mSignUpViewModelMCountryCodeGet = (signUpViewModel != null) ? signUpViewModel.mCountryCode : null;
                updateRegistration(1, mSignUpViewModelMCountryCodeGet);
        }
        if ((dirtyFlags & 0x284L) != 0) {
                // read SignUpViewModel.mIsMobileVerified
                mSignUpViewModelMIsMobileVerifiedGet = (signUpViewModel != null) ? signUpViewModel.mIsMobileVerified : null;
                updateRegistration(2, mSignUpViewModelMIsMobileVerifiedGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {
                // read SignUpViewModel.mUserNameError
                mSignUpViewModelMUserNameErrorGet = (signUpViewModel != null) ? signUpViewModel.mUserNameError : null;
                updateRegistration(3, mSignUpViewModelMUserNameErrorGet);
        }
        if ((dirtyFlags & 0x290L) != 0) {
                // read SignUpViewModel.mPassword
                mSignUpViewModelMPasswordGet = (signUpViewModel != null) ? signUpViewModel.mPassword : null;
                updateRegistration(4, mSignUpViewModelMPasswordGet);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
                // read SignUpViewModel.mPasswordMaskButtonLabel
                mSignUpViewModelMPasswordMaskButtonLabelGet = (signUpViewModel != null) ? signUpViewModel.mPasswordMaskButtonLabel : null;
                updateRegistration(5, mSignUpViewModelMPasswordMaskButtonLabelGet);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
                // read SignUpViewModel.mUserName
                mSignUpViewModelMUserNameGet = (signUpViewModel != null) ? signUpViewModel.mUserName : null;
                updateRegistration(6, mSignUpViewModelMUserNameGet);
        }
        // Slot 8 is registered here even though slot 7 (the view model) sits between it and slot 6
        // in numbering; the bits follow slot numbers, not this order.
        if ((dirtyFlags & 0x380L) != 0) {
                // read SignUpViewModel.mIsPasswordMasked
                mSignUpViewModelMIsPasswordMaskedGet = (signUpViewModel != null) ? signUpViewModel.mIsPasswordMasked : null;
                updateRegistration(8, mSignUpViewModelMIsPasswordMaskedGet);
        }
        // Listeners depend only on the view model, so this block runs only when it was swapped
        // (0x80) or a full rebind (0x200) was requested.
        if ((dirtyFlags & 0x280L) != 0) {

            // With a null view model none of these branches run, the listener locals stay null,
            // and the block below installs null listeners, detaching the views from the previous
            // model.
            if (signUpViewModel != null) {
                // read (SignUpViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener == null) ? (SignUpViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : SignUpViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener
                mSignUpViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener = ((this.mSignUpViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener == null) ? (this.mSignUpViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mSignUpViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener).setValue((signUpViewModel));
            }
            if (signUpViewModel != null) {
                // read (SignUpViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (SignUpViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : SignUpViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged
                mSignUpViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = ((this.mSignUpViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (this.mSignUpViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : this.mSignUpViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(signUpViewModel);
            }

            if (signUpViewModel != null) {
                // read (SignUpViewModelOnSignUpDoneImeActionAndroidWidgetTextViewOnEditorActionListener == null) ? (SignUpViewModelOnSignUpDoneImeActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : SignUpViewModelOnSignUpDoneImeActionAndroidWidgetTextViewOnEditorActionListener
                mSignUpViewModelOnSignUpDoneImeActionAndroidWidgetTextViewOnEditorActionListener = ((this.mSignUpViewModelOnSignUpDoneImeActionAndroidWidgetTextViewOnEditorActionListener == null) ? (this.mSignUpViewModelOnSignUpDoneImeActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : this.mSignUpViewModelOnSignUpDoneImeActionAndroidWidgetTextViewOnEditorActionListener).setValue((signUpViewModel));
                // read (SignUpViewModelOnSignUpSubmitButtonClickAndroidViewViewOnClickListener == null) ? (SignUpViewModelOnSignUpSubmitButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : SignUpViewModelOnSignUpSubmitButtonClickAndroidViewViewOnClickListener
                mSignUpViewModelOnSignUpSubmitButtonClickAndroidViewViewOnClickListener = ((this.mSignUpViewModelOnSignUpSubmitButtonClickAndroidViewViewOnClickListener == null) ? (this.mSignUpViewModelOnSignUpSubmitButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : this.mSignUpViewModelOnSignUpSubmitButtonClickAndroidViewViewOnClickListener).setValue((signUpViewModel));
            }
            if (signUpViewModel != null) {
                // read (SignUpViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (SignUpViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl1()) : SignUpViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged
                mSignUpViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = ((this.mSignUpViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (this.mSignUpViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl1()) : this.mSignUpViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(signUpViewModel);
            }
            if (signUpViewModel != null) {
                // read (SignUpViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener == null) ? (SignUpViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : SignUpViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener
                mSignUpViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener = ((this.mSignUpViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener == null) ? (this.mSignUpViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : this.mSignUpViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener).setValue((signUpViewModel));
            }
        }
        // Same mask as the block that computed the listeners, so the locals are only used after
        // they were set for this pass.
        if ((dirtyFlags & 0x280L) != 0) {

            this.btnSelectCountry.setOnClickListener(mSignUpViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener);
            this.btnShowHidePassword.setOnClickListener(mSignUpViewModelOnPasswordVisibilityToggleButtonClickAndroidViewViewOnClickListener);
            this.btnSubmit.setOnClickListener(mSignUpViewModelOnSignUpSubmitButtonClickAndroidViewViewOnClickListener);
            this.etPassword.setOnEditorActionListener(mSignUpViewModelOnSignUpDoneImeActionAndroidWidgetTextViewOnEditorActionListener);
            // Installs a watcher that forwards only after-text-changed to the view model; the
            // before, on-change and inverse-binding callbacks are passed as null, so nothing
            // writes the typed text back through two-way binding here.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mSignUpViewModelAfterPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mSignUpViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
        }
        // The country button's text comes from mCountryCode and is rebound only when that value,
        // the model or everything is dirty.
        if ((dirtyFlags & 0x282L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.btnSelectCountry, mSignUpViewModelMCountryCodeGet);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.btnShowHidePassword, mSignUpViewModelMPasswordMaskButtonLabelGet);
        }
        // Both the show/hide button's visibility and the password field's text depend on
        // mPassword, so they share one guard.
        if ((dirtyFlags & 0x290L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.btnShowHidePassword, mSignUpViewModelMPasswordGet);
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etPassword, mSignUpViewModelMPasswordGet);
        }
        // The mask state of etPassword comes from mIsPasswordMasked; it is separate from the label
        // set under 0x2a0, so the two can be updated independently.
        if ((dirtyFlags & 0x380L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindMask(this.etPassword, mSignUpViewModelMIsPasswordMaskedGet);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etUsername, mSignUpViewModelMUserNameGet);
        }
        // layoutSignUp is driven by mIsMobileVerified through bindGone, the only binding here that
        // depends on that flag.
        if ((dirtyFlags & 0x284L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindGone(this.layoutSignUp, mSignUpViewModelMIsMobileVerifiedGet);
        }
        // Errors are set on the TextInputLayout wrappers, not on the edit texts themselves.
        if ((dirtyFlags & 0x281L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilPassword, mSignUpViewModelMPasswordErrorGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilUsername, mSignUpViewModelMUserNameErrorGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model this listener forwards to; it is replaced on each pass with a non-null
         * model through setValue.
         */
        private com.priridex.droid.account.signup.databinding.SignUpViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.account.signup.databinding.SignUpViewModel value) {
            this.value = value;
            // Returns null when given a null model, so a caller that installs the result attaches
            // no listener instead of one that would dereference null in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the view model's country-select
            // handler.
            value.onCountrySelectButtonClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signup.databinding.SignUpViewModel value;
        public OnClickListenerImpl1 setValue(com.priridex.droid.account.signup.databinding.SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the submit button's click to the view model.
            value.onSignUpSubmitButtonClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signup.databinding.SignUpViewModel value;
        public OnClickListenerImpl2 setValue(com.priridex.droid.account.signup.databinding.SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the show/hide button's click; the new mask state reaches the view only if
            // the view model updates mIsPasswordMasked or the label, which then triggers a rebind
            // through slots 8 and 5.
            value.onPasswordVisibilityToggleButtonClick(arg0); 
        }
    }
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private com.priridex.droid.account.signup.databinding.SignUpViewModel value;
        public AfterTextChangedImpl setValue(com.priridex.droid.account.signup.databinding.SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Receives the password field's text after each edit and passes it to the view model.
            value.afterPasswordTextChanged(arg0); 
        }
    }
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener {
        private com.priridex.droid.account.signup.databinding.SignUpViewModel value;
        public OnEditorActionListenerImpl setValue(com.priridex.droid.account.signup.databinding.SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // The return value decides whether the editor action counts as handled, so it is
            // passed through from the view model unchanged.
            return value.onSignUpDoneImeAction(arg0, arg1, arg2); 
        }
    }
    public static class AfterTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private com.priridex.droid.account.signup.databinding.SignUpViewModel value;
        public AfterTextChangedImpl1 setValue(com.priridex.droid.account.signup.databinding.SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Receives the username field's text after each edit and passes it to the view model.
            value.afterUserNameTextChanged(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
