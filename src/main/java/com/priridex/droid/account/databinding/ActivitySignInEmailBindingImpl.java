/*
 * Connects the email sign-in screen's views to an EmailSignInViewModel. The view model's toolbar
 * title, toolbar visibility and support-button click reach the toolbar widgets, and the same view
 * model is handed to the two included layouts. Setters and observer callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * just the views tied to them. Each included binding is invalidated, given the lifecycle owner,
 * checked for pending work and executed together with this one.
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

public class ActivitySignInEmailBindingImpl extends ActivitySignInEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots cover every view and include that mapBindings fills, indices 0 through 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The includes are declared on the root (index 0); the progress layout lands in binding
        // slot 5 and the email sign-in layout in slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_data_binding", "layout_sign_in_email"},
            new int[] {5, 6},
            new int[] {R.layout.layout_progress_data_binding, com.priridex.droid.R.layout.layout_sign_in_email});
        sViewsWithIds = new SparseIntArray();
        // The progress view is located by its id and stored in slot 7.
        sViewsWithIds.put(com.priridex.droid.R.id.loginProgressView, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Binding of the included progress layout; executeBindings hands it the same view model
     * through setBaseViewModel.
     */
    @Nullable
    private final com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding mboundView0;
    /**
     * Built from the view in slot 4 only when that view exists, so it stays null otherwise.
     */
    @Nullable
    private final ToolbarMessageBinding toolbarMessageLayout;
    /**
     * Binding of the included email sign-in layout; it receives the view model and runs its own
     * bindings at the end of each pass.
     */
    @NonNull
    private final com.priridex.droid.account.databinding.LayoutSignInEmailBinding signInEmailLayout;
    // listeners
    @Nullable
    private OnClickListenerImpl mEmailSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root once and returns the eight-slot array that the private
     * constructor reads by index.
     */
    public ActivitySignInEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySignInEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots used by updateRegistration; the toolbar, title and
        // button come from slots 1, 2 and 3 and the progress view from slot 7.
        super(bindingComponent, root, 3
            , (com.priridex.droid.account.utils.CustomLoginProgressView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            );
        this.mboundView0 = (com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding) bindings[5];
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.mboundView0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.toolbarMessageLayout = (bindings[4] != null) ? ToolbarMessageBinding.bind((View) bindings[4]) : null;
        this.signInEmailLayout = (com.priridex.droid.account.databinding.LayoutSignInEmailBinding) bindings[6];
        setContainedBinding(this.signInEmailLayout);
        this.toolbar.setTag(null);
        this.toolbarButton.setTag(null);
        this.toolbarTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x8 alone passes every mask in
                // executeBindings (0x9, 0xb, 0xd and 0xf all contain it).
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        signInEmailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own dirty bits are checked first, then each included binding, since their pending work
        // also runs inside executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (signInEmailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than emailSignInViewModel returns false and leaves the binding unchanged.
        boolean variableSet = true;
        if (BR.emailSignInViewModel == variableId) {
            setEmailSignInViewModel((com.priridex.droid.account.signin.databinding.EmailSignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmailSignInViewModel(@Nullable com.priridex.droid.account.signin.databinding.EmailSignInViewModel EmailSignInViewModel) {
        // Moves observer slot 0 to the new view model and drops the listener on the previous one;
        // a null argument just leaves the slot empty.
        updateRegistration(0, EmailSignInViewModel);
        this.mEmailSignInViewModel = EmailSignInViewModel;
        synchronized(this) {
            // Bit 0x1 drives the click listener, the included layouts and both toolbar properties
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.emailSignInViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        signInEmailLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the view model, 1 is
        // bToolbarVisible and 2 is bToolbarTitle; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailSignInViewModel((com.priridex.droid.account.signin.databinding.EmailSignInViewModel) object, fieldId);
            case 1 :
                return onChangeEmailSignInViewModelBToolbarVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 2 :
                return onChangeEmailSignInViewModelBToolbarTitle((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailSignInViewModel(com.priridex.droid.account.signin.databinding.EmailSignInViewModel EmailSignInViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; a change reported for a single
        // property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailSignInViewModelBToolbarVisible(com.priridex.droid.common.databinding.BindableBoolean EmailSignInViewModelBToolbarVisible, int fieldId) {
        // A whole-object change of bToolbarVisible marks bit 0x2, which reruns only the visibility
        // branch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailSignInViewModelBToolbarTitle(com.priridex.droid.common.databinding.BindableString EmailSignInViewModelBToolbarTitle, int fieldId) {
        // A whole-object change of bToolbarTitle marks bit 0x4, which reruns only the title
        // branch.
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
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener emailSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.account.signin.databinding.EmailSignInViewModel emailSignInViewModel = mEmailSignInViewModel;
        com.priridex.droid.common.databinding.BindableBoolean emailSignInViewModelBToolbarVisible = null;
        com.priridex.droid.common.databinding.BindableString emailSignInViewModelBToolbarTitle = null;

        // 0xf covers all four bits; when none is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 means the view model or a full refresh, so a title-only change (0x4) skips this
            // step.
            if ((dirtyFlags & 0x9L) != 0) {

                // One listener object is created once and then retargeted to the current view
                // model; with a null view model the local stays null and the button's listener is
                // cleared below.
                if (emailSignInViewModel != null) {
                    // read emailSignInViewModel::onSupportButtonClick
                    emailSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener = (((mEmailSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener == null) ? (mEmailSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEmailSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener).setValue(emailSignInViewModel));
                }
            }
            // 0xb means the view model, visibility or a full refresh. With a null view model this
            // stays null, and updateRegistration then empties slot 1, so an old BindableBoolean
            // stops triggering rebinds.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (emailSignInViewModel != null) {
                        // read emailSignInViewModel.bToolbarVisible
                        emailSignInViewModelBToolbarVisible = emailSignInViewModel.bToolbarVisible;
                    }
                    updateRegistration(1, emailSignInViewModelBToolbarVisible);
            }
            // Worked case: dirtyFlags 0x4 gives 0x9&0x4=0 and 0xb&0x4=0, but 0xd&0x4=4, so only
            // the title is reread, re-observed in slot 2 and rebound below.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (emailSignInViewModel != null) {
                        // read emailSignInViewModel.bToolbarTitle
                        emailSignInViewModelBToolbarTitle = emailSignInViewModel.bToolbarTitle;
                    }
                    updateRegistration(2, emailSignInViewModelBToolbarTitle);
            }
        }
        // Both included layouts and the support button follow the view model itself, so they are
        // updated only for bit 0x1 or 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView0.setBaseViewModel(emailSignInViewModel);
            this.signInEmailLayout.setEmailSignInViewModel(emailSignInViewModel);
            this.toolbarButton.setOnClickListener(emailSignInViewModelOnSupportButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.toolbar, emailSignInViewModelBToolbarVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.toolbarTitle, emailSignInViewModelBToolbarTitle);
        }
        // Runs the children's pending bindings now, after they received the new view model above,
        // so they are current when this pass returns.
        executeBindingsOn(mboundView0);
        executeBindingsOn(signInEmailLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signin.databinding.EmailSignInViewModel value;
        /**
         * Returns null when given null, so the caller attaches no click listener rather than one
         * with no target.
         */
        public OnClickListenerImpl setValue(com.priridex.droid.account.signin.databinding.EmailSignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards each click, with the clicked view, to onSupportButtonClick of the view
            // model set last.
            this.value.onSupportButtonClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emailSignInViewModel
        flag 1 (0x2L): emailSignInViewModel.bToolbarVisible
        flag 2 (0x4L): emailSignInViewModel.bToolbarTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
