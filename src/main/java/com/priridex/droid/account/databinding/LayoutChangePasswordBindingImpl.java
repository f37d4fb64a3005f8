/*
 * Binds a change-password screen (current, new and confirm password fields, their show/hide
 * buttons, their error layouts and a submit button) to a ChangePasswordViewModel. The long mask
 * mDirtyFlags records what needs refreshing, and every access to it is synchronized on this
 * binding. onFieldChange sets one bit per observed view-model field, setChangePasswordViewModel
 * sets bit 6, and invalidateAll sets bit 12. Each of these then leads to requestRebind and so to
 * executeBindings. executeBindings takes and clears the mask, re-reads and re-observes only the
 * fields whose bits are set, and then pushes values and listeners to the views. The nested
 * listener stubs hold the current view model and forward each view event to one of its methods.
 */
package com.priridex.droid.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.account.BR;
import com.priridex.droid.R;

/**
 * Receives views typed by the superclass constructor and fills them from one observed
 * ChangePasswordViewModel; all observation slots, dirty bits and listener stubs below belong to
 * that one variable.
 */
public class LayoutChangePasswordBindingImpl extends LayoutChangePasswordBinding {

    /**
     * No included sub-layouts are bound, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, mapped to the slot where mapBindings
     * should store them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 10 and 11 sit just after the tagged views in slots 0 to 9, so the constructor can
        // read them as bindings[10] and bindings[11] for the two RelativeLayout arguments.
        sViewsWithIds.put(R.id.layout_old_password, 10);
        sViewsWithIds.put(R.id.layout_password, 11);
    }
    /**
     * Listener stubs are created lazily in executeBindings and kept here, so a rebind only
     * re-points each one at the current view model with setValue and never allocates a new one.
     */
    private OnClickListenerImpl mChangePasswordViewModelOnNewPasswordVisibilityToggleAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mChangePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mChangePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener;
    private OnEditorActionListenerImpl mChangePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener;
    private AfterTextChangedImpl mChangePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    private AfterTextChangedImpl1 mChangePasswordViewModelAfterCurrentPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    private AfterTextChangedImpl2 mChangePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;

