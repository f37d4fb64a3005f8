/*
 * Connects a reset-password layout's views to a ChangePasswordViewModel, pushing view model values
 * into the views and sending user events back to it. Change notifications arrive through
 * setChangePasswordViewModel and onFieldChange; each sets bits in the shared mDirtyFlags word
 * under the instance lock and asks for a rebind. executeBindings later takes and clears that word,
 * re-reads only the members whose bits are set, moves its observers onto them and writes the
 * affected views. Five small listener classes each hold the current view model and forward one
 * view callback to it. The constructor ends with invalidateAll so the first pass writes every
 * view.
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
import com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.EditTextBindingAttribute;
import com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;

public class LayoutResetPasswordBindingImpl extends LayoutResetPasswordBinding  {

    /**
     * Null because this layout has no included sub-layouts to bind; it is passed to mapBindings
     * together with sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that are only looked up, not written by any binding expression, to
     * their slots in the bindings array; slots 7 and 8 match the bindings[7] and bindings[8] casts
     * in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sign_in_password_header, 7);
        sViewsWithIds.put(R.id.layout_password, 8);
    }
    // cached listeners
    @Nullable
    private AfterTextChangedImpl1 mChangePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    /**
     * Each cached listener field is created on the first pass with a non-null view model and
     * reused afterwards, with setValue swapping in the current view model instead of allocating a
     * new listener.
     */
    @Nullable
    private AfterTextChangedImpl mChangePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    @Nullable
    private OnClickListenerImpl mChangePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener;
    @Nullable
    private OnEditorActionListenerImpl mChangePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener;
    @Nullable
    private OnClickListenerImpl1 mChangePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree under root and fills a 9-slot array that the private
     * constructor unpacks by index.
     */
    public LayoutResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indexes cast here must match the slots mapBindings filled; the 9 passed on is the
     * count of observed fields, ids 0 to 8 in onFieldChange.
     */
    private LayoutResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[3]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[6]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[5]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[7]
            );
        // Clears the tag of each view that a binding expression writes; the two views found
        // through sViewsWithIds are not touched.
        this.btnShowHideNewPassword.setTag(null);
        this.btnSubmitResetPassword.setTag(null);
        this.etConfirmPassword.setTag(null);
        this.etPassword.setTag(null);
        this.layoutResetPassword.setTag(null);
        this.tilConfirmPassword.setTag(null);
        this.tilPassword.setTag(null);
        // Associates this binding with root, so later lookups of the binding for that view return
        // this instance.
        setRootTag(root);
        // Sets flag 9, so the first executeBindings pass treats every member as dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing 0x200 is enough because every mask tested in
        // executeBindings (0x221, 0x222, 0x224, 0x228, 0x230, 0x220, 0x260, 0x2a0, 0x320) contains
        // bit 9, so this one bit runs every block.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next frame share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed; there are no included bindings whose own pending
        // state would need checking.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than changePasswordViewModel so a caller can tell the
        // variable is not part of this layout; a value of the wrong type for that id fails in the
        // cast.
        boolean variableSet = true;
        if (BR.changePasswordViewModel == variableId) {
            setChangePasswordViewModel((com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChangePasswordViewModel(@Nullable com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel ChangePasswordViewModel) {
        // Moves observation from the previous view model to this one as local field 5, so its
        // whole-object notifications reach onChangeChangePasswordViewModel; a null argument only
        // drops the old observer.
        updateRegistration(5, ChangePasswordViewModel);
        this.mChangePasswordViewModel = ChangePasswordViewModel;
        synchronized(this) {
            // Bit 5 is in every mask executeBindings tests, so replacing the view model re-reads
            // all eight members and rewires all five listeners.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding object that its own variable changed, separately from
        // the rebind requested next.
        notifyPropertyChanged(BR.changePasswordViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and each slot n sets bit 1<<n;
        // for example a change on mNewPassword arrives as slot 3 and sets 0x8. Returning true
        // tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeChangePasswordViewModelMPasswordMaskButtonLabel((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeChangePasswordViewModelMNewPasswordError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeChangePasswordViewModelMConfirmPassword((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeChangePasswordViewModelMNewPassword((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 4 :
                return onChangeChangePasswordViewModelMIsMobileVerified((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 5 :
                return onChangeChangePasswordViewModel((com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel) object, fieldId);
            case 6 :
                return onChangeChangePasswordViewModelMIsPasswordMasked((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 7 :
                return onChangeChangePasswordViewModelMConfirmPasswordError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 8 :
                return onChangeChangePasswordViewModelMIsConfirmPasswordMasked((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
        }
        // Ids outside 0 to 8 are not registered here, so they request no rebind.
        return false;
    }
    private boolean onChangeChangePasswordViewModelMPasswordMaskButtonLabel(com.priridex.droid.common.databinding.BindableString ChangePasswordViewModelMPasswordMaskButtonLabel, int fieldId) {
        // Like every handler below, this one marks its member dirty only for a whole-object
        // (BR._all) notification; a notification naming a specific property returns false and
        // leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangePasswordViewModelMNewPasswordError(com.priridex.droid.common.databinding.BindableString ChangePasswordViewModelMNewPasswordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangePasswordViewModelMConfirmPassword(com.priridex.droid.common.databinding.BindableString ChangePasswordViewModelMConfirmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangePasswordViewModelMNewPassword(com.priridex.droid.common.databinding.BindableString ChangePasswordViewModelMNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangePasswordViewModelMIsMobileVerified(com.priridex.droid.common.databinding.BindableBoolean ChangePasswordViewModelMIsMobileVerified, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangePasswordViewModel(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel ChangePasswordViewModel, int fieldId) {
        // Only a whole-object notification from the view model sets bit 5; this path and the
        // setter share that bit, so both refresh every view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangePasswordViewModelMIsPasswordMasked(com.priridex.droid.common.databinding.BindableBoolean ChangePasswordViewModelMIsPasswordMasked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangePasswordViewModelMConfirmPasswordError(com.priridex.droid.common.databinding.BindableString ChangePasswordViewModelMConfirmPasswordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangePasswordViewModelMIsConfirmPasswordMasked(com.priridex.droid.common.databinding.BindableBoolean ChangePasswordViewModelMIsConfirmPasswordMasked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives while this pass
        // runs sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works with one view model even if the setter
        // runs meanwhile.
        ChangePasswordViewModel changePasswordViewModel = mChangePasswordViewModel;
        BindableString changePasswordViewModelMPasswordMaskButtonLabel = null;
        BindableString changePasswordViewModelMNewPasswordError = null;
        BindableString changePasswordViewModelMConfirmPassword = null;
        BindableString changePasswordViewModelMNewPassword = null;
        BindableBoolean changePasswordViewModelMIsMobileVerified = null;
        BindableBoolean changePasswordViewModelMIsPasswordMasked = null;
        BindableString changePasswordViewModelMConfirmPasswordError = null;
        BindableBoolean changePasswordViewModelMIsConfirmPasswordMasked = null;
        AfterTextChangedImpl changePasswordViewModelAfterNewPasswordTextChange = null;
        OnClickListenerImpl changePasswordViewModelOnChangePasswordClick = null;
        AfterTextChangedImpl1 changePasswordViewModelAfterConfirmPasswordTextChange = null;
        OnClickListenerImpl1 changePasswordViewModelOnPasswordVisibilityToggle = null;
        OnEditorActionListenerImpl changePasswordViewModelOnChangePasswordDoneImeAction = null;

        // 0x3ff covers bits 0 to 9; when none is set, every local stays null and the view-writing
        // blocks below are skipped as well, since their masks fall inside it.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each member is re-read when its own bit, bit 5 (new view model) or bit 9 (invalidate
            // all) is set; for example 0x221 is 0x200 | 0x20 | 0x1 for mPasswordMaskButtonLabel.
            if ((dirtyFlags & 0x221L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.mPasswordMaskButtonLabel
                        changePasswordViewModelMPasswordMaskButtonLabel = changePasswordViewModel.mPasswordMaskButtonLabel;
                    }
                    // Called even when the view model is null, in which case it receives null and
                    // drops the observer on the previous label object; otherwise slot 0 follows
                    // the current label object.
                    updateRegistration(0, changePasswordViewModelMPasswordMaskButtonLabel);
            }
            if ((dirtyFlags & 0x222L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.mNewPasswordError
                        changePasswordViewModelMNewPasswordError = changePasswordViewModel.mNewPasswordError;
                    }
                    updateRegistration(1, changePasswordViewModelMNewPasswordError);
            }
            if ((dirtyFlags & 0x224L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.mConfirmPassword
                        changePasswordViewModelMConfirmPassword = changePasswordViewModel.mConfirmPassword;
                    }
                    updateRegistration(2, changePasswordViewModelMConfirmPassword);
            }
            if ((dirtyFlags & 0x228L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.mNewPassword
                        changePasswordViewModelMNewPassword = changePasswordViewModel.mNewPassword;
                    }
                    updateRegistration(3, changePasswordViewModelMNewPassword);
            }
            if ((dirtyFlags & 0x230L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.mIsMobileVerified
                        changePasswordViewModelMIsMobileVerified = changePasswordViewModel.mIsMobileVerified;
                    }
                    updateRegistration(4, changePasswordViewModelMIsMobileVerified);
            }
            // The listeners depend only on the view model reference, so they refresh only on bits
            // 5 or 9. With a null view model all five locals stay null and the block at 320 sets
            // null listeners on the views.
            if ((dirtyFlags & 0x220L) != 0 && changePasswordViewModel != null) {
                    // read (changePasswordViewModel)::afterNewPasswordTextChange
                    changePasswordViewModelAfterNewPasswordTextChange = (((mChangePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mChangePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mChangePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged)).setValue(changePasswordViewModel);
                    // read (changePasswordViewModel)::onChangePasswordClick
                    changePasswordViewModelOnChangePasswordClick = (((mChangePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener == null) ? (mChangePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mChangePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener)).setValue(changePasswordViewModel);
                    // read (changePasswordViewModel)::afterConfirmPasswordTextChange
                    changePasswordViewModelAfterConfirmPasswordTextChange = (((mChangePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mChangePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl1()) : mChangePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged)).setValue(changePasswordViewModel);
                    // read (changePasswordViewModel)::onPasswordVisibilityToggle
                    changePasswordViewModelOnPasswordVisibilityToggle = (((mChangePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener == null) ? (mChangePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mChangePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener)).setValue(changePasswordViewModel);
                    // read (changePasswordViewModel)::onChangePasswordDoneImeAction
                    changePasswordViewModelOnChangePasswordDoneImeAction = (((mChangePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mChangePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : mChangePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener)).setValue(changePasswordViewModel);
            }
            if ((dirtyFlags & 0x260L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.mIsPasswordMasked
                        changePasswordViewModelMIsPasswordMasked = changePasswordViewModel.mIsPasswordMasked;
                    }
                    updateRegistration(6, changePasswordViewModelMIsPasswordMasked);
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.mConfirmPasswordError
                        changePasswordViewModelMConfirmPasswordError = changePasswordViewModel.mConfirmPasswordError;
                    }
                    updateRegistration(7, changePasswordViewModelMConfirmPasswordError);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (changePasswordViewModel != null) {
                        // read changePasswordViewModel.mIsConfirmPasswordMasked
                        changePasswordViewModelMIsConfirmPasswordMasked = changePasswordViewModel.mIsConfirmPasswordMasked;
                    }
                    updateRegistration(8, changePasswordViewModelMIsConfirmPasswordMasked);
            }
        }
            // The second phase writes views from the locals gathered above using the same masks,
            // so a view is touched only when one of its inputs may have changed.
            if ((dirtyFlags & 0x220L) != 0) {

                this.btnShowHideNewPassword.setOnClickListener(changePasswordViewModelOnPasswordVisibilityToggle);
                this.btnSubmitResetPassword.setOnClickListener(changePasswordViewModelOnChangePasswordClick);
                this.etConfirmPassword.setOnEditorActionListener(changePasswordViewModelOnChangePasswordDoneImeAction);
                // Only the after-text-changed callback is supplied; each call replaces the watcher
                // a previous pass installed on the same EditText instead of adding another.
                TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, null, null, changePasswordViewModelAfterConfirmPasswordTextChange
                    , null);
                TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, changePasswordViewModelAfterNewPasswordTextChange
                    , null);
            }
            if ((dirtyFlags & 0x221L) != 0) {

                TextViewBindingAttribute.bindText(this.btnShowHideNewPassword, changePasswordViewModelMPasswordMaskButtonLabel);
            }
            if ((dirtyFlags & 0x228L) != 0) {

                // The show/hide button's visibility and the password field's text both come from
                // mNewPassword, so they update together under 0x228.
                ViewBindingAttribute.bindVisible(this.btnShowHideNewPassword, changePasswordViewModelMNewPassword);
                EditTextBindingAttribute.bindText(this.etPassword, changePasswordViewModelMNewPassword);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                // Confirm-password masking has its own bit 8, so toggling it rewrites only this
                // EditText's mask and not its text, which is driven by bit 2 at 343.
                EditTextBindingAttribute.bindMask(this.etConfirmPassword, changePasswordViewModelMIsConfirmPasswordMasked);
            }
            if ((dirtyFlags & 0x224L) != 0) {

                EditTextBindingAttribute.bindText(this.etConfirmPassword, changePasswordViewModelMConfirmPassword);
            }
            if ((dirtyFlags & 0x260L) != 0) {

                EditTextBindingAttribute.bindMask(this.etPassword, changePasswordViewModelMIsPasswordMasked);
            }
            if ((dirtyFlags & 0x230L) != 0) {

                // Visibility of layoutResetPassword follows mIsMobileVerified alone (bit 4), apart
                // from bits 5 and 9.
                ViewBindingAttribute.bindVisible(this.layoutResetPassword, changePasswordViewModelMIsMobileVerified);
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                TextInputLayoutBindingAttribute.bindError(this.tilConfirmPassword, changePasswordViewModelMConfirmPasswordError);
            }
            if ((dirtyFlags & 0x222L) != 0) {

                TextInputLayoutBindingAttribute.bindError(this.tilPassword, changePasswordViewModelMNewPasswordError);
            }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value;
        /**
         * Returns null when given null, so a null view model leaves the view without this
         * listener; otherwise returns this same cached instance.
         */
        public OnClickListenerImpl setValue(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the view model held by the latest setValue call.
            this.value.onChangePasswordClick(arg0); 
        }
    }
    /**
     * Wired to btnShowHideNewPassword; forwards clicks to onPasswordVisibilityToggle.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value;
        public OnClickListenerImpl1 setValue(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPasswordVisibilityToggle(arg0); 
        }
    }
    /**
     * Wired to etConfirmPassword; the view model's return value decides whether the editor action
     * counts as handled.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value;
        public OnEditorActionListenerImpl setValue(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0,int arg1,android.view.KeyEvent arg2) {
            return this.value.onChangePasswordDoneImeAction(arg0,arg1,arg2); 
        }
    }
    /**
     * Attached to etPassword; each edit is passed to afterNewPasswordTextChange.
     */
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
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
     * Attached to etConfirmPassword; each edit is passed to afterConfirmPasswordTextChange.
     */
    public static class AfterTextChangedImpl1 implements TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value;
        public AfterTextChangedImpl1 setValue(com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel value) {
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
        flag 1 (0x2L): changePasswordViewModel.mNewPasswordError
        flag 2 (0x4L): changePasswordViewModel.mConfirmPassword
        flag 3 (0x8L): changePasswordViewModel.mNewPassword
        flag 4 (0x10L): changePasswordViewModel.mIsMobileVerified
        flag 5 (0x20L): changePasswordViewModel
        flag 6 (0x40L): changePasswordViewModel.mIsPasswordMasked
        flag 7 (0x80L): changePasswordViewModel.mConfirmPasswordError
        flag 8 (0x100L): changePasswordViewModel.mIsConfirmPasswordMasked
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
