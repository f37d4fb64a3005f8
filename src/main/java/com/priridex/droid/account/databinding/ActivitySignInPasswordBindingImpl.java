/*
 * Binds the password sign-in screen to a MobileSignInViewModel. It feeds the view model's toolbar
 * title, toolbar visibility and support-button click to the toolbar widgets and passes the view
 * model on to the included progress and password layouts. Changes are recorded as bits in
 * mDirtyFlags and applied later by executeBindings, which takes and clears the bits and touches
 * only the affected views. Slot and bit order here put the title first and the view model last, so
 * observer slots, onFieldChange cases and masks must be kept in step when editing.
 */
package com.priridex.droid.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.priridex.droid.account.BR;
import com.priridex.droid.R;

import app.ui.binding.ToolbarMessageBinding;

public class ActivitySignInPasswordBindingImpl extends ActivitySignInPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots, indices 0 through 7, are filled by mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The progress layout goes to binding slot 5 and the password layout to slot 6, both
        // included under the root at index 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_data_binding", "layout_sign_in_password"},
            new int[] {5, 6},
            new int[] {R.layout.layout_progress_data_binding, com.priridex.droid.R.layout.layout_sign_in_password});
        sViewsWithIds = new SparseIntArray();
        // The progress view is found by its id and stored in slot 7, the last of the eight slots.
        sViewsWithIds.put(com.priridex.droid.R.id.loginProgressView, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding mboundView0;
    /**
     * Null whenever slot 4 holds no view.
     */
    @Nullable
    private final ToolbarMessageBinding toolbarMessageLayout;
    @NonNull
    private final com.priridex.droid.account.databinding.LayoutSignInPasswordBinding signInPasswordLayout;
    // listeners
    @Nullable
    private OnClickListenerImpl mSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener;

    public ActivitySignInPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySignInPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 hold the toolbar, title and button, and slot 7 holds the progress view;
        // the 3 is the observer slot count.
        super(bindingComponent, root, 3
            , (com.priridex.droid.account.utils.CustomLoginProgressView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            );
        this.mboundView0 = (com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding) bindings[5];
        // Makes the progress binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarMessageLayout = (bindings[4] != null) ? ToolbarMessageBinding.bind((View) bindings[4]) : null;
        this.signInPasswordLayout = (com.priridex.droid.account.databinding.LayoutSignInPasswordBinding) bindings[6];
        setContainedBinding(this.signInPasswordLayout);
        this.toolbar.setTag(null);
        this.toolbarButton.setTag(null);
        this.toolbarTitle.setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // Starts with the full-refresh bit so the first executeBindings call writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes all four masks used in executeBindings (0xc, 0xd, 0xe and 0xf).
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        signInPasswordLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts if this binding or either included binding is dirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (signInPasswordLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.signInViewModel is accepted; other ids return false.
        boolean variableSet = true;
        if (BR.signInViewModel == variableId) {
            setSignInViewModel((com.priridex.droid.account.signin.databinding.MobileSignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignInViewModel(@Nullable com.priridex.droid.account.signin.databinding.MobileSignInViewModel SignInViewModel) {
        // The view model is observed in slot 2, not 0, matching onFieldChange below.
        updateRegistration(2, SignInViewModel);
        this.mSignInViewModel = SignInViewModel;
        synchronized(this) {
            // Bit 0x4 selects every branch of executeBindings, since 0xc, 0xd and 0xe all contain
            // it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.signInViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed on so the included layouts observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        signInPasswordLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is bToolbarTitle, slot 1 is bToolbarVisible and slot 2 is the view model; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSignInViewModelBToolbarTitle((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeSignInViewModelBToolbarVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 2 :
                return onChangeSignInViewModel((com.priridex.droid.account.signin.databinding.MobileSignInViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignInViewModelBToolbarTitle(com.priridex.droid.common.databinding.BindableString SignInViewModelBToolbarTitle, int fieldId) {
        // Only BR._all counts; a title change sets bit 0x1, which selects the title branch alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInViewModelBToolbarVisible(com.priridex.droid.common.databinding.BindableBoolean SignInViewModelBToolbarVisible, int fieldId) {
        // Bit 0x2 is contained only in masks 0xe and 0xf, so just the visibility is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInViewModel(com.priridex.droid.account.signin.databinding.MobileSignInViewModel SignInViewModel, int fieldId) {
        // A whole-object change of the view model sets 0x4 and refreshes everything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so bits set during the pass survive for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableString signInViewModelBToolbarTitle = null;
        android.view.View.OnClickListener signInViewModelOnSupportButtonClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableBoolean signInViewModelBToolbarVisible = null;
        com.priridex.droid.account.signin.databinding.MobileSignInViewModel signInViewModel = mSignInViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means the title, the view model or a full refresh. Example: dirtyFlags 0x2 gives
            // 0xd&0x2=0, so the title is not reread, while 0xe&0x2=2 rereads the visibility.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (signInViewModel != null) {
                        // read signInViewModel.bToolbarTitle
                        signInViewModelBToolbarTitle = signInViewModel.bToolbarTitle;
                    }
                    // With a null view model the slot is emptied, so an old BindableString no
                    // longer triggers rebinds.
                    updateRegistration(0, signInViewModelBToolbarTitle);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (signInViewModel != null) {
                        // read signInViewModel.bToolbarVisible
                        signInViewModelBToolbarVisible = signInViewModel.bToolbarVisible;
                    }
                    updateRegistration(1, signInViewModelBToolbarVisible);
            }
            // 0xc means the view model or a full refresh; the click listener depends on nothing
            // else.
            if ((dirtyFlags & 0xcL) != 0) {

                    // The single cached listener is retargeted; a null view model leaves the local
                    // null and clears the button's listener.
                    if (signInViewModel != null) {
                        // read signInViewModel::onSupportButtonClick
                        signInViewModelOnSupportButtonClickAndroidViewViewOnClickListener = (((mSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener == null) ? (mSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener).setValue(signInViewModel));
                    }
            }
        }
        // The included layouts and the button change only with the view model, hence the same 0xc
        // mask.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setBaseViewModel(signInViewModel);
            this.signInPasswordLayout.setSignInViewModel(signInViewModel);
            this.toolbarButton.setOnClickListener(signInViewModelOnSupportButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.toolbar, signInViewModelBToolbarVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.toolbarTitle, signInViewModelBToolbarTitle);
        }
        // The included layouts run their own pending bindings after receiving the view model
        // above.
        executeBindingsOn(mboundView0);
        executeBindingsOn(signInPasswordLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signin.databinding.MobileSignInViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.account.signin.databinding.MobileSignInViewModel value) {
            this.value = value;
            // Null in gives null back, so no listener is attached without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Each click goes to onSupportButtonClick of the latest view model, together with the
            // clicked view.
            this.value.onSupportButtonClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInViewModel.bToolbarTitle
        flag 1 (0x2L): signInViewModel.bToolbarVisible
        flag 2 (0x4L): signInViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
