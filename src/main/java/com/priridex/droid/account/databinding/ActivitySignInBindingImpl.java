/*
 * Binds the sign-in screen: a root LinearLayout with a toolbar, its title and support button, an
 * optional toolbar message view, an included progress layout and an included sign-in layout, all
 * driven by one MobileSignInViewModel. setSignInViewModel observes the model as local field 2 and
 * sets dirty bit 0x4. Notifications from the model's bToolbarTitle and bToolbarVisible, observed
 * as fields 0 and 1, set bits 0x1 and 0x2. executeBindings snapshots the flags, updates only the
 * views whose mask matches, re-registers the two bindable fields whenever it re-reads them, and
 * then runs both included bindings.
 */
package com.priridex.droid.account.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.account.BR;
import com.priridex.droid.R;
import com.priridex.droid.account.signin.databinding.MobileSignInViewModel;
import com.priridex.droid.account.utils.CustomLoginProgressView;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding;
import com.priridex.droid.common.ui.TextViewPlus;

import app.ui.binding.ToolbarMessageBinding;

public class ActivitySignInBindingImpl extends ActivitySignInBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 root, 1 toolbar, 2 title, 3 button, 4 optional toolbar message view, 5
        // progress include, 6 sign-in include, and 7 for loginProgressView, found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_data_binding", "layout_sign_in"},
            new int[] {5, 6},
            new int[] {com.priridex.droid.R.layout.layout_progress_data_binding,
                com.priridex.droid.R.layout.layout_sign_in});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loginProgressView, 7);
    }
    // views
    @NonNull
    private final com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final ToolbarMessageBinding mboundView02;
    // listeners
    private OnClickListenerImpl mSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener;

    public ActivitySignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: 0 toolbar title, 1 toolbar visibility, 2 view model, 3
        // layoutSignIn.
        super(bindingComponent, root, 4
            , (LayoutSignInBinding) bindings[6]
            , (CustomLoginProgressView) bindings[7]
            , (Toolbar) bindings[1]
            , (ImageButton) bindings[3]
            , (TextViewPlus) bindings[2]
            );
        setContainedBinding(this.layoutSignIn);
        this.mboundView0 = (LayoutProgressDataBindingBinding) bindings[5];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Null when slot 4 holds no view.
        this.mboundView02 = (bindings[4] != null) ? ToolbarMessageBinding.bind((View) bindings[4]) : null;
        this.toolbar.setTag(null);
        this.toolbarButton.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // runtime
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutSignIn.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the initial bit and is part of every mask in executeBindings, so the
                // first pass binds every view.
                mDirtyFlags = 0x10L;
        }
        mboundView0.invalidateAll();
        layoutSignIn.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only signInViewModel is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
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
        // Moves the field-2 observer to the new model; null just drops it.
        updateRegistration(2, SignInViewModel);
        this.mSignInViewModel = SignInViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.signInViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        layoutSignIn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field index routes to the handler that sets its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeSignInViewModelBToolbarTitle((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeSignInViewModelBToolbarVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 2 :
                return onChangeSignInViewModel((com.priridex.droid.account.signin.databinding.MobileSignInViewModel) object, fieldId);
            case 3 :
                return onChangeLayoutSignIn((com.priridex.droid.account.databinding.LayoutSignInBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignInViewModelBToolbarTitle(com.priridex.droid.common.databinding.BindableString SignInViewModelBToolbarTitle, int fieldId) {
        // Only whole-object notifications (BR._all) count; other field ids return false and
        // schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInViewModelBToolbarVisible(com.priridex.droid.common.databinding.BindableBoolean SignInViewModelBToolbarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInViewModel(com.priridex.droid.account.signin.databinding.MobileSignInViewModel SignInViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSignIn(com.priridex.droid.account.databinding.LayoutSignInBinding LayoutSignIn, int fieldId) {
        // Bit 0x8 is in none of the masks executeBindings tests, so it only keeps
        // hasPendingBindings true until the next pass.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing together under the lock means changes made during the pass set
            // fresh bits for the next one.
            mDirtyFlags = 0;
        }
        MobileSignInViewModel signInViewModel = mSignInViewModel;
        OnClickListenerImpl signInViewModelOnSupportButtonClick = null;
        BindableString signInViewModelBToolbarTitle = null;
        BindableBoolean signInViewModelBToolbarVisible = null;

        // 0x17 is the union of the title, visibility, model and initial bits; the locals stay null
        // when none is set or the model is null.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 is the title, model or initial bit. Registering field 0 on the freshly read
            // BindableString keeps its notifications coming, and a null model unregisters it.
            if ((dirtyFlags & 0x15L) != 0) {
                if (signInViewModel != null) {
                    signInViewModelBToolbarTitle = signInViewModel.bToolbarTitle;
                }
                updateRegistration(0, signInViewModelBToolbarTitle);
            }
            // 0x16 is the visibility counterpart, which tracks the BindableBoolean as field 1.
            if ((dirtyFlags & 0x16L) != 0) {
                if (signInViewModel != null) {
                    signInViewModelBToolbarVisible = signInViewModel.bToolbarVisible;
                }
                updateRegistration(1, signInViewModelBToolbarVisible);
            }
            // With a null model no listener is built, so the button later receives null and loses
            // its click handler.
            if ((dirtyFlags & 0x14L) != 0 && signInViewModel != null) {
                // The listener is created once and reused on later passes; only its model
                // reference changes.
                if (mSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener == null) {
                    mSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                signInViewModelOnSupportButtonClick = mSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener.setValue(signInViewModel);
            }
        }
        // Worked case: after setSignInViewModel the flags are 0x4, which matches 0x14, 0x16 and
        // 0x15, so every view below updates. A notification from bToolbarVisible alone gives 0x2,
        // which matches only 0x16, so only the toolbar's visibility is rebound.
        if ((dirtyFlags & 0x14L) != 0) {
            layoutSignIn.setSignInViewModel(signInViewModel);
            mboundView0.setBaseViewModel(signInViewModel);
            toolbarButton.setOnClickListener(signInViewModelOnSupportButtonClick);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ViewBindingAttribute.bindVisible(toolbar, signInViewModelBToolbarVisible);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAttribute.bindText(toolbarTitle, signInViewModelBToolbarTitle);
        }
        // Included bindings run on every pass so their own pending changes apply.
        ViewDataBinding.executeBindingsOn(mboundView0);
        ViewDataBinding.executeBindingsOn(layoutSignIn);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model that clicks on the support button are forwarded to, replaced on each pass that
         * rebinds the listener.
         */
        private MobileSignInViewModel value;
        /**
         * Returns this only for a non-null model, so a null model yields no listener at all.
         */
        public OnClickListenerImpl setValue(MobileSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this instance is installed, because executeBindings only
            // calls setValue with a non-null model.
            this.value.onSupportButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): signInViewModel.bToolbarTitle
        flag 1 (0x2L): signInViewModel.bToolbarVisible
        flag 2 (0x4L): signInViewModel
        flag 3 (0x8L): layoutSignIn
        flag 4 (0x10L): null
    flag mapping end*/
}
