/*
 * Binds the views of a sign-in layout to a MobileSignInViewModel. Setting the view model, or a
 * change in one of its three BindableString fields, sets a bit in mDirtyFlags and requests a
 * rebind; executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. Clicks, the editor action and after-text-changed events are forwarded through five
 * small listener classes, each holding the current view model; they are created on first need and
 * re-pointed whenever a rebind touches the view model. The three fields are observed under local
 * field ids 0 to 2 and the view model under id 3, and onFieldChange maps each id back to its flag.
 */
package com.priridex.droid.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.account.BR;
import com.priridex.droid.R;

public class LayoutSignInBindingImpl extends LayoutSignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expressions to their slots in the bindings array.
     * Slots 0 to 5 hold the six views whose tags the constructor clears and slots 6 to 8 come from
     * this table, so mapBindings is asked for 9 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_sign_in_header, 6);
        sViewsWithIds.put(R.id.layout_username, 7);
        sViewsWithIds.put(R.id.tv_terms_and_condition, 8);
    }
    // listeners
    private OnClickListenerImpl mSignInViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener;
    /**
     * These listener caches start out null, are created in executeBindings the first time a view
     * model is present, and are then reused; a rebind only changes which view model they forward
     * to.
     */
    private OnClickListenerImpl1 mSignInViewModelOnSignInEmailButtonClickAndroidViewViewOnClickListener;
    private OnEditorActionListenerImpl mSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener;
    private AfterTextChangedImpl mSignInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    private OnClickListenerImpl2 mSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener;

    public LayoutSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, ids 0 to 3 as handled in onFieldChange.
        // Each cast places one array slot into the matching base-class field, so the slot numbers
        // must match the layout and sViewsWithIds.
        super(bindingComponent, root, 4
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[4]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[1]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[5]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[6]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[8]
            );
        // Clears the tags on the six bound views once they have been located.
        this.btnLoginUsingEmail.setTag(null);
        this.btnSelectCountry.setTag(null);
        this.btnSubmit.setTag(null);
        this.etUsername.setTag(null);
        this.layoutSignIn.setTag(null);
        this.tilUsername.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value and listener to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4 in the mapping at the end. Every mask tested in executeBindings
                // (0x1f, 0x18, 0x19, 0x1a, 0x1c) includes 0x10, so this single bit makes every
                // block run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-dirty bit 0x10, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than signInViewModel, so callers can tell that the
     * variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.signInViewModel == variableId) {
            setSignInViewModel((com.priridex.droid.account.signin.databinding.MobileSignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSignInViewModel(@Nullable com.priridex.droid.account.signin.databinding.MobileSignInViewModel SignInViewModel) {
        // Observes the new view model under local id 3, replacing any earlier registration, so its
        // notifications come back through onFieldChange case 3.
        updateRegistration(3, SignInViewModel);
        this.mSignInViewModel = SignInViewModel;
        synchronized(this) {
            // Example: with no other pending bits, the flags become 0x8, which matches masks 0x18,
            // 0x19, 0x1a and 0x1c, so the listeners and all three text bindings are refreshed on
            // the next pass.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding itself that its signInViewModel property changed.
        notifyPropertyChanged(BR.signInViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registrations in executeBindings and setSignInViewModel: 0
        // user name, 1 user name error, 2 country code, 3 the view model. Unknown ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeSignInViewModelMUserName(((com.priridex.droid.common.databinding.BindableString) object), fieldId);
            case 1 :
                return onChangeSignInViewModelMUserNameError(((com.priridex.droid.common.databinding.BindableString) object), fieldId);
            case 2 :
                return onChangeSignInViewModelMCountryCode(((com.priridex.droid.common.databinding.BindableString) object), fieldId);
            case 3 :
                return onChangeSignInViewModel(((com.priridex.droid.account.signin.databinding.MobileSignInViewModel) object), fieldId);
        }
        return false;
    }
    private boolean onChangeSignInViewModelMUserName(com.priridex.droid.common.databinding.BindableString SignInViewModelMUserName, int fieldId) {
        // Only a change to all properties (BR._all) marks the field dirty. Any other field id
        // returns false and leaves the flags untouched, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInViewModelMUserNameError(com.priridex.droid.common.databinding.BindableString SignInViewModelMUserNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInViewModelMCountryCode(com.priridex.droid.common.databinding.BindableString SignInViewModelMCountryCode, int fieldId) {
        // Same rule as the user name: only BR._all sets flag 0x4, which drives the country-code
        // text on the select-country button.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInViewModel(com.priridex.droid.account.signin.databinding.MobileSignInViewModel SignInViewModel, int fieldId) {
        // A whole-object change of the view model sets 0x8, so its listeners and its three field
        // references are read again on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them under the lock. A change that arrives while the views
        // are being updated then sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableString signInViewModelMUserName = null;
        com.priridex.droid.account.signin.databinding.MobileSignInViewModel signInViewModel = mSignInViewModel;
        com.priridex.droid.common.databinding.BindableString signInViewModelMUserNameError = null;
        com.priridex.droid.common.databinding.BindableString signInViewModelMCountryCode = null;
        OnClickListenerImpl signInViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 signInViewModelOnSignInEmailButtonClickAndroidViewViewOnClickListener = null;
        OnEditorActionListenerImpl signInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener = null;
        AfterTextChangedImpl signInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        OnClickListenerImpl2 signInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener = null;

        // 0x1f covers all five flags; the reads inside are skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Listeners depend only on which view model is set, so they are rebuilt only for flag
            // 0x8 or the all-dirty bit 0x10.
            if ((dirtyFlags & 0x18L) != 0) {

                // With a null view model every listener local stays null, and the block at the
                // 0x18 check then installs null listeners on the views, which removes the
                // handlers.
                if (signInViewModel != null) {
                    // read signInViewModel::onCountrySelectButtonClick
                    if (mSignInViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener == null) {
                        mSignInViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the same cached listener after pointing it at the current
                    // view model.
                    signInViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener = mSignInViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener.setValue(signInViewModel);
                    // read signInViewModel::afterUserNameTextChanged
                    if (mSignInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) {
                        mSignInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl();
                    }
                    signInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = mSignInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged.setValue(signInViewModel);
                    // read signInViewModel::onSignInEmailButtonClick
                    if (mSignInViewModelOnSignInEmailButtonClickAndroidViewViewOnClickListener == null) {
                        mSignInViewModelOnSignInEmailButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    signInViewModelOnSignInEmailButtonClickAndroidViewViewOnClickListener = mSignInViewModelOnSignInEmailButtonClickAndroidViewViewOnClickListener.setValue(signInViewModel);
                    // read signInViewModel::onSignInDoneImeAction
                    if (mSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener == null) {
                        mSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl();
                    }
                    signInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener = mSignInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener.setValue(signInViewModel);
                    // read signInViewModel::onSubmitButtonClick
                    if (mSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener == null) {
                        mSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    signInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener = mSignInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener.setValue(signInViewModel);
                }
            }
            // Example: a user-name change sets 0x1; 0x1 & 0x19 is nonzero, so the field is read
            // again, while 0x1 & 0x18 is zero, so the listeners are left untouched.
            if ((dirtyFlags & 0x19L) != 0) {

                if (signInViewModel != null) {
                    // read signInViewModel.mUserName
                    signInViewModelMUserName = signInViewModel.mUserName;
                }
                // Moves observation under id 0 to the field object read now, or drops it when the
                // view model is null, so changes to the previous object no longer mark this
                // binding.
                updateRegistration(0, signInViewModelMUserName);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (signInViewModel != null) {
                    // read signInViewModel.mUserNameError
                    signInViewModelMUserNameError = signInViewModel.mUserNameError;
                }
                updateRegistration(1, signInViewModelMUserNameError);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (signInViewModel != null) {
                    // read signInViewModel.mCountryCode
                    signInViewModelMCountryCode = signInViewModel.mCountryCode;
                }
                updateRegistration(2, signInViewModelMCountryCode);
            }
        }
        // Listeners are installed only when the view model or the all-dirty bit changed, matching
        // the test that built them.
        if ((dirtyFlags & 0x18L) != 0) {

            this.btnLoginUsingEmail.setOnClickListener(signInViewModelOnSignInEmailButtonClickAndroidViewViewOnClickListener);
            this.btnSelectCountry.setOnClickListener(signInViewModelOnCountrySelectButtonClickAndroidViewViewOnClickListener);
            this.btnSubmit.setOnClickListener(signInViewModelOnSubmitButtonClickAndroidViewViewOnClickListener);
            this.etUsername.setOnEditorActionListener(signInViewModelOnSignInDoneImeActionAndroidWidgetTextViewOnEditorActionListener);
            // Only the after-text-changed callback is supplied; the before, on-change and
            // inverse-binding slots are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)signInViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Sets the country-code value as the select-country button's text through the
            // project's text binding attribute.
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.btnSelectCountry, signInViewModelMCountryCode);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Pushes the user-name value into etUsername; this runs on user-name, view-model or
            // all-dirty changes.
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etUsername, signInViewModelMUserName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Shows the user-name error value on tilUsername; this runs only for flags 0x2, 0x8 or
            // 0x10.
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilUsername, signInViewModelMUserNameError);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        /**
         * Stores the view model and returns this listener, or null when the view model is null, so
         * the caller can assign the result directly.
         */
        public OnClickListenerImpl setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCountrySelectButtonClick(arg0);
        }
    }
    /**
     * Forwards clicks on the email sign-in button to the view model held in value.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        public OnClickListenerImpl1 setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSignInEmailButtonClick(arg0);
        }
    }
    /**
     * The view model's boolean result is returned to the TextView, so it decides whether the
     * editor action counts as handled.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        public OnEditorActionListenerImpl setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            return this.value.onSignInDoneImeAction(arg0, arg1, arg2);
        }
    }
    /**
     * Receives the Editable of etUsername after each edit and hands it to the view model.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        public AfterTextChangedImpl setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.afterUserNameTextChanged(arg0);
        }
    }
    /**
     * Forwards clicks on the submit button to the view model held in value.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        public OnClickListenerImpl2 setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInViewModel.mUserName
        flag 1 (0x2L): signInViewModel.mUserNameError
        flag 2 (0x4L): signInViewModel.mCountryCode
        flag 3 (0x8L): signInViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
