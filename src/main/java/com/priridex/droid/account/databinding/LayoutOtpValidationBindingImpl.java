/*
 * Binds an OTP entry layout to a BaseOtpValidationViewModel. The view model and five of its
 * observable fields are each registered under a local field id, and a change notice for any of
 * them sets that id's bit in mDirtyFlags. requestRebind then leads to executeBindings, which
 * snapshots and clears the flags and pushes only the dirty values into the seven views. Visibility
 * of the resend button and the timer text both come from whether the timer string is empty. Four
 * small listener stubs forward clicks, the keyboard action and text edits back to whichever view
 * model is currently bound.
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
import com.priridex.droid.account.mobileverification.databinding.BaseOtpValidationViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;

public class LayoutOtpValidationBindingImpl extends LayoutOtpValidationBinding  {

    /**
     * Both this and sViewsWithIds are null, so mapBindings gets no included layouts and no extra
     * id-only views to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private OnClickListenerImpl mOtpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mOtpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener;
    private OnEditorActionListenerImpl mOtpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener;
    private AfterTextChangedImpl mOtpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    // dirty flag bits:
    //   0x1L: otpValidationViewModel.mIsOtpCreated
    //   0x2L: otpValidationViewModel.mOtpError
    //   0x4L: otpValidationViewModel.mOtp
    //   0x8L: otpValidationViewModel.mOtpHeader
    //   0x10L: otpValidationViewModel
    //   0x20L: otpValidationViewModel.mOtpTimer
    //   0x40L: invalidate all
    private long mDirtyFlags = -1L;

    public LayoutOtpValidationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 7 views into an array whose indices match the casts in
        // the private constructor, e.g. bindings[0] is the root RelativeLayout and bindings[6] the
        // submit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutOtpValidationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields (ids 0 to 5), one per dirty bit 0x1 through
        // 0x20; the seventh bit, 0x40, is only the invalidate-all marker and has no field.
        super(bindingComponent, root, 6
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[6]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[5]
            );
        this.btnOtpSubmit.setTag(null);
        this.btnResendOtp.setTag(null);
        this.layoutOtpValidation.setTag(null);
        this.mobileVerificationEtOtp.setTag(null);
        this.mobileVerificationTilOtp.setTag(null);
        this.tvOtpValidationHeader.setTag(null);
        this.tvResendOtpTimer.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Marks everything dirty and schedules a first executeBindings, so the views are filled
        // even before any view model is set, with null values in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because every mask tested in
                // executeBindings includes 0x40, so this single bit forces every block to run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags; the initial -1L makes a freshly
            // built binding report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the otpValidationViewModel id is accepted; any other id leaves all state untouched
        // and returns false.
        if (BR.otpValidationViewModel == variableId) {
            setOtpValidationViewModel((BaseOtpValidationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOtpValidationViewModel(@Nullable BaseOtpValidationViewModel OtpValidationViewModel) {
        // Registers the view model itself as local field 4, replacing any earlier registration, so
        // its change notices reach onFieldChange case 4.
        updateRegistration(4, OtpValidationViewModel);
        this.mOtpValidationViewModel = OtpValidationViewModel;
        synchronized(this) {
            // 0x10 is part of every per-field mask in executeBindings, so a new view model
            // re-reads all five fields and reattaches all four listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.otpValidationViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, and each case sets bit 1 << id, e.g.
        // id 3 (mOtpHeader) sets 0x8 and id 5 (mOtpTimer) sets 0x20. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOtpValidationViewModelMIsOtpCreated((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 1 :
                return onChangeOtpValidationViewModelMOtpError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeOtpValidationViewModelMOtp((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeOtpValidationViewModelMOtpHeader((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 4 :
                return onChangeOtpValidationViewModel((com.priridex.droid.account.mobileverification.databinding.BaseOtpValidationViewModel) object, fieldId);
            case 5 :
                return onChangeOtpValidationViewModelMOtpTimer((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOtpValidationViewModelMIsOtpCreated(com.priridex.droid.common.databinding.BindableBoolean OtpValidationViewModelMIsOtpCreated, int fieldId) {
        // Only BR._all, a whole-object notice, marks the field dirty; a notice naming a specific
        // property id returns false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtpValidationViewModelMOtpError(com.priridex.droid.common.databinding.BindableString OtpValidationViewModelMOtpError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtpValidationViewModelMOtp(com.priridex.droid.common.databinding.BindableString OtpValidationViewModelMOtp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtpValidationViewModelMOtpHeader(com.priridex.droid.common.databinding.BindableString OtpValidationViewModelMOtpHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtpValidationViewModel(BaseOtpValidationViewModel OtpValidationViewModel, int fieldId) {
        // The view model's own _all notice sets 0x10, which re-reads every field and reattaches
        // listeners, not just one field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtpValidationViewModelMOtpTimer(com.priridex.droid.common.databinding.BindableString OtpValidationViewModelMOtpTimer, int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when the view model or its timer is null: isEmpty stays false, so
        // the inverted flag ends up true.
        boolean otpValidationViewModelMOtpTimerIsEmpty = false;
        boolean otpValidationViewModelMOtpTimerIsEmptyInvert = false;
        BindableString otpValidationViewModelMOtpTimer = null;
        BindableBoolean otpValidationViewModelMIsOtpCreated = null;
        BindableString otpValidationViewModelMOtpHeader = null;
        BindableString otpValidationViewModelMOtpError = null;
        BindableString otpValidationViewModelMOtp = null;
        BaseOtpValidationViewModel otpValidationViewModel = mOtpValidationViewModel;
        android.view.View.OnClickListener otpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener otpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener = null;
        android.widget.TextView.OnEditorActionListener otpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener = null;
        TextViewBindingAdapter.AfterTextChanged otpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;

        // 0x7f covers all seven bits; when nothing is dirty, no reads happen and every later block
        // is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x50 means the view model changed (0x10) or everything was invalidated (0x40). With
            // a null view model this block is skipped and the listener locals stay null, so the
            // widgets below have their listeners removed.
            if (((dirtyFlags & 0x50L) != 0) && otpValidationViewModel != null) {
                // listener stubs are created once and rebound to the current view model
                if (mOtpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener == null) {
                    mOtpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the stub itself for a non-null target, so one stub object
                // serves every view model bound over time.
                otpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener = mOtpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener.setValue(otpValidationViewModel);
                if (mOtpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener == null) {
                    mOtpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                otpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener = mOtpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener.setValue(otpValidationViewModel);
                if (mOtpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener == null) {
                    mOtpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl();
                }
                otpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener = mOtpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener.setValue(otpValidationViewModel);
                if (mOtpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) {
                    mOtpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl();
                }
                otpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = mOtpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged.setValue(otpValidationViewModel);
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (otpValidationViewModel != null) {
                        // read OtpValidationViewModel.mIsOtpCreated
                        otpValidationViewModelMIsOtpCreated = otpValidationViewModel.mIsOtpCreated;
                    }
                    // Passing null here drops the observer on the previous field object, e.g.
                    // after the view model is cleared; a new object replaces the old registration
                    // under id 0.
                    updateRegistration(0, otpValidationViewModelMIsOtpCreated);
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (otpValidationViewModel != null) {
                        // read OtpValidationViewModel.mOtpError
                        otpValidationViewModelMOtpError = otpValidationViewModel.mOtpError;
                    }
                    updateRegistration(1, otpValidationViewModelMOtpError);
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (otpValidationViewModel != null) {
                        // read OtpValidationViewModel.mOtp
                        otpValidationViewModelMOtp = otpValidationViewModel.mOtp;
                    }
                    updateRegistration(2, otpValidationViewModelMOtp);
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (otpValidationViewModel != null) {
                        // read OtpValidationViewModel.mOtpHeader
                        otpValidationViewModelMOtpHeader = otpValidationViewModel.mOtpHeader;
                    }
                    updateRegistration(3, otpValidationViewModelMOtpHeader);

            }
            // 0x70 means the timer object was replaced (0x20), the view model changed (0x10) or
            // everything was invalidated (0x40).
            if ((dirtyFlags & 0x70L) != 0) {

                    if (otpValidationViewModel != null) {
                        // read OtpValidationViewModel.mOtpTimer
                        otpValidationViewModelMOtpTimer = otpValidationViewModel.mOtpTimer;
                    }
                    updateRegistration(5, otpValidationViewModelMOtpTimer);


                    // Worked case: timer text nonempty gives isEmpty false and invert true; a null
                    // timer also leaves isEmpty false and invert true.
                    if (otpValidationViewModelMOtpTimer != null) {
                        // read OtpValidationViewModel.mOtpTimer.isEmpty()
                        otpValidationViewModelMOtpTimerIsEmpty = otpValidationViewModelMOtpTimer.isEmpty();
                    }


                    // read !OtpValidationViewModel.mOtpTimer.isEmpty()
                    otpValidationViewModelMOtpTimerIsEmptyInvert = !otpValidationViewModelMOtpTimerIsEmpty;
            }
        }

        // Listeners are reapplied only when the view model changes or everything is invalidated,
        // never on a mere field change.
        if ((dirtyFlags & 0x50L) != 0) {

            this.btnOtpSubmit.setOnClickListener(otpValidationViewModelOnOtpValidateClickAndroidViewViewOnClickListener);
            this.btnResendOtp.setOnClickListener(otpValidationViewModelOnOtpResendClickAndroidViewViewOnClickListener);
            this.mobileVerificationEtOtp.setOnEditorActionListener(otpValidationViewModelOnOtpValidateImeActionAndroidWidgetTextViewOnEditorActionListener);
            // Only the after-text-changed callback is wired; the before-change, on-change and
            // attribute-change hooks are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.mobileVerificationEtOtp, null, null, otpValidationViewModelAfterOtpTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, null);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The resend button receives isEmpty and the timer text receives its inverse, so the
            // two always get opposite flags: an empty timer gives true to the button and false to
            // the timer text.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.btnResendOtp, otpValidationViewModelMOtpTimerIsEmpty);
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.tvResendOtpTimer, otpValidationViewModelMOtpTimer);
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.tvResendOtpTimer, otpValidationViewModelMOtpTimerIsEmptyInvert);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Passes the BindableBoolean object itself, which may be null, rather than a plain
            // boolean.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.layoutOtpValidation, otpValidationViewModelMIsOtpCreated);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.mobileVerificationEtOtp, otpValidationViewModelMOtp);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.mobileVerificationTilOtp, otpValidationViewModelMOtpError);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.tvOtpValidationHeader, otpValidationViewModelMOtpHeader);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that events are forwarded to, replaced on each bind with a non-null view
         * model.
         */
        private BaseOtpValidationViewModel value;
        public OnClickListenerImpl setValue(BaseOtpValidationViewModel value) {
            this.value = value;
            // A null target yields a null listener, so the widget ends up with no handler rather
            // than a stub whose target is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the submit-button click to the current target's onOtpValidateClick.
            this.value.onOtpValidateClick(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private BaseOtpValidationViewModel value;
        public OnClickListenerImpl1 setValue(BaseOtpValidationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the resend-button click to the current target's onOtpResendClick.
            this.value.onOtpResendClick(view);
        }
    }
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
        private BaseOtpValidationViewModel value;
        public AfterTextChangedImpl setValue(BaseOtpValidationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
            // Called after each edit of the OTP field with the field's current Editable.
            this.value.afterOtpTextChange(editable);
        }
    }
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private BaseOtpValidationViewModel value;
        public OnEditorActionListenerImpl setValue(BaseOtpValidationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView view, int actionId, android.view.KeyEvent event) {
            // The view model's return value decides whether the editor action counts as handled.
            return this.value.onOtpValidateImeAction(view, actionId, event);
        }
    }
}