    public LayoutChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 covers the ten tagged views in slots 0 to 9 plus the two id-only views
        // added through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed here is the number of observation slots, matching localFieldId 0 to 11
        // used by updateRegistration and onFieldChange. It is not the bindings array size, even
        // though that value is also 12.
        super(bindingComponent, root, 12
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[6]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[3]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[9]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[8]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[5]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // mapBindings has already found each view through its layout tag, so the tag is cleared
        // here and no longer holds that binding marker.
        this.btnShowHideNewPassword.setTag(null);
        this.btnShowHideOldPassword.setTag(null);
        this.btnSubmitChangePassword.setTag(null);
        this.etConfirmPassword.setTag(null);
        this.etNewPassword.setTag(null);
        this.etPassword.setTag(null);
        this.layoutChangePassword.setTag(null);
        this.tilConfirmPassword.setTag(null);
        this.tilNewPassword.setTag(null);
        this.tilPassword.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // mDirtyFlags starts with every bit set, but this call replaces it with bit 12 alone. That
        // bit is enough to make the first executeBindings run every read and every view update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 12 (0x1000) is part of every mask tested in executeBindings, so this single
                // bit forces a full refresh. For example, 0x1000 & 0x1041 is non-zero. Plain
                // assignment rather than OR is enough, because bit 12 already covers every other
                // bit.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A rebind is pending while any bit remains; only executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the changePasswordViewModel variable is accepted. Any other id returns false and
        // changes nothing, so a caller can tell the variable does not belong to this layout.
        if (BR.changePasswordViewModel == variableId) {
            setChangePasswordViewModel((com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChangePasswordViewModel(@Nullable com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel ChangePasswordViewModel) {
        // Slot 6 moves the observer from the previous view model to this one. Passing null just
        // drops the observer.
        updateRegistration(6, ChangePasswordViewModel);
        this.mChangePasswordViewModel = ChangePasswordViewModel;
        synchronized(this) {
            // Bit 6 appears in every field's mask, so a new view model re-reads and re-observes
            // all of its fields and reattaches every listener on the next pass.
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding hear about the new variable before the rebind is scheduled.
        notifyPropertyChanged(BR.changePasswordViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration for
        // this object. An unknown slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeChangePasswordViewModelMPasswordMaskButtonLabel((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeChangePasswordViewModelMPassword((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeChangePasswordViewModelMNewPasswordError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeChangePasswordViewModelMNewPasswordMaskButtonLabel((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 4 :
                return onChangeChangePasswordViewModelMConfirmPassword((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 5 :
                return onChangeChangePasswordViewModelMNewPassword((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 6 :
                return onChangeChangePasswordViewModel((com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel) object, fieldId);
            case 7 :
                return onChangeChangePasswordViewModelMPasswordError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 8 :
                return onChangeChangePasswordViewModelMIsPasswordMasked((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 9 :
                return onChangeChangePasswordViewModelMConfirmPasswordError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 10 :
                return onChangeChangePasswordViewModelMIsConfirmPasswordMasked((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 11 :
                return onChangeChangePasswordViewModelMIsNewPasswordMasked((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, meaning the whole observed object reported a change. A
     * notification for a specific property id returns false and sets no bit. Bit 0 refreshes the
     * current-password button label.
     */
    private boolean onChangeChangePasswordViewModelMPasswordMaskButtonLabel(com.priridex.droid.common.databinding.BindableString MPasswordMaskButtonLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) refreshes the current-password text and its show/hide button visibility.
     */
    private boolean onChangeChangePasswordViewModelMPassword(com.priridex.droid.common.databinding.BindableString MPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) refreshes the error shown on the new-password layout.
     */
    private boolean onChangeChangePasswordViewModelMNewPasswordError(com.priridex.droid.common.databinding.BindableString MNewPasswordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) refreshes the new-password show/hide button label.
     */
    private boolean onChangeChangePasswordViewModelMNewPasswordMaskButtonLabel(com.priridex.droid.common.databinding.BindableString MNewPasswordMaskButtonLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) refreshes the confirm-password text.
     */
    private boolean onChangeChangePasswordViewModelMConfirmPassword(com.priridex.droid.common.databinding.BindableString MConfirmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) refreshes the new-password text and its show/hide button visibility.
     */
    private boolean onChangeChangePasswordViewModelMNewPassword(com.priridex.droid.common.databinding.BindableString MNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * When the view model itself reports a change for BR._all, the effect is the same as setting
     * it again. Bit 6 (0x40) re-reads every field and reattaches every listener.
     */
    private boolean onChangeChangePasswordViewModel(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel ChangePasswordViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) refreshes the error shown on the current-password layout.
     */
    private boolean onChangeChangePasswordViewModelMPasswordError(com.priridex.droid.common.databinding.BindableString MPasswordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) refreshes the masking of the current-password field.
     */
    private boolean onChangeChangePasswordViewModelMIsPasswordMasked(com.priridex.droid.common.databinding.BindableBoolean MIsPasswordMasked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) refreshes the error shown on the confirm-password layout.
     */
    private boolean onChangeChangePasswordViewModelMConfirmPasswordError(com.priridex.droid.common.databinding.BindableString MConfirmPasswordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) refreshes the masking of the confirm-password field.
     */
    private boolean onChangeChangePasswordViewModelMIsConfirmPasswordMasked(com.priridex.droid.common.databinding.BindableBoolean MIsConfirmPasswordMasked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) refreshes the masking of the new-password field.
     */
    private boolean onChangeChangePasswordViewModelMIsNewPasswordMasked(com.priridex.droid.common.databinding.BindableBoolean MIsNewPasswordMasked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives while the views are
        // being updated then sets a fresh bit and schedules another pass, instead of being wiped
        // when this pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every read in this pass uses the same
        // object even if the setter runs meanwhile.
        com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel changePasswordViewModel = mChangePasswordViewModel;
        // Locals start null and are filled only when their bit is set. Each view update further
        // down is guarded by the same mask as its read, so a skipped read never pushes its null to
        // a view.
        com.priridex.droid.common.databinding.BindableString changePasswordViewModelMPasswordMaskButtonLabel = null;
        com.priridex.droid.common.databinding.BindableString changePasswordViewModelMNewPasswordError = null;
        com.priridex.droid.common.databinding.BindableString changePasswordViewModelMPassword = null;
        com.priridex.droid.common.databinding.BindableString changePasswordViewModelMConfirmPasswordError = null;
        com.priridex.droid.common.databinding.BindableString changePasswordViewModelMNewPasswordMaskButtonLabel = null;
        com.priridex.droid.common.databinding.BindableBoolean changePasswordViewModelMIsConfirmPasswordMasked = null;
        com.priridex.droid.common.databinding.BindableBoolean changePasswordViewModelMIsPasswordMasked = null;
        com.priridex.droid.common.databinding.BindableString changePasswordViewModelMNewPassword = null;
        OnClickListenerImpl changePasswordViewModelOnNewPasswordVisibilityToggleAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableString changePasswordViewModelMPasswordError = null;
        com.priridex.droid.common.databinding.BindableBoolean changePasswordViewModelMIsNewPasswordMasked = null;
        AfterTextChangedImpl changePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        OnClickListenerImpl1 changePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener = null;
        OnEditorActionListenerImpl changePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener = null;
        OnClickListenerImpl2 changePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener = null;
        AfterTextChangedImpl1 changePasswordViewModelAfterCurrentPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        com.priridex.droid.common.databinding.BindableString changePasswordViewModelMConfirmPassword = null;
        AfterTextChangedImpl2 changePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;

        // 0x1fff covers bits 0 to 12. With none of them set, no field is read and no registration
        // changes.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1041 is bit 0 (the label), bit 6 (the view model) and bit 12 (invalidateAll). If
            // the view model is null the local stays null, and updateRegistration with null
            // removes the slot-0 observer.
            if ((dirtyFlags & 0x1041L) != 0) {
                if (changePasswordViewModel != null) {
                    // read changePasswordViewModel.mPasswordMaskButtonLabel
                    changePasswordViewModelMPasswordMaskButtonLabel = changePasswordViewModel.mPasswordMaskButtonLabel;
                }
                // Re-points slot 0 at whatever object the field now holds, so later notifications
                // from that object reach onFieldChange case 0.
                updateRegistration(0, changePasswordViewModelMPasswordMaskButtonLabel);
            }
            // 0x1042 is bit 1 plus bits 6 and 12, so the current-password object is re-read when
            // it reports a change, when the view model changes, or on a full refresh.
            if ((dirtyFlags & 0x1042L) != 0) {
                if (changePasswordViewModel != null) {
                    // read changePasswordViewModel.mPassword
                    changePasswordViewModelMPassword = changePasswordViewModel.mPassword;
                }
                updateRegistration(1, changePasswordViewModelMPassword);
            }
            // 0x1044 is bit 2 plus bits 6 and 12.
            if ((dirtyFlags & 0x1044L) != 0) {
                if (changePasswordViewModel != null) {
                    // read changePasswordViewModel.mNewPasswordError
                    changePasswordViewModelMNewPasswordError = changePasswordViewModel.mNewPasswordError;
                }
                updateRegistration(2, changePasswordViewModelMNewPasswordError);
            }
            // 0x1048 is bit 3 plus bits 6 and 12.
            if ((dirtyFlags & 0x1048L) != 0) {
                if (changePasswordViewModel != null) {
                    // read changePasswordViewModel.mNewPasswordMaskButtonLabel
                    changePasswordViewModelMNewPasswordMaskButtonLabel = changePasswordViewModel.mNewPasswordMaskButtonLabel;
                }
                updateRegistration(3, changePasswordViewModelMNewPasswordMaskButtonLabel);
            }
            // 0x1050 is bit 4 plus bits 6 and 12.
            if ((dirtyFlags & 0x1050L) != 0) {
                if (changePasswordViewModel != null) {
                    // read changePasswordViewModel.mConfirmPassword
                    changePasswordViewModelMConfirmPassword = changePasswordViewModel.mConfirmPassword;
                }
                updateRegistration(4, changePasswordViewModelMConfirmPassword);
            }
            // 0x1060 is bit 5 plus bits 6 and 12.
            if ((dirtyFlags & 0x1060L) != 0) {
                if (changePasswordViewModel != null) {
                    // read changePasswordViewModel.mNewPassword
                    changePasswordViewModelMNewPassword = changePasswordViewModel.mNewPassword;
                }
                updateRegistration(5, changePasswordViewModelMNewPassword);
            }
            // Listeners depend only on which view model is set, so only bits 6 and 12 matter here.
            // With a null view model the listener locals stay null, and the setters further down
            // then detach the listeners from the views. Each stub is created on first use, stored
            // in its field, and pointed at the current view model through setValue.
            if ((dirtyFlags & 0x1040L) != 0 && changePasswordViewModel != null) {



                    // read changePasswordViewModel.onNewPasswordVisibilityToggle(android.view.View)
                    changePasswordViewModelOnNewPasswordVisibilityToggleAndroidViewViewOnClickListener = (((mChangePasswordViewModelOnNewPasswordVisibilityToggleAndroidViewViewOnClickListener == null) ? (mChangePasswordViewModelOnNewPasswordVisibilityToggleAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mChangePasswordViewModelOnNewPasswordVisibilityToggleAndroidViewViewOnClickListener).setValue(changePasswordViewModel));
                    // read changePasswordViewModel::afterNewPasswordTextChange
                    changePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mChangePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mChangePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mChangePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(changePasswordViewModel));
                    // read changePasswordViewModel::afterCurrentPasswordTextChange
                    changePasswordViewModelAfterCurrentPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mChangePasswordViewModelAfterCurrentPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mChangePasswordViewModelAfterCurrentPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl1()) : mChangePasswordViewModelAfterCurrentPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(changePasswordViewModel));
                    // read changePasswordViewModel.onChangePasswordClick(android.view.View)
                    changePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener = (((mChangePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener == null) ? (mChangePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mChangePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener).setValue(changePasswordViewModel));
                    // read changePasswordViewModel::afterConfirmPasswordTextChange
                    changePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mChangePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mChangePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl2()) : mChangePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(changePasswordViewModel));
                    // read changePasswordViewModel.onPasswordVisibilityToggle(android.view.View)
                    changePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener = (((mChangePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener == null) ? (mChangePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mChangePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener).setValue(changePasswordViewModel));
                    // read changePasswordViewModel::onChangePasswordDoneImeAction
                    changePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener = (((mChangePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mChangePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : mChangePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener).setValue(changePasswordViewModel));
            }
            // 0x10c0 is bit 7 (0x80) plus bits 6 and 12.
            if ((dirtyFlags & 0x10c0L) != 0) {
                if (changePasswordViewModel != null) {
                    // read changePasswordViewModel.mPasswordError
                    changePasswordViewModelMPasswordError = changePasswordViewModel.mPasswordError;
                }
                updateRegistration(7, changePasswordViewModelMPasswordError);
            }
            // 0x1140 is bit 8 (0x100) plus bits 6 and 12.
            if ((dirtyFlags & 0x1140L) != 0) {
                if (changePasswordViewModel != null) {
                    // read changePasswordViewModel.mIsPasswordMasked
                    changePasswordViewModelMIsPasswordMasked = changePasswordViewModel.mIsPasswordMasked;
                }
                updateRegistration(8, changePasswordViewModelMIsPasswordMasked);
            }
            // 0x1240 is bit 9 (0x200) plus bits 6 and 12.
            if ((dirtyFlags & 0x1240L) != 0) {
                if (changePasswordViewModel != null) {
                    // read changePasswordViewModel.mConfirmPasswordError
                    changePasswordViewModelMConfirmPasswordError = changePasswordViewModel.mConfirmPasswordError;
                }
                updateRegistration(9, changePasswordViewModelMConfirmPasswordError);
            }
            // 0x1440 is bit 10 (0x400) plus bits 6 and 12.
            if ((dirtyFlags & 0x1440L) != 0) {
                if (changePasswordViewModel != null) {
                    // read changePasswordViewModel.mIsConfirmPasswordMasked
                    changePasswordViewModelMIsConfirmPasswordMasked = changePasswordViewModel.mIsConfirmPasswordMasked;
                }
                updateRegistration(10, changePasswordViewModelMIsConfirmPasswordMasked);
            }
            // 0x1840 is bit 11 (0x800) plus bits 6 and 12.
            if ((dirtyFlags & 0x1840L) != 0) {
                if (changePasswordViewModel != null) {
                    // read changePasswordViewModel.mIsNewPasswordMasked
                    changePasswordViewModelMIsNewPasswordMasked = changePasswordViewModel.mIsNewPasswordMasked;
                }
                updateRegistration(11, changePasswordViewModelMIsNewPasswordMasked);
            }
        }
        // Uses the same mask as the listener block above, so the views receive exactly the
        // listeners built in this pass, or null when there is no view model.
        if ((dirtyFlags & 0x1040L) != 0) {

            this.btnShowHideNewPassword.setOnClickListener(changePasswordViewModelOnNewPasswordVisibilityToggleAndroidViewViewOnClickListener);
            this.btnShowHideOldPassword.setOnClickListener(changePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener);
            this.btnSubmitChangePassword.setOnClickListener(changePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener);
            // Only the confirm field gets the editor-action listener, so the keyboard action is
            // handled from the last field.
            this.etConfirmPassword.setOnEditorActionListener(changePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener);
            // Only the after-change callback is attached. With the inverse listener null, typed
            // text is not written back through the binding, and the view model learns of edits
            // only through its after-change methods.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, changePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, changePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, changePasswordViewModelAfterCurrentPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1048L) != 0) {

            // The new-password toggle button shows the label held by mNewPasswordMaskButtonLabel.
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.btnShowHideNewPassword, changePasswordViewModelMNewPasswordMaskButtonLabel);
        }
        if ((dirtyFlags & 0x1060L) != 0) {

            // The same mNewPassword object drives both the toggle button's visibility and the
            // field's text, so both refresh under one mask.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.btnShowHideNewPassword, changePasswordViewModelMNewPassword);
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etNewPassword, changePasswordViewModelMNewPassword);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            // The current-password toggle button shows the label held by mPasswordMaskButtonLabel.
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.btnShowHideOldPassword, changePasswordViewModelMPasswordMaskButtonLabel);
        }
        if ((dirtyFlags & 0x1042L) != 0) {

            // Mirrors the new-password pair: one object drives both the button's visibility and
            // the field's text.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.btnShowHideOldPassword, changePasswordViewModelMPassword);
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etPassword, changePasswordViewModelMPassword);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            // Masking for each field is refreshed independently of its text, each under its own
            // bit.
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindMask(this.etConfirmPassword, changePasswordViewModelMIsConfirmPasswordMasked);
        }
        if ((dirtyFlags & 0x1050L) != 0) {

            // The confirm field has no show/hide button, so only its text is bound here.
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etConfirmPassword, changePasswordViewModelMConfirmPassword);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindMask(this.etNewPassword, changePasswordViewModelMIsNewPasswordMasked);
        }
        if ((dirtyFlags & 0x1140L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindMask(this.etPassword, changePasswordViewModelMIsPasswordMasked);
        }
        if ((dirtyFlags & 0x1240L) != 0) {

            // Each TextInputLayout shows the error object for its own field: confirm here, then
            // new, then current.
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilConfirmPassword, changePasswordViewModelMConfirmPasswordError);
        }
        if ((dirtyFlags & 0x1044L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilNewPassword, changePasswordViewModelMNewPasswordError);
        }
        if ((dirtyFlags & 0x10c0L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilPassword, changePasswordViewModelMPasswordError);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that receives the event. executeBindings only calls setValue with a
         * non-null view model, and the returned stub is what reaches the view.
         */
        private com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value) {
            this.value = value;
            // Returning null for a null view model lets a caller hand the result straight to a
            // view and detach the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click on the new-password show/hide button.
            this.value.onNewPasswordVisibilityToggle(arg0); 
        }
    }
    /**
     * Forwards the submit button click to onChangePasswordClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value;
        public OnClickListenerImpl1 setValue(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChangePasswordClick(arg0); 
        }
    }
    /**
     * Forwards the click on the current-password show/hide button to onPasswordVisibilityToggle.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value;
        public OnClickListenerImpl2 setValue(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPasswordVisibilityToggle(arg0); 
        }
    }
    /**
     * Attached only to the confirm-password field.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value;
        public OnEditorActionListenerImpl setValue(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // The view model's result is returned to the TextView, where true marks the editor
            // action as consumed.
            return this.value.onChangePasswordDoneImeAction(arg0, arg1, arg2);
        }
    }
    /**
     * Watches the new-password field and passes the edited text to afterNewPasswordTextChange.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value;
        public AfterTextChangedImpl setValue(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.afterNewPasswordTextChange(arg0); 
        }
    }
    /**
     * Watches the current-password field and passes the edited text to
     * afterCurrentPasswordTextChange.
     */
    public static class AfterTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value;
        public AfterTextChangedImpl1 setValue(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.afterCurrentPasswordTextChange(arg0); 
        }
    }
    /**
     * Watches the confirm-password field and passes the edited text to
     * afterConfirmPasswordTextChange.
     */
    public static class AfterTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value;
        public AfterTextChangedImpl2 setValue(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.afterConfirmPasswordTextChange(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): changePasswordViewModel.mPasswordMaskButtonLabel
        flag 1 (0x2L): changePasswordViewModel.mPassword
        flag 2 (0x4L): changePasswordViewModel.mNewPasswordError
        flag 3 (0x8L): changePasswordViewModel.mNewPasswordMaskButtonLabel
        flag 4 (0x10L): changePasswordViewModel.mConfirmPassword
        flag 5 (0x20L): changePasswordViewModel.mNewPassword
        flag 6 (0x40L): changePasswordViewModel
        flag 7 (0x80L): changePasswordViewModel.mPasswordError
        flag 8 (0x100L): changePasswordViewModel.mIsPasswordMasked
        flag 9 (0x200L): changePasswordViewModel.mConfirmPasswordError
        flag 10 (0x400L): changePasswordViewModel.mIsConfirmPasswordMasked
        flag 11 (0x800L): changePasswordViewModel.mIsNewPasswordMasked
        flag 12 (0x1000L): null
    flag mapping end*/
}
