/*
 * Connects a mobile-verification view model to the views of an inflated layout, rewriting only the
 * views whose inputs have changed. A bit mask in mDirtyFlags records what changed: the model
 * itself, each of its four observable fields (mIsOtpCreated, mUserNameError, mCountryCode,
 * mUserName), and a full-refresh bit. setMobileVerificationViewModel watches the model in observer
 * slot 0, executeBindings watches its fields in slots 1 to 4, and onFieldChange turns a change
 * notice from a slot back into its bit. executeBindings then takes and clears the mask and
 * rewrites only the views tied to the bits that were set.
 */
package com.priridex.droid.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.account.BR;
import com.priridex.droid.R;

public class LayoutMobileVerificationBindingImpl extends LayoutMobileVerificationBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no bound expression, with their slots in the bindings array;
     * slots 0 to 4 hold the tagged, bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5, 6 and 7 follow the five bound views, so the array has 8 slots, the count passed
        // to mapBindings.
        sViewsWithIds.put(R.id.mobile_verification_mobile_form, 5);
        sViewsWithIds.put(R.id.mobile_verification_mobile_header, 6);
        sViewsWithIds.put(R.id.layout_username, 7);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl mMobileVerificationViewModelOnSubmitMobileVerificationClickAndroidViewViewOnClickListener;
    /**
     * The listener fields are created on the first bind and then kept, so each later rebind points
     * the same object at the current model through setValue instead of allocating a new one.
     */
    @Nullable
    private OnClickListenerImpl1 mMobileVerificationViewModelOnCountrySelectAndroidViewViewOnClickListener;
    @Nullable
    private OnEditorActionListenerImpl mMobileVerificationViewModelOnMobileVerificationImeActionAndroidWidgetTextViewOnEditorActionListener;
    @Nullable
    private AfterTextChangedImpl mMobileVerificationViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;

    /**
     * mapBindings walks the view tree under root and fills an 8-slot array, finding bound views by
     * their tags and the others through sViewsWithIds.
     */
    public LayoutMobileVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutMobileVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed slots: the model plus its four fields. The casts below pass
        // array slots to the base-class view fields in constructor order, for example slot 4 to
        // the submit button and slot 0 to the root layout.
        super(bindingComponent, root, 5
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[4]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        // mapBindings used these tags to find the bound views; once found, the tags are cleared.
        // setRootTag marks the root so the binding can later be found from that view.
        this.btnMobileSubmit.setTag(null);
        this.btnSelectCountry.setTag(null);
        this.layoutMobileVerification.setTag(null);
        this.mobileVerificationEtMobileNumber.setTag(null);
        this.mobileVerificationTilMobileNumber.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views would stay unbound until a variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the mask to 0x20 rather than OR-ing it in. That bit alone is enough, because every
        // mask tested in executeBindings (0x3f, 0x21, 0x23, 0x25, 0x29, 0x31) contains 0x20.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. The mask is read under the same lock that its writers
        // use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the mobileVerificationViewModel id and returns false for any other, so the
        // caller knows the variable is not part of this layout. A null value with the right id
        // still goes through and clears the model.
        boolean variableSet = true;
        if (BR.mobileVerificationViewModel == variableId) {
            setMobileVerificationViewModel((com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMobileVerificationViewModel(@Nullable com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel MobileVerificationViewModel) {
        // Moves the slot-0 observer from the old model to the new one. Bit 0x1 makes the next bind
        // re-read the listeners and all four fields, because every mask it tests contains 0x1.
        updateRegistration(0, MobileVerificationViewModel);
        this.mMobileVerificationViewModel = MobileVerificationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.mobileVerificationViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the model and 1 to 4 are its
        // fields. An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeMobileVerificationViewModel((com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel) object, fieldId);
            case 1 :
                return onChangeMobileVerificationViewModelMIsOtpCreated((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 2 :
                return onChangeMobileVerificationViewModelMUserNameError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeMobileVerificationViewModelMCountryCode((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 4 :
                return onChangeMobileVerificationViewModelMUserName((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMobileVerificationViewModel(com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel MobileVerificationViewModel, int fieldId) {
        // Only a BR._all notice, meaning the whole object changed, sets the bit and returns true
        // to ask for a rebind; a notice for any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 leads only to the bindGone call on the root layout.
     */
    private boolean onChangeMobileVerificationViewModelMIsOtpCreated(com.priridex.droid.common.databinding.BindableBoolean MobileVerificationViewModelMIsOtpCreated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads only to the bindError call on the mobile-number input layout.
     */
    private boolean onChangeMobileVerificationViewModelMUserNameError(com.priridex.droid.common.databinding.BindableString MobileVerificationViewModelMUserNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 leads only to the bindText call on the country button.
     */
    private boolean onChangeMobileVerificationViewModelMCountryCode(com.priridex.droid.common.databinding.BindableString MobileVerificationViewModelMCountryCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 leads only to the bindText call on the mobile-number field.
     */
    private boolean onChangeMobileVerificationViewModelMUserName(com.priridex.droid.common.databinding.BindableString MobileVerificationViewModelMUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the mask under the lock means that a change arriving during this
        // bind sets bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableString mobileVerificationViewModelMUserName = null;
        com.priridex.droid.common.databinding.BindableBoolean mobileVerificationViewModelMIsOtpCreated = null;
        com.priridex.droid.common.databinding.BindableString mobileVerificationViewModelMUserNameError = null;
        android.view.View.OnClickListener mobileVerificationViewModelOnSubmitMobileVerificationClickAndroidViewViewOnClickListener = null;
        AfterTextChangedImpl mobileVerificationViewModelAfterUserNameTextChangedGet = null;
        com.priridex.droid.common.databinding.BindableString mobileVerificationViewModelMCountryCode = null;
        OnClickListenerImpl1 mobileVerificationViewModelOnCountrySelectAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel mobileVerificationViewModel = mMobileVerificationViewModel;
        android.widget.TextView.OnEditorActionListener mobileVerificationViewModelOnMobileVerificationImeActionAndroidWidgetTextViewOnEditorActionListenerJavaLangObjectNull = null;

        // 0x3f covers all six bits; if none is set, nothing is read here and every view write
        // below is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
                // These four blocks run only when the model was replaced (0x1) or everything was
                // invalidated (0x20). For example, a change to mUserName alone (0x10) skips them
                // and leaves the current listeners in place. With a null model the locals stay
                // null, so the view listeners are cleared below.
                if ((dirtyFlags & 0x21L) != 0 && mobileVerificationViewModel != null) {
            // read mobileVerificationViewModel
                    // read mobileVerificationViewModel::onSubmitMobileVerificationClick
            mobileVerificationViewModelOnSubmitMobileVerificationClickAndroidViewViewOnClickListener = (((mMobileVerificationViewModelOnSubmitMobileVerificationClickAndroidViewViewOnClickListener == null) ? (mMobileVerificationViewModelOnSubmitMobileVerificationClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMobileVerificationViewModelOnSubmitMobileVerificationClickAndroidViewViewOnClickListener).setValue(mobileVerificationViewModel));
                }
                if ((dirtyFlags & 0x21L) != 0 && mobileVerificationViewModel != null) {
                    // read mobileVerificationViewModel::afterUserNameTextChanged
            mobileVerificationViewModelAfterUserNameTextChangedGet = (((mMobileVerificationViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mMobileVerificationViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mMobileVerificationViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(mobileVerificationViewModel));
                }
                if ((dirtyFlags & 0x21L) != 0 && mobileVerificationViewModel != null) {
                    // read mobileVerificationViewModel::onCountrySelect()
            mobileVerificationViewModelOnCountrySelectAndroidViewViewOnClickListenerJavaLangObjectNull = (((mMobileVerificationViewModelOnCountrySelectAndroidViewViewOnClickListener == null) ? (mMobileVerificationViewModelOnCountrySelectAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mMobileVerificationViewModelOnCountrySelectAndroidViewViewOnClickListener).setValue(mobileVerificationViewModel));
                }
                if ((dirtyFlags & 0x21L) != 0 && mobileVerificationViewModel != null) {
                    // read mobileVerificationViewModel::onMobileVerificationImeAction
            mobileVerificationViewModelOnMobileVerificationImeActionAndroidWidgetTextViewOnEditorActionListenerJavaLangObjectNull = (((mMobileVerificationViewModelOnMobileVerificationImeActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mMobileVerificationViewModelOnMobileVerificationImeActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : mMobileVerificationViewModelOnMobileVerificationImeActionAndroidWidgetTextViewOnEditorActionListener).setValue(mobileVerificationViewModel));
                }
                // Runs on a new model, a full refresh or a change to mIsOtpCreated. With a null
                // model the local stays null, and updateRegistration(1, null) stops watching the
                // old field.
                if ((dirtyFlags & 0x23L) != 0) {



                    if (mobileVerificationViewModel != null) {
                        // read mobileVerificationViewModel.mIsOtpCreated
                        mobileVerificationViewModelMIsOtpCreated = mobileVerificationViewModel.mIsOtpCreated;
                    }
                    // Moves the slot-1 observer to whatever BindableBoolean the model holds now,
                    // so that later changes to it raise bit 0x2.
                    updateRegistration(1, mobileVerificationViewModelMIsOtpCreated);
                }
                // Same pattern for mUserNameError in slot 2, bit 0x4.
                if ((dirtyFlags & 0x25L) != 0) {



                    if (mobileVerificationViewModel != null) {
                        // read mobileVerificationViewModel.mUserNameError
                        mobileVerificationViewModelMUserNameError = mobileVerificationViewModel.mUserNameError;
                    }
                    updateRegistration(2, mobileVerificationViewModelMUserNameError);
                }
                // Same pattern for mCountryCode in slot 3, bit 0x8.
                if ((dirtyFlags & 0x29L) != 0) {



                    if (mobileVerificationViewModel != null) {
                        // read mobileVerificationViewModel.mCountryCode
                        mobileVerificationViewModelMCountryCode = mobileVerificationViewModel.mCountryCode;
                    }
                    updateRegistration(3, mobileVerificationViewModelMCountryCode);
                }
                // Same pattern for mUserName in slot 4, bit 0x10.
                if ((dirtyFlags & 0x31L) != 0) {



                    if (mobileVerificationViewModel != null) {
                        // read mobileVerificationViewModel.mUserName
                        mobileVerificationViewModelMUserName = mobileVerificationViewModel.mUserName;
                    }
                    updateRegistration(4, mobileVerificationViewModelMUserName);
                }
        }
        // Applies the listeners computed above; each is null when no model is set, which removes
        // that handler from its view.
        if ((dirtyFlags & 0x21L) != 0) {

            this.btnMobileSubmit.setOnClickListener(mobileVerificationViewModelOnSubmitMobileVerificationClickAndroidViewViewOnClickListener);
            this.btnSelectCountry.setOnClickListener(mobileVerificationViewModelOnCountrySelectAndroidViewViewOnClickListenerJavaLangObjectNull);
            this.mobileVerificationEtMobileNumber.setOnEditorActionListener(mobileVerificationViewModelOnMobileVerificationImeActionAndroidWidgetTextViewOnEditorActionListenerJavaLangObjectNull);
            // Only the after-change callback is given; the before-change and on-change callbacks
            // are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileVerificationEtMobileNumber, null, null, mobileVerificationViewModelAfterUserNameTextChangedGet, null);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Receives the BindableString itself, not its text, and null when no model is set.
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.btnSelectCountry, mobileVerificationViewModelMCountryCode);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Receives the BindableBoolean for the root layout of this binding, or null when no
            // model is set.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindGone(this.layoutMobileVerification, mobileVerificationViewModelMIsOtpCreated);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.mobileVerificationEtMobileNumber, mobileVerificationViewModelMUserName);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Receives the error BindableString, or null when no model is set.
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.mobileVerificationTilMobileNumber, mobileVerificationViewModelMUserNameError);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that calls are forwarded to; it is replaced on each rebind through setValue.
         */
        private com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel value;
        /**
         * Returns null for a null model, so the caller installs no listener rather than one that
         * would dereference null in onClick.
         */
        public OnClickListenerImpl setValue(com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onSubmitMobileVerificationClick(arg0); 
        }
    }
    /**
     * Same wrapper pattern as OnClickListenerImpl, but it forwards to onCountrySelect.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel value;
        public OnClickListenerImpl1 setValue(com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onCountrySelect(arg0); 
        }
    }
    /**
     * Forwards editor actions to the model and returns its result, which tells the TextView
     * whether the action was handled.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel value;
        public OnEditorActionListenerImpl setValue(com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) { 
            return this.value.onMobileVerificationImeAction(arg0, arg1, arg2); 
        }
    }
    /**
     * Forwards the edited text to afterUserNameTextChanged through the after-change hook of
     * TextViewBindingAdapter.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel value;
        public AfterTextChangedImpl setValue(com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) { 
            this.value.afterUserNameTextChanged(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mobileVerificationViewModel
        flag 1 (0x2L): mobileVerificationViewModel.mIsOtpCreated
        flag 2 (0x4L): mobileVerificationViewModel.mUserNameError
        flag 3 (0x8L): mobileVerificationViewModel.mCountryCode
        flag 4 (0x10L): mobileVerificationViewModel.mUserName
        flag 5 (0x20L): null
    flag mapping end*/
}
