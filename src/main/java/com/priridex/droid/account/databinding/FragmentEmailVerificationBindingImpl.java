/*
 * Binds the email verification form to an EmailVerificationViewModel. The view model's observable
 * fields fill the dialog title, the email input, its error text and the message visibility, and
 * the cancel button, submit button and email text watcher call back into the view model. Setting
 * the view model or changing an observed field only sets a bit in a dirty mask. executeBindings
 * later snapshots and clears that mask and updates just the views whose bits are set. The included
 * progress layout gets the same view model and lifecycle owner, and is invalidated, checked for
 * pending work and re-bound together with this binding.
 */
package com.priridex.droid.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.account.BR;

public class FragmentEmailVerificationBindingImpl extends FragmentEmailVerificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in all: the included progress layout sits inside slot 0, the root, and
        // its binding lands in slot 9; no extra views are located by id alone, so the id map is
        // null.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_data_binding"},
            new int[] {9},
            new int[] { com.priridex.droid.R.layout.layout_progress_data_binding});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final app.ui.binding.ToolbarMessageBinding mboundView02;
    @NonNull
    private final com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding mboundView0;
    /**
     * Each listener object is created on the first bind that has a view model and reused
     * afterwards; a rebind only points it at the current view model.
     */
    private AfterTextChangedImpl mEmailVerificationViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    private OnClickListenerImpl mEmailVerificationViewModelOnCancelAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEmailVerificationViewModelOnSubmitAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;


    public FragmentEmailVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 10-element array in slot order, which the
        // private constructor then casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));

    }
    private FragmentEmailVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 5 is the number of observable slots this binding registers, ids 0 to 4 in
        // onFieldChange; array slots 1 to 7 are the named views of the layout.
        super(bindingComponent, root, 5
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[6]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[7]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[4]
            , (com.priridex.droid.common.ui.TextInputLayoutPlus) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Each mapped view's tag is reset to null once it has been located.
        this.emailVerificationBtnCancel.setTag(null);
        this.emailVerificationBtnSubmit.setTag(null);
        this.emailVerificationDialogTitle.setTag(null);
        this.emailVerificationEtPrimaryEmail.setTag(null);
        this.emailVerificationTilPrimaryEmail.setTag(null);
        this.emailVerificationTvMessage.setTag(null);
        this.layoutEmailVerification.setTag(null);
        this.mboundView0 = (com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding) bindings[9];
        // Registering the included binding ties it to this binding's lifecycle and rebinding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // The view in slot 8 may be absent, so this binding is optional and stays null when that
        // view is missing.
        this.mboundView02 = bindings[8] != null ? app.ui.binding.ToolbarMessageBinding.bind((android.view.View) bindings[8]) : null;
        setRootTag(root);
        // Forces a first full bind; before this call the mask starts as all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; it matches every branch of executeBindings, since
                // each mask tested there (0x3f, 0x30, 0x31, 0x32, 0x34, 0x38) includes 0x20.
                mDirtyFlags = 0x20L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included progress binding counts as pending for this binding
        // too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.emailVerificationViewModel == variableId) {
            setEmailVerificationViewModel((com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel) variable);
        }
        else {
            // Any other variable id is ignored and reported back as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmailVerificationViewModel(@Nullable com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel EmailVerificationViewModel) {
        // Slot 4 observes the view model itself, so a BR._all notification from it arrives in
        // onFieldChange case 4 and sets bit 0x10 again.
        updateRegistration(4, EmailVerificationViewModel);
        this.mEmailVerificationViewModel = EmailVerificationViewModel;
        synchronized(this) {
            // Bit 0x10 makes every branch of executeBindings run, because each tested mask
            // includes it; for example 0x10 & 0x31 is nonzero, so the message visibility is
            // recomputed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.emailVerificationViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included progress layout observes with the same owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map one to one onto dirty bits: 0 is promptRegistration (0x1), 1 userName (0x2), 2
        // toolbarTitle (0x4), 3 userNameError (0x8) and 4 the view model (0x10); the return value
        // says whether the change marked anything dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailVerificationViewModelMPromptRegistration((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 1 :
                return onChangeEmailVerificationViewModelMUserName((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeEmailVerificationViewModelBToolbarTitle((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeEmailVerificationViewModelMUserNameError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 4 :
                return onChangeEmailVerificationViewModel((com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailVerificationViewModelMPromptRegistration(com.priridex.droid.common.databinding.BindableBoolean EmailVerificationViewModelMPromptRegistration, int fieldId) {
        // Only a change of the whole object (BR._all) marks the field dirty; a notification for
        // any other property id returns false and leaves the views untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailVerificationViewModelMUserName(com.priridex.droid.common.databinding.BindableString EmailVerificationViewModelMUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailVerificationViewModelBToolbarTitle(com.priridex.droid.common.databinding.BindableString EmailVerificationViewModelBToolbarTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailVerificationViewModelMUserNameError(com.priridex.droid.common.databinding.BindableString EmailVerificationViewModelMUserNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailVerificationViewModel(com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel EmailVerificationViewModel, int fieldId) {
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
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being updated sets a fresh bit for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxEmailVerificationViewModelIsProgressViewVisible = false;
        boolean layoutEmailVerificationVisible = false;
        android.view.View.OnClickListener EmailVerificationViewModelOnCancelAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener EmailVerificationViewModelOnSubmitAndroidViewViewOnClickListener = null;
        AfterTextChangedImpl EmailVerificationViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        com.priridex.droid.common.databinding.BindableBoolean EmailVerificationViewModelMPromptRegistration = null;
        com.priridex.droid.common.databinding.BindableString EmailVerificationViewModelMUserName = null;
        com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel EmailVerificationViewModel = mEmailVerificationViewModel;
        com.priridex.droid.common.databinding.BindableString EmailVerificationViewModelBToolbarTitle = null;
        com.priridex.droid.common.databinding.BindableString EmailVerificationViewModelMUserNameError = null;

        // 0x3f covers every bit; with a null view model each value below keeps its default, so the
        // listeners stay null, the progress flag stays false and the form is shown.
        if ((dirtyFlags & 0x3fL) != 0) {

            // The listeners and the progress flag depend only on the view model object (0x10) or a
            // full refresh (0x20), not on the four observed fields.
            if ((dirtyFlags & 0x30L) != 0) {

                if (EmailVerificationViewModel != null) {
                    // read emailVerificationViewModel::isProgressViewVisible
                    androidxDatabindingViewDataBindingSafeUnboxEmailVerificationViewModelIsProgressViewVisible = EmailVerificationViewModel.isProgressViewVisible();
                    // read (emailVerificationViewModel::afterUserNameTextChanged)::androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged
                    EmailVerificationViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = (((mEmailVerificationViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) ? (mEmailVerificationViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl()) : mEmailVerificationViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged).setValue(EmailVerificationViewModel));
                    // read (emailVerificationViewModel::onCancel)::android.view.View.OnClickListener
                    EmailVerificationViewModelOnCancelAndroidViewViewOnClickListener = (((mEmailVerificationViewModelOnCancelAndroidViewViewOnClickListener == null) ? (mEmailVerificationViewModelOnCancelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEmailVerificationViewModelOnCancelAndroidViewViewOnClickListener).setValue(EmailVerificationViewModel));
                    // read (emailVerificationViewModel::onSubmit)::android.view.View.OnClickListener
                    EmailVerificationViewModelOnSubmitAndroidViewViewOnClickListener = (((mEmailVerificationViewModelOnSubmitAndroidViewViewOnClickListener == null) ? (mEmailVerificationViewModelOnSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEmailVerificationViewModelOnSubmitAndroidViewViewOnClickListener).setValue(EmailVerificationViewModel));
                }

                // the form is shown only while the progress view is hidden
                layoutEmailVerificationVisible = !androidxDatabindingViewDataBindingSafeUnboxEmailVerificationViewModelIsProgressViewVisible;
            }
            // Each field read re-registers its slot, so after the view model is replaced the
            // binding watches the new object's field; with only bit 0x1 dirty, just this read and
            // the message visibility update below run.
            if ((dirtyFlags & 0x31L) != 0) {

                if (EmailVerificationViewModel != null) {
                    // read emailVerificationViewModel.mPromptRegistration
                    EmailVerificationViewModelMPromptRegistration = EmailVerificationViewModel.mPromptRegistration;
                }
                updateRegistration(0, EmailVerificationViewModelMPromptRegistration);
            }
            // Same pattern for the email text: it reruns on 0x2, 0x10 or 0x20.
            if ((dirtyFlags & 0x32L) != 0) {

                if (EmailVerificationViewModel != null) {
                    // read emailVerificationViewModel.mUserName
                    EmailVerificationViewModelMUserName = EmailVerificationViewModel.mUserName;
                }
                updateRegistration(1, EmailVerificationViewModelMUserName);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (EmailVerificationViewModel != null) {
                    // read emailVerificationViewModel.bToolbarTitle
                    EmailVerificationViewModelBToolbarTitle = EmailVerificationViewModel.bToolbarTitle;
                }
                updateRegistration(2, EmailVerificationViewModelBToolbarTitle);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (EmailVerificationViewModel != null) {
                    // read emailVerificationViewModel.mUserNameError
                    EmailVerificationViewModelMUserNameError = EmailVerificationViewModel.mUserNameError;
                }
                updateRegistration(3, EmailVerificationViewModelMUserNameError);
            }
        }
        // A null listener clears the click handler or text watcher, which is what happens with a
        // null view model, because setValue then returns null.
        if ((dirtyFlags & 0x30L) != 0) {

            this.emailVerificationBtnCancel.setOnClickListener(EmailVerificationViewModelOnCancelAndroidViewViewOnClickListener);
            this.emailVerificationBtnSubmit.setOnClickListener(EmailVerificationViewModelOnSubmitAndroidViewViewOnClickListener);
            // Only the after-change callback is supplied, and the before, on-change and inverse
            // listeners are null, so edits reach the view model solely through
            // afterUserNameTextChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailVerificationEtPrimaryEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, EmailVerificationViewModelAfterUserNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener) null);
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.layoutEmailVerification, layoutEmailVerificationVisible);
            // The included progress layout receives the same view model for its own bindings.
            this.mboundView0.setBaseViewModel(EmailVerificationViewModel);
        }
        // The BindableString object itself is handed to the attribute binder, not a plain string.
        if ((dirtyFlags & 0x34L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.emailVerificationDialogTitle, EmailVerificationViewModelBToolbarTitle);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.emailVerificationEtPrimaryEmail, EmailVerificationViewModelMUserName);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.emailVerificationTilPrimaryEmail, EmailVerificationViewModelMUserNameError);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindGone(this.emailVerificationTvMessage, EmailVerificationViewModelMPromptRegistration);
        }
        // The included binding runs its pending bindings last, after its view model has been set
        // above.
        executeBindingsOn(mboundView0);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that the cancel button calls; onClick forwards the tapped view to
         * onCancel.
         */
        private com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel value;
        /**
         * Returns null rather than itself for a null view model, so the caller installs no
         * listener; otherwise the same instance is reused with a new target.
         */
        public OnClickListenerImpl setValue(com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancel(arg0); 
        }
    }
    /**
     * Same pattern as the cancel listener, but clicks go to onSubmit.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel value;
        public OnClickListenerImpl1 setValue(com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmit(arg0); 
        }
    }
    /**
     * Text watcher callback for the email field: after each edit, the Editable is passed to
     * afterUserNameTextChanged.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel value;
        public AfterTextChangedImpl setValue(com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.afterUserNameTextChanged(arg0); 
        }
    }
}
