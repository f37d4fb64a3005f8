/*
 * Binds a forgot-password layout's views to a ForgotPasswordViewModel. A bit mask tracks which
 * inputs changed. Setting the view model, or a whole-object change on one of its observed fields,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then reads and clears the mask,
 * re-registers observers for the fields it reads, and pushes only the affected values and
 * listeners into the views. Three reusable listener stubs forward view events to the current view
 * model. All mask access is synchronized on this.
 */
package com.priridex.droid.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.priridex.droid.account.BR;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.ViewBindingAttribute;

public class LayoutForgotPasswordBindingImpl extends LayoutForgotPasswordBinding {

    /**
     * No included layouts, so mapBindings only has to fill the slots for views found in the root
     * hierarchy.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header has an id but no binding, so it lands in slot 4 and reaches the superclass as
        // bindings[4].
        sViewsWithIds.put(com.priridex.droid.R.id.forgot_password_header, 4);
    }

    /**
     * Listener stubs are created lazily in executeBindings and reused on later passes, with
     * setValue retargeting them.
     */
    private AfterTextChangedImpl mAfterTextChangedListener;
    private com.priridex.droid.account.databinding.LayoutForgotPasswordBindingImpl.OnEditorActionListenerImpl mEditorActionListener;
    private com.priridex.droid.account.databinding.LayoutForgotPasswordBindingImpl.OnClickListenerImpl mClickListener;

