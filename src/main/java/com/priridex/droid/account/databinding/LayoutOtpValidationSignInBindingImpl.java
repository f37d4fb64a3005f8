/*
 * Binds a SignInOtpValidationViewModel to the OTP sign-in layout: eight views, five event
 * listeners and six observable fields of the view model. The view model and those six fields each
 * own one bit of mDirtyFlags. When one of them reports a change, its bit is set and a rebind is
 * requested. executeBindings then takes and clears all bits at once, re-reads only the fields
 * whose bits are set, and pushes their values onto the views. Bit 0x1 (view model replaced) and
 * bit 0x80 (full invalidation) appear in every mask, so either one refreshes every view and
 * listener.
 */
package com.priridex.droid.account.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.account.BR;
import com.priridex.droid.account.mobileverification.databinding.SignInOtpValidationViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.EditTextBindingAttribute;
import com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * Each change handler ORs in one bit, and each read and apply block in executeBindings tests a
 * mask of that bit plus 0x1 and 0x80, so bit positions must stay in step across setVariable,
 * onFieldChange and executeBindings.
 */
public class LayoutOtpValidationSignInBindingImpl extends LayoutOtpValidationSignInBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views are passed to mapBindings, so it collects only the views tagged for
     * binding.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Listener wrappers are created on first use in executeBindings and then reused on every later
     * pass, with only their target view model swapped through setValue.
     */
    private AfterTextChangedImpl mSignInOtpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    private OnClickListenerImpl1 mSignInOtpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mSignInOtpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener;
    private OnEditorActionListenerImpl mSignInOtpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener;
    private OnClickListenerImpl mSignInOtpValidationViewModelOnSignInWithPasswordClickAndroidViewViewOnClickListener;

    /* flag mapping
        flag 0 (0x1L): signInOtpValidationViewModel
        flag 1 (0x2L): signInOtpValidationViewModel.mOtpTimer
        flag 2 (0x4L): signInOtpValidationViewModel.mIsOtpCreated
        flag 3 (0x8L): signInOtpValidationViewModel.mOtpError
        flag 4 (0x10L): signInOtpValidationViewModel.mOtpHeader
        flag 5 (0x20L): signInOtpValidationViewModel.mOtp
        flag 6 (0x40L): signInOtpValidationViewModel.mShouldCreatePassword
        flag 7 (0x80L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree into an 8-slot array, and the private constructor
     * reads the views from that array by fixed index.
     */
    public LayoutOtpValidationSignInBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutOtpValidationSignInBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 7 sets the number of observer slots, local field ids 0 to 6, which must match the
        // cases handled in onFieldChange.
        super(bindingComponent, root, 7, (ButtonPlus) bindings[6],
                (ButtonPlus) bindings[7],
                (ButtonPlus) bindings[4],
                (RelativeLayout) bindings[0],
                (EditTextPlus) bindings[3],
                (TextInputLayout) bindings[2],
                (TextViewPlus) bindings[1],
                (TextViewPlus) bindings[5]
        );

        // Views are found through their binding tags, and each tag is cleared once the view has
        // been captured.
        this.btnLoginUsingPwd.setTag(null);
        this.btnOtpSubmit.setTag(null);
        this.btnResendOtp.setTag(null);
        this.layoutOtpValidation.setTag(null);
        this.mobileVerificationEtOtp.setTag(null);
        this.mobileVerificationTilOtp.setTag(null);
        this.tvOtpValidationHeader.setTag(null);
        this.tvResendOtpTimer.setTag(null);

        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first full bind, so views show view-model data
        // without waiting for a change notice.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the change handlers use to write the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any bits already pending. Nothing is lost,
                // because 0x80 is part of every mask and so runs every read and apply block.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller this layout has no such
        // variable.
        if (BR.signInOtpValidationViewModel == variableId) {
            setSignInOtpValidationViewModel((SignInOtpValidationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSignInOtpValidationViewModel(SignInOtpValidationViewModel SignInOtpValidationViewModel) {
        // Moves observer slot 0 to the new view model and drops the previous one, so changes on
        // the old object no longer mark this binding dirty.
        updateRegistration(0, SignInOtpValidationViewModel);
        this.mSignInOtpValidationViewModel = SignInOtpValidationViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so the next pass re-reads all fields and rebuilds all
            // listeners against the new object.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding that its variable changed.
        notifyPropertyChanged(BR.signInOtpValidationViewModel);
        // Only schedules the work; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Maps each observer slot to its dirty bit: 0 view model 0x1, 1 timer 0x2, 2 OTP-created
        // 0x4, 3 error 0x8, 4 header 0x10, 5 OTP 0x20, 6 should-create-password 0x40. Returning
        // true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSignInOtpValidationViewModel((SignInOtpValidationViewModel) object, fieldId);
            case 1 :
                return onChangeSignInOtpValidationViewModelMOtpTimer((BindableString) object, fieldId);
            case 2 :
                return onChangeSignInOtpValidationViewModelMIsOtpCreated((BindableBoolean) object, fieldId);
            case 3 :
                return onChangeSignInOtpValidationViewModelMOtpError((BindableString) object, fieldId);
            case 4 :
                return onChangeSignInOtpValidationViewModelMOtpHeader((BindableString) object, fieldId);
            case 5 :
                return onChangeSignInOtpValidationViewModelMOtp((BindableString) object, fieldId);
            case 6 :
                return onChangeSignInOtpValidationViewModelMShouldCreatePassword((BindableBoolean) object, fieldId);
        }
        // Any slot outside 0 to 6 is ignored and triggers no rebind.
        return false;
    }

    private boolean onChangeSignInOtpValidationViewModel(SignInOtpValidationViewModel SignInOtpValidationViewModel, int fieldId) {
        // Only a whole-object notice (BR._all) marks the binding dirty; a notice naming a specific
        // property id returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above, for bit 0x2, which drives the timer text and the visibility of the
     * resend button and the timer text.
     */
    private boolean onChangeSignInOtpValidationViewModelMOtpTimer(BindableString MOtpTimer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which drives only the visibility of layoutOtpValidation.
     */
    private boolean onChangeSignInOtpValidationViewModelMIsOtpCreated(BindableBoolean MIsOtpCreated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInOtpValidationViewModelMOtpError(BindableString MOtpError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInOtpValidationViewModelMOtpHeader(BindableString MOtpHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInOtpValidationViewModelMOtp(BindableString MOtp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40, which drives only the password-sign-in button.
     */
    private boolean onChangeSignInOtpValidationViewModelMShouldCreatePassword(BindableBoolean MShouldCreatePassword, int fieldId) {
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
        // Copies and clears the flags in one locked step. A change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays false when the timer field is null. The not-empty value below then becomes true,
        // so with no view model the resend button gets false and the timer text gets true.
        boolean signInOtpValidationViewModelMOtpTimerIsEmpty = false;
        SignInOtpValidationViewModel signInOtpValidationViewModel = mSignInOtpValidationViewModel;
        View.OnClickListener signInOtpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener = null;
        BindableBoolean signInOtpValidationViewModelMIsOtpCreated = null;
        TextViewBindingAdapter.AfterTextChanged signInOtpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        View.OnClickListener signInOtpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener = null;
        BindableString signInOtpValidationViewModelMOtp = null;
        boolean signInOtpValidationViewModelMOtpTimerIsNotEmpty = false;
        BindableString signInOtpValidationViewModelMOtpTimer = null;
        BindableString signInOtpValidationViewModelMOtpError = null;
        BindableString signInOtpValidationViewModelMOtpHeader = null;
        View.OnClickListener signInOtpValidationViewModelOnSignInWithPasswordClickAndroidViewViewOnClickListener = null;
        TextView.OnEditorActionListener signInOtpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener = null;
        BindableBoolean signInOtpValidationViewModelMShouldCreatePassword = null;

        // 0xff covers all eight bits, so a pass with no bits set reads nothing.
        if ((dirtyFlags & 0xffL) != 0) {


            // Listeners are rebuilt only when the view model changes or on full invalidation. With
            // a null view model they all stay null, and the apply block below removes the views'
            // listeners.
            if (((dirtyFlags & 0x81L) != 0) && (signInOtpValidationViewModel != null)) {
                // read SignInOtpValidationViewModel.onSignInWithPasswordClick(android.view.View)
                signInOtpValidationViewModelOnSignInWithPasswordClickAndroidViewViewOnClickListener = (((mSignInOtpValidationViewModelOnSignInWithPasswordClickAndroidViewViewOnClickListener == null) ? (mSignInOtpValidationViewModelOnSignInWithPasswordClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSignInOtpValidationViewModelOnSignInWithPasswordClickAndroidViewViewOnClickListener).setValue(signInOtpValidationViewModel));
                // read SignInOtpValidationViewModel.onOtpValidateImeAction(android.widget.TextView, int, android.view.KeyEvent)
                signInOtpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener = (((mSignInOtpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mSignInOtpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : mSignInOtpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener).setValue(signInOtpValidationViewModel));
                // read SignInOtpValidationViewModel.onOtpResendClick(android.view.View)
                signInOtpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener = (((mSignInOtpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener == null) ? (mSignInOtpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mSignInOtpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener).setValue(signInOtpValidationViewModel));
                // read SignInOtpValidationViewModel.onOtpValidateClick(android.view.View)
                signInOtpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener = (((mSignInOtpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener == null) ? (mSignInOtpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mSignInOtpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener).setValue(signInOtpValidationViewModel));
                // read SignInOtpValidationViewModel.afterOtpTextChange(android.text.Editable)
                signInOtpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mSignInOtpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mSignInOtpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mSignInOtpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(signInOtpValidationViewModel));
            }


            // Runs when the timer field changed (0x2), the view model changed (0x1) or everything
            // was invalidated (0x80).
            if ((dirtyFlags & 0x83L) != 0) {


                    if (signInOtpValidationViewModel != null) {
                        // read SignInOtpValidationViewModel.mOtpTimer
                        signInOtpValidationViewModelMOtpTimer = signInOtpValidationViewModel.mOtpTimer;
                    }
                    // Called even with null, so the observer in slot 1 leaves the old timer object
                    // and follows the field of the current view model.
                    updateRegistration(1, signInOtpValidationViewModelMOtpTimer);


                    if (signInOtpValidationViewModelMOtpTimer != null) {
                        // read SignInOtpValidationViewModel.mOtpTimer.isEmpty()
                        signInOtpValidationViewModelMOtpTimerIsEmpty = signInOtpValidationViewModelMOtpTimer.isEmpty();
                    }
                    // read !SignInOtpValidationViewModel.mOtpTimer.isEmpty()
                    signInOtpValidationViewModelMOtpTimerIsNotEmpty = !signInOtpValidationViewModelMOtpTimerIsEmpty;
            }


            if ((dirtyFlags & 0x85L) != 0) {


                    if (signInOtpValidationViewModel != null) {
                        // read SignInOtpValidationViewModel.mIsOtpCreated
                        signInOtpValidationViewModelMIsOtpCreated = signInOtpValidationViewModel.mIsOtpCreated;
                    }
                    // Same slot-move as for the timer: observation follows whichever
                    // BindableBoolean the current view model holds, or stops when there is none.
                    updateRegistration(2, signInOtpValidationViewModelMIsOtpCreated);
            }


            if ((dirtyFlags & 0x89L) != 0) {


                    if (signInOtpValidationViewModel != null) {
                        // read SignInOtpValidationViewModel.mOtpError
                        signInOtpValidationViewModelMOtpError = signInOtpValidationViewModel.mOtpError;
                    }
                    updateRegistration(3, signInOtpValidationViewModelMOtpError);
            }


            if ((dirtyFlags & 0x91L) != 0) {


                    if (signInOtpValidationViewModel != null) {
                        // read SignInOtpValidationViewModel.mOtpHeader
                        signInOtpValidationViewModelMOtpHeader = signInOtpValidationViewModel.mOtpHeader;
                    }
                    // Re-observes the header field, so a whole-object notice from it sets bit 0x10
                    // and refreshes tvOtpValidationHeader.
                    updateRegistration(4, signInOtpValidationViewModelMOtpHeader);
            }


            if ((dirtyFlags & 0xa1L) != 0) {


                    if (signInOtpValidationViewModel != null) {
                        // read SignInOtpValidationViewModel.mOtp
                        signInOtpValidationViewModelMOtp = signInOtpValidationViewModel.mOtp;
                    }
                    // Re-observes the OTP text field, so a whole-object notice from it sets bit
                    // 0x20 and rewrites the edit text.
                    updateRegistration(5, signInOtpValidationViewModelMOtp);
            }


            if ((dirtyFlags & 0xc1L) != 0) {


                    if (signInOtpValidationViewModel != null) {
                        // read SignInOtpValidationViewModel.mShouldCreatePassword
                        signInOtpValidationViewModelMShouldCreatePassword = signInOtpValidationViewModel.mShouldCreatePassword;
                    }
                    updateRegistration(6, signInOtpValidationViewModelMShouldCreatePassword);
            }
        }
        // Each apply block tests the same mask as its read block, so it only writes values read in
        // this pass and leaves the other views untouched.
        if ((dirtyFlags & 0x81L) != 0) {

            this.btnLoginUsingPwd.setOnClickListener(signInOtpValidationViewModelOnSignInWithPasswordClickAndroidViewViewOnClickListener);
            this.btnOtpSubmit.setOnClickListener(signInOtpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener);
            this.btnResendOtp.setOnClickListener(signInOtpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener);
            this.mobileVerificationEtOtp.setOnEditorActionListener(signInOtpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener);
            // Only the after-change callback is supplied; the before and on-change callbacks and
            // the attribute-changed listener are null. Typed input reaches the view model through
            // afterOtpTextChange.
            TextViewBindingAdapter.setTextWatcher(this.mobileVerificationEtOtp, null, null, signInOtpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The password-sign-in button's gone state follows mShouldCreatePassword.
            ViewBindingAttribute.bindGone(this.btnLoginUsingPwd, signInOtpValidationViewModelMShouldCreatePassword);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // Example: timer "" gives isEmpty true, so the resend button gets true and the timer
            // text gets false. Timer "0:30" gives the reverse.
            ViewBindingAttribute.bindVisible(this.btnResendOtp, signInOtpValidationViewModelMOtpTimerIsEmpty);
            TextViewBindingAttribute.bindText(this.tvResendOtpTimer, signInOtpValidationViewModelMOtpTimer);
            ViewBindingAttribute.bindVisible(this.tvResendOtpTimer, signInOtpValidationViewModelMOtpTimerIsNotEmpty);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The whole OTP entry area's visibility follows mIsOtpCreated.
            ViewBindingAttribute.bindVisible(this.layoutOtpValidation, signInOtpValidationViewModelMIsOtpCreated);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Writes the view model's OTP into the field.
            EditTextBindingAttribute.bindText(this.mobileVerificationEtOtp, signInOtpValidationViewModelMOtp);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The field's error text follows mOtpError and refreshes on bit 0x8.
            TextInputLayoutBindingAttribute.bindError(this.mobileVerificationTilOtp, signInOtpValidationViewModelMOtpError);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAttribute.bindText(this.tvOtpValidationHeader, signInOtpValidationViewModelMOtpHeader);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The view model the event is forwarded to; replaced on each rebuild pass.
         */
        private SignInOtpValidationViewModel value;
        /**
         * Returns null for a null view model, so the view gets no listener rather than a wrapper
         * with no target.
         */
        public OnClickListenerImpl setValue(SignInOtpValidationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click on the password-sign-in button.
            value.onSignInWithPasswordClick(arg0); 
        }
    }
    public static class OnEditorActionListenerImpl implements TextView.OnEditorActionListener{
        private SignInOtpValidationViewModel value;
        public OnEditorActionListenerImpl setValue(SignInOtpValidationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
            // The view model's return value tells the TextView whether the editor action was
            // handled.
            return value.onOtpValidateImeAction(arg0, arg1, arg2); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private SignInOtpValidationViewModel value;
        public OnClickListenerImpl1 setValue(SignInOtpValidationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click on the resend button.
            value.onOtpResendClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private SignInOtpValidationViewModel value;
        public OnClickListenerImpl2 setValue(SignInOtpValidationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click on the submit button.
            value.onOtpValidateClick(arg0); 
        }
    }
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
        private SignInOtpValidationViewModel value;
        public AfterTextChangedImpl setValue(SignInOtpValidationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            // Receives the edit text's content after each change.
            value.afterOtpTextChange(arg0); 
        }
    }
}
