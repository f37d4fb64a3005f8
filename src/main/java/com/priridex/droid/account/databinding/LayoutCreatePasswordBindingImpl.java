/*
 * Binds the create-password screen's views to a CreatePasswordViewModel and keeps them in step
 * with it. The view model and eight of its observable fields are registered as local fields 0 to
 * 8. When any of them changes, onFieldChange ORs its bit into mDirtyFlags and the base class is
 * asked to rebind. executeBindings then takes and clears those flags under the lock. It re-reads
 * only the fields whose bits are set and pushes them to the views through the project's binding
 * helpers. Five small listener stubs forward clicks, text changes and the editor action back to
 * the current view model.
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
import com.priridex.droid.account.createpassword.databinding.CreatePasswordViewModel;

public class LayoutCreatePasswordBindingImpl extends LayoutCreatePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout_password view to slot 8, so mapBindings stores it at bindings[8] even though
     * no expression binds it; together with the eight bound views this fills the 9 slots passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_password, 8);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl mCreatePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener;
    /**
     * The five listener stubs are created lazily in executeBindings and reused on later passes;
     * only the view model they forward to is swapped through setValue.
     */
    @Nullable
    private OnClickListenerImpl1 mCreatePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener;
    @Nullable
    private AfterTextChangedImpl mCreatePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    @Nullable
    private AfterTextChangedImpl1 mCreatePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    @Nullable
    private OnEditorActionListenerImpl mCreatePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener;

    /**
     * Bits, lowest first: 0x1 confirm error, 0x2 new-password error, 0x4 password mask, 0x8 view
     * model, 0x10 mask button label, 0x20 confirm text, 0x40 new-password text, 0x80 header, 0x100
     * confirm mask, 0x200 full invalidation. The -1L start value lasts only until the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public LayoutCreatePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array: the bound views by their
        // layout index, plus the id-only view from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutCreatePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[4]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[7]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[6]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            );
        // Clears the tags that mapBindings used to locate each bound view, so those tags cannot be
        // mistaken for app data later.
        this.btnShowHideNewPassword.setTag(null);
        this.btnSubmitCreatePassword.setTag(null);
        this.etConfirmPassword.setTag(null);
        this.etPassword.setTag(null);
        this.layoutCreatePassword.setTag(null);
        this.tilConfirmPassword.setTag(null);
        this.tilPassword.setTag(null);
        this.tvSignInCreatePasswordHeader.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass; until a view model is set, every value read in
        // that pass is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, is enough here, because every mask tested in
                // executeBindings includes 0x200, so this single bit refreshes every view.
                mDirtyFlags = 0x200L;
        }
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

    /**
     * Returns false for any variable id other than createPasswordViewModel. A matching id with an
     * object of another type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.createPasswordViewModel == variableId) {
            setCreatePasswordViewModel((com.priridex.droid.account.createpassword.databinding.CreatePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCreatePasswordViewModel(@Nullable CreatePasswordViewModel CreatePasswordViewModel) {
        // Observes the new view model as local field 3, so its whole-object changes reach
        // onChangeCreatePasswordViewModel.
        updateRegistration(3, CreatePasswordViewModel);
        this.mCreatePasswordViewModel = CreatePasswordViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every mask in executeBindings, so replacing the model re-reads
            // all eight fields and re-installs all listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.createPasswordViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the first argument of each updateRegistration call in
        // executeBindings; an unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCreatePasswordViewModelMConfirmPasswordError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeCreatePasswordViewModelMNewPasswordError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeCreatePasswordViewModelMIsPasswordMasked((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 3 :
                return onChangeCreatePasswordViewModel((com.priridex.droid.account.createpassword.databinding.CreatePasswordViewModel) object, fieldId);
            case 5 :
                return onChangeCreatePasswordViewModelMConfirmPassword((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 7 :
                return onChangeCreatePasswordViewModelMHeader((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 6 :
                return onChangeCreatePasswordViewModelMNewPassword((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 8 :
                return onChangeCreatePasswordViewModelMIsConfirmPasswordMasked((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 4 :
                return onChangeCreatePasswordViewModelMPasswordMaskButtonLabel((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreatePasswordViewModelMConfirmPasswordError(com.priridex.droid.common.databinding.BindableString MConfirmPasswordError, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; a change reported for a
        // single property id returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreatePasswordViewModelMNewPasswordError(com.priridex.droid.common.databinding.BindableString MNewPasswordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreatePasswordViewModelMIsPasswordMasked(com.priridex.droid.common.databinding.BindableBoolean MIsPasswordMasked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreatePasswordViewModel(CreatePasswordViewModel CreatePasswordViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreatePasswordViewModelMConfirmPassword(com.priridex.droid.common.databinding.BindableString MConfirmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreatePasswordViewModelMHeader(com.priridex.droid.common.databinding.BindableString MHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives two views: the password text and the visibility of the show/hide button.
     */
    private boolean onChangeCreatePasswordViewModelMNewPassword(com.priridex.droid.common.databinding.BindableString MNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreatePasswordViewModelMIsConfirmPasswordMasked(com.priridex.droid.common.databinding.BindableBoolean MIsConfirmPasswordMasked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreatePasswordViewModelMPasswordMaskButtonLabel(com.priridex.droid.common.databinding.BindableString MPasswordMaskButtonLabel, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableString mCreatePasswordViewModelMConfirmPasswordError = null;
        com.priridex.droid.common.databinding.BindableString mCreatePasswordViewModelMConfirmPassword = null;
        com.priridex.droid.common.databinding.BindableString mCreatePasswordViewModelMPasswordMaskButtonLabel = null;
        com.priridex.droid.common.databinding.BindableBoolean mCreatePasswordViewModelMIsConfirmPasswordMasked = null;
        com.priridex.droid.account.createpassword.databinding.CreatePasswordViewModel createPasswordViewModel = mCreatePasswordViewModel;
        OnEditorActionListenerImpl createPasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener = null;
        com.priridex.droid.common.databinding.BindableString mCreatePasswordViewModelMNewPasswordError = null;
        com.priridex.droid.common.databinding.BindableBoolean mCreatePasswordViewModelMIsPasswordMasked = null;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged createPasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        com.priridex.droid.common.databinding.BindableString mCreatePasswordViewModelMHeader = null;
        android.view.View.OnClickListener createPasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener createPasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener = null;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged createPasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        com.priridex.droid.common.databinding.BindableString mCreatePasswordViewModelMNewPassword = null;

        // 0x3ff is all ten dirty bits; with no bit set, no field is read and no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Listeners depend only on which view model is bound, so only a model change (0x8) or
            // full invalidation (0x200) re-reads them.
            if ((dirtyFlags & 0x208L) != 0) {

                    // With a null model the listener locals stay null, and the later setters then
                    // remove any listeners that were previously installed.
                    if (createPasswordViewModel != null) {
                        // read createPasswordViewModel::afterNewPasswordTextChange
                        createPasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mCreatePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mCreatePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mCreatePasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(createPasswordViewModel));
                        // read createPasswordViewModel::afterConfirmPasswordTextChange
                        createPasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mCreatePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mCreatePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl1()) : mCreatePasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(createPasswordViewModel));
                        // read createPasswordViewModel::onChangePasswordClick
                        createPasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener = (((mCreatePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener == null) ? (mCreatePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCreatePasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener).setValue(createPasswordViewModel));
                        // read createPasswordViewModel::onPasswordVisibilityToggle
                        createPasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener = (((mCreatePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener == null) ? (mCreatePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mCreatePasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener).setValue(createPasswordViewModel));
                        // read createPasswordViewModel::onChangePasswordDoneImeAction
                        createPasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener = (((mCreatePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mCreatePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : mCreatePasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener).setValue(createPasswordViewModel));
                    }
            }
            // Each mask is the field's own bit plus 0x8 and 0x200. For example, 0x209 = 0x200 |
            // 0x8 | 0x1, so the confirm error is re-read on invalidation, on a new model, or on
            // its own change.
            if ((dirtyFlags & 0x209L) != 0) {
                        // read createPasswordViewModel.mConfirmPasswordError
                        mCreatePasswordViewModelMConfirmPasswordError = createPasswordViewModel != null ? createPasswordViewModel.mConfirmPasswordError : null;

                        // Re-registers slot 0 to whatever object is now read, so later changes to
                        // the new field object are observed and set bit 0x1.
                        updateRegistration(0, mCreatePasswordViewModelMConfirmPasswordError);
            }
            if ((dirtyFlags & 0x228L) != 0) {
                        // read createPasswordViewModel.mConfirmPassword
                        mCreatePasswordViewModelMConfirmPassword = createPasswordViewModel != null ? createPasswordViewModel.mConfirmPassword : null;

                        updateRegistration(5, mCreatePasswordViewModelMConfirmPassword);
            }
            if ((dirtyFlags & 0x218L) != 0) {
                        // read createPasswordViewModel.mPasswordMaskButtonLabel
                        mCreatePasswordViewModelMPasswordMaskButtonLabel = createPasswordViewModel != null ? createPasswordViewModel.mPasswordMaskButtonLabel : null;

                        updateRegistration(4, mCreatePasswordViewModelMPasswordMaskButtonLabel);
            }
            // 0x308 = 0x200 | 0x100 | 0x8, for the confirm-password mask flag.
            if ((dirtyFlags & 0x308L) != 0) {
                        // read createPasswordViewModel.mIsConfirmPasswordMasked
                        mCreatePasswordViewModelMIsConfirmPasswordMasked = createPasswordViewModel != null ? createPasswordViewModel.mIsConfirmPasswordMasked : null;

                        updateRegistration(8, mCreatePasswordViewModelMIsConfirmPasswordMasked);
            }
            if ((dirtyFlags & 0x20aL) != 0) {
                        // read createPasswordViewModel.mNewPasswordError
                        mCreatePasswordViewModelMNewPasswordError = createPasswordViewModel != null ? createPasswordViewModel.mNewPasswordError : null;

                        updateRegistration(1, mCreatePasswordViewModelMNewPasswordError);
            }
            if ((dirtyFlags & 0x20cL) != 0) {
                        // read createPasswordViewModel.mIsPasswordMasked
                        mCreatePasswordViewModelMIsPasswordMasked = createPasswordViewModel != null ? createPasswordViewModel.mIsPasswordMasked : null;

                        updateRegistration(2, mCreatePasswordViewModelMIsPasswordMasked);
            }
            if ((dirtyFlags & 0x288L) != 0) {
                        // read createPasswordViewModel.mHeader
                        mCreatePasswordViewModelMHeader = createPasswordViewModel != null ? createPasswordViewModel.mHeader : null;

                        updateRegistration(7, mCreatePasswordViewModelMHeader);
            }
            if ((dirtyFlags & 0x248L) != 0) {
                        // read createPasswordViewModel.mNewPassword
                        mCreatePasswordViewModelMNewPassword = createPasswordViewModel != null ? createPasswordViewModel.mNewPassword : null;

                        updateRegistration(6, mCreatePasswordViewModelMNewPassword);
            }
        }
        // The same 0x208 test as the read block, so listeners are only set when they were actually
        // re-read in this pass.
        if ((dirtyFlags & 0x208L) != 0) {

            this.btnShowHideNewPassword.setOnClickListener(createPasswordViewModelOnPasswordVisibilityToggleAndroidViewViewOnClickListener);
            this.btnSubmitCreatePassword.setOnClickListener(createPasswordViewModelOnChangePasswordClickAndroidViewViewOnClickListener);
            this.etConfirmPassword.setOnEditorActionListener(createPasswordViewModelOnChangePasswordDoneImeActionAndroidWidgetTextViewOnEditorActionListener);
                    // Only the after-text-changed slot is set; before and on-changed watchers are
                    // passed as null.
                    TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, null, null, createPasswordViewModelAfterConfirmPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, null);
                    TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, createPasswordViewModelAfterNewPasswordTextChangeAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, null);
        }
        if ((dirtyFlags & 0x218L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.btnShowHideNewPassword, mCreatePasswordViewModelMPasswordMaskButtonLabel);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            // When the new-password text changes, this updates both the show/hide button's
            // visibility and the password field's text.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.btnShowHideNewPassword, mCreatePasswordViewModelMNewPassword);
                    com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etPassword, mCreatePasswordViewModelMNewPassword);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindMask(this.etConfirmPassword, mCreatePasswordViewModelMIsConfirmPasswordMasked);
        }
        if ((dirtyFlags & 0x228L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etConfirmPassword, mCreatePasswordViewModelMConfirmPassword);
        }
        if ((dirtyFlags & 0x20cL) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindMask(this.etPassword, mCreatePasswordViewModelMIsPasswordMasked);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilConfirmPassword, mCreatePasswordViewModelMConfirmPasswordError);
        }
        if ((dirtyFlags & 0x20aL) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilPassword, mCreatePasswordViewModelMNewPasswordError);
        }
        // Example: a header change sets only 0x80, so 0x80 & 0x288 is nonzero and only the header
        // text is rebound; every other block's mask misses that bit.
        if ((dirtyFlags & 0x288L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.tvSignInCreatePasswordHeader, mCreatePasswordViewModelMHeader);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CreatePasswordViewModel value;
        /**
         * Returns null when the model is null, so the caller installs no listener at all, rather
         * than a stub that would dereference null.
         */
        public OnClickListenerImpl setValue(CreatePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // value is non-null here, because setValue returns this only for a non-null model, and
            // only that result is ever installed on a view.
            this.value.onChangePasswordClick(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private CreatePasswordViewModel value;
        public OnClickListenerImpl1 setValue(CreatePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onPasswordVisibilityToggle(view); 
        }
    }
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
        private CreatePasswordViewModel value;
        public AfterTextChangedImpl setValue(CreatePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
            this.value.afterNewPasswordTextChange(editable); 
        }
    }
    public static class AfterTextChangedImpl1 implements TextViewBindingAdapter.AfterTextChanged{
        private CreatePasswordViewModel value;
        public AfterTextChangedImpl1 setValue(CreatePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
            this.value.afterConfirmPasswordTextChange(editable); 
        }
    }
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private CreatePasswordViewModel value;
        public OnEditorActionListenerImpl setValue(CreatePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView view, int actionId, android.view.KeyEvent event) {
            // Returns the view model's result unchanged, and the TextView treats true as the
            // action being consumed.
            return this.value.onChangePasswordDoneImeAction(view, actionId, event); 
        }
    }
}