    /**
     * Starts as all ones, and the constructor's invalidateAll replaces it with 0x10. Bit meanings
     * are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public LayoutForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 5 slots (0 to 4), which the private constructor casts into the typed view
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of locally observed fields, the ids 0 to 3 used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 4
                , (com.priridex.droid.common.ui.ButtonPlus) bindings[3]
                , (com.priridex.droid.common.ui.EditTextPlus) bindings[2]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        );
        // initialize components
        this.btnSubmitForgotPassword.setTag(null);
        // Clears the binding tags that mapBindings used to locate these views.
        this.etUsername.setTag(null);
        this.layoutForgotPassword.setTag(null);
        this.tilUsername.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone passes every mask test below: 0x13, 0x12, 0x16 and 0x1a all include it,
            // so a full invalidate reruns every branch.
            mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model id is accepted; any other id returns false, so the caller knows this
        // layout has no such variable.
        if (BR.forgotPasswordViewModel == variableId) {
            setForgotPasswordViewModel((com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setForgotPasswordViewModel(com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel ForgotPasswordViewModel) {
        // Observes the view model itself as local field 1, so its change notifications arrive at
        // onFieldChange case 1. This also swaps out any previous registration.
        updateRegistration(1, ForgotPasswordViewModel);
        this.mForgotPasswordViewModel = ForgotPasswordViewModel;
        synchronized (this) {
            // Bit 0x2 is included in every mask, so a new view model (or null) reapplies all
            // values and listeners. For example, 0x2 & 0x13, 0x2 & 0x12, 0x2 & 0x16 and 0x2 & 0x1a
            // are all non-zero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.forgotPasswordViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 is mIsMobileVerified, 1 is the
        // view model, 2 is mUserNameError and 3 is mUserName. Unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeForgotPasswordViewModelMIsMobileVerified((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 1:
                return onChangeForgotPasswordViewModel((com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel) object, fieldId);
            case 2:
                return onChangeForgotPasswordViewModelMUserNameError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3:
                return onChangeForgotPasswordViewModelMUserName((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }

    private boolean onChangeForgotPasswordViewModelMIsMobileVerified(BindableBoolean ForgotPasswordViewModelMIsMobileVerified, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. A specific property id
        // returns false and causes no rebind. The three sibling handlers follow the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeForgotPasswordViewModel(com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel ForgotPasswordViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeForgotPasswordViewModelMUserNameError(BindableString ForgotPasswordViewModelMUserNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x4 feeds only the 0x16 branches, which set the error text.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeForgotPasswordViewModelMUserName(BindableString ForgotPasswordViewModelMUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x8 feeds only the 0x1a branches, which set the edit text.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock. A change that arrives during this
            // pass therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.priridex.droid.common.databinding.BindableString forgotPasswordViewModelMUserName = null;
        com.priridex.droid.common.databinding.BindableString forgotPasswordViewModelMUserNameError = null;
        // The view model field is read once, so every branch in this pass sees the same instance.
        com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel forgotPasswordViewModel = mForgotPasswordViewModel;
        com.priridex.droid.common.databinding.BindableBoolean forgotPasswordViewModelMIsMobileVerified = null;
        com.priridex.droid.account.databinding.LayoutForgotPasswordBindingImpl.OnEditorActionListenerImpl onEditorActionListener = null;
        com.priridex.droid.account.databinding.LayoutForgotPasswordBindingImpl.AfterTextChangedImpl forgotPasswordViewModelMUserNameErrorGetValueForgotPasswordViewModelMUserNameErrorForgotPasswordViewModel = null;
        com.priridex.droid.account.databinding.LayoutForgotPasswordBindingImpl.OnClickListenerImpl onClickListener = null;

        // 0x1f covers all five bits. The branches below then narrow down to the inputs each view
        // depends on.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 means mIsMobileVerified changed, the view model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (forgotPasswordViewModel != null) {
                        // read forgotPasswordViewModel.mIsMobileVerified
                        forgotPasswordViewModelMIsMobileVerified = forgotPasswordViewModel.mIsMobileVerified;
                    }
                // Re-observes whichever BindableBoolean is current. Passing null when there is no
                // view model drops the old observer.
                updateRegistration(0, forgotPasswordViewModelMIsMobileVerified);

            }
            // 0x12 means the listeners depend only on which view model is set, not on its field
            // values.
            if ((dirtyFlags & 0x12L) != 0) {

                    if (forgotPasswordViewModel != null) {
                        // read ForgotPasswordViewModel::onForgotPasswordDoneImeAction
                        onEditorActionListener = (((((mEditorActionListener == null) ? (mEditorActionListener = new com.priridex.droid.account.databinding.LayoutForgotPasswordBindingImpl.OnEditorActionListenerImpl()) : mEditorActionListener)).setValue(forgotPasswordViewModel)));
                    }
                    if (forgotPasswordViewModel != null) {
                        // read ForgotPasswordViewModel::afterUserNameTextChanged
                        forgotPasswordViewModelMUserNameErrorGetValueForgotPasswordViewModelMUserNameErrorForgotPasswordViewModel = (((((mAfterTextChangedListener == null) ? (mAfterTextChangedListener = new com.priridex.droid.account.databinding.LayoutForgotPasswordBindingImpl.AfterTextChangedImpl()) : mAfterTextChangedListener)).setValue(forgotPasswordViewModel)));
                    }
                    if (forgotPasswordViewModel != null) {
                        // read ForgotPasswordViewModel::onForgotPasswordClick
                        onClickListener = (((((mClickListener == null) ? (mClickListener = new com.priridex.droid.account.databinding.LayoutForgotPasswordBindingImpl.OnClickListenerImpl()) : mClickListener)).setValue(forgotPasswordViewModel)));
                    }

            }
            // 0x16 means the error field changed, the view model changed, or everything was
            // invalidated.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (forgotPasswordViewModel != null) {
                        // read ForgotPasswordViewModel.mUserNameError
                        forgotPasswordViewModelMUserNameError = forgotPasswordViewModel.mUserNameError;
                    }
                updateRegistration(2, forgotPasswordViewModelMUserNameError);

            }
            // 0x1a means the user name field changed, the view model changed, or everything was
            // invalidated.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (forgotPasswordViewModel != null) {
                        // read ForgotPasswordViewModel.mUserName
                        forgotPasswordViewModelMUserName = forgotPasswordViewModel.mUserName;
                    }
                updateRegistration(3, forgotPasswordViewModelMUserName);

            }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // When the view model is null the listeners stay null, so these calls remove the
            // listeners installed earlier.
            this.btnSubmitForgotPassword.setOnClickListener(onClickListener);
            this.etUsername.setOnEditorActionListener(onEditorActionListener);
            // Only the after-text-changed callback is supplied; the before and on-change callbacks
            // are null.
            TextViewBindingAdapter.setTextWatcher(this.etUsername, null, null, forgotPasswordViewModelMUserNameErrorGetValueForgotPasswordViewModelMUserNameErrorForgotPasswordViewModel, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes the current BindableString, which is null when no view model is set.
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etUsername, forgotPasswordViewModelMUserName);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Hands the possibly null mobile-verified flag to the shared visibility adapter for
            // the whole form container.
            ViewBindingAttribute.bindGone(this.layoutForgotPassword, forgotPasswordViewModelMIsMobileVerified);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Passes the possibly null error BindableString to the shared TextInputLayout adapter.
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilUsername, forgotPasswordViewModelMUserNameError);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel value;
        /**
         * setValue returns null for a null view model, so the binding installs no listener instead
         * of one with no target.
         */
        public OnClickListenerImpl setValue(com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the click to the view model stored by the last setValue.
            this.value.onForgotPasswordClick(arg0); 
        }
    }
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel value;
        public AfterTextChangedImpl setValue(com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) { 
            // Forwards each edit of the user name field to the view model.
            this.value.afterUserNameTextChanged(arg0); 
        }
    }
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel value;
        public OnEditorActionListenerImpl setValue(com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) { 
            // The view model's return value tells the TextView whether the editor action was
            // consumed.
            return this.value.onForgotPasswordDoneImeAction(arg0, arg1, arg2); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): forgotPasswordViewModel.mIsMobileVerified
        flag 1 (0x2L): forgotPasswordViewModel
        flag 2 (0x4L): forgotPasswordViewModel.mUserNameError
        flag 3 (0x8L): forgotPasswordViewModel.mUserName
        flag 4 (0x10L): null
    flag mapping end*/
}
