/*
 * Binds the sign-up screen. A sign-up view model is passed into three included layouts, and it
 * sets the toolbar title text and the toolbar button's click handler. Changes are tracked in the
 * bit mask mDirtyFlags: 0x1 means the toolbar title object changed, 0x2 the view model changed,
 * and 0x4 a full invalidation. Setters and field-change callbacks set bits and request a rebind.
 * executeBindings later consumes those bits and updates only the views they affect. Included
 * bindings are invalidated, given the lifecycle owner and executed together with this one, so they
 * stay in step with the parent.
 */
package com.priridex.droid.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priridex.droid.account.BR;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding;

import app.ui.binding.ToolbarMessageBinding;

public class ActivitySignUpBindingImpl extends ActivitySignUpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes the eight binding slots: the root layout (slot 0) includes three child
        // layouts, whose bindings land in slots 4, 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_data_binding", "layout_sign_up", "layout_sign_up_details"},
            new int[] {4, 5, 6},
            new int[] {com.priridex.droid.R.layout.layout_progress_data_binding,
                com.priridex.droid.R.layout.layout_sign_up,
                com.priridex.droid.R.layout.layout_sign_up_details});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar has an id but no binding expression, so it is mapped into slot 7 only to be
        // reachable.
        sViewsWithIds.put(com.priridex.droid.R.id.toolbar, 7);
    }
    // views
    private final LayoutProgressDataBindingBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final ToolbarMessageBinding mboundView02;
    private final LayoutSignUpBinding mboundView03;
    private final LayoutSignUpDetailsBinding mboundView04;
    // listeners
    private OnClickListenerImpl mSignUpViewModelOnSupportButtonClickAndroidViewViewOnClickListener;

    public ActivitySignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an eight-element array of views and child
        // bindings, indexed as declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding registers: id 0 for the toolbar
        // title and id 1 for the view model.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.ImageButton) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            );
        this.mboundView0 = (com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Slot 3 is a plain view wrapped through ToolbarMessageBinding; the field stays null when
        // that view is absent from the inflated layout.
        this.mboundView02 = (bindings[3] != null) ? ToolbarMessageBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView03 = (com.priridex.droid.account.databinding.LayoutSignUpBinding) bindings[5];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (com.priridex.droid.account.databinding.LayoutSignUpDetailsBinding) bindings[6];
        setContainedBinding(this.mboundView04);
        this.toolbarButton.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Leaves only the full-invalidation bit set, so the first executeBindings pass sets every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone already passes every masked test
                // in executeBindings.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own pending bits are checked first; any included layout with pending work also makes
            // this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the sign-up view model variable is accepted; any other id returns false, so callers
        // can tell the variable does not belong to this layout.
        if (BR.signUpViewModel == variableId) {
            setSignUpViewModel((com.priridex.droid.account.signup.databinding.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included layouts get the same lifecycle owner as the parent.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for the toolbar title, 1 for the
        // view model; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSignUpViewModelBToolbarTitle((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeSignUpViewModel((com.priridex.droid.account.signup.databinding.SignUpViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignUpViewModelBToolbarTitle(com.priridex.droid.common.databinding.BindableString BToolbarTitle, int fieldId) {
        // Only a whole-object change (BR._all) marks the title dirty; a change to a single
        // property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignUpViewModel(com.priridex.droid.account.signup.databinding.SignUpViewModel SignUpViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSignUpViewModel(@Nullable com.priridex.droid.account.signup.databinding.SignUpViewModel SignUpViewModel) {
        // Registration id 1 now observes the new view model in place of the previous one, so its
        // whole-object changes reach onFieldChange.
        updateRegistration(1, SignUpViewModel);
        this.mSignUpViewModel = SignUpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.signUpViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.account.signup.databinding.SignUpViewModel signUpViewModel = mSignUpViewModel;
        com.priridex.droid.common.databinding.BindableString bToolbarTitle = null;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        // Every bit affects the title, so the title is re-read from the current view model, or
        // left null when there is none.
        if ((dirtyFlags & 0x7L) != 0) {



                if (signUpViewModel != null) {
                    // read signUpViewModel.bToolbarTitle
                    bToolbarTitle = signUpViewModel.bToolbarTitle;
                }
                // Re-registering on each pass moves the observation to whichever title object the
                // current view model holds; with a null view model the title is no longer
                // observed.
                updateRegistration(0, bToolbarTitle);


                // The click listener depends only on bits 0x2 and 0x4. Example: a title-only
                // change sets 0x1, so this block and the 0x6 block below are skipped and the
                // button keeps its listener. With no view model the listener stays null.
                if((dirtyFlags & 0x6L) != 0 && signUpViewModel != null) {
                    // read signUpViewModel::onSupportButtonClick
                    if (mSignUpViewModelOnSupportButtonClickAndroidViewViewOnClickListener == null) {
                        // One listener instance is created lazily and reused; setValue only points
                        // it at the current view model.
                        mSignUpViewModelOnSupportButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    androidViewViewOnClickListener = mSignUpViewModelOnSupportButtonClickAndroidViewViewOnClickListener.setValue(signUpViewModel);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setBaseViewModel(signUpViewModel);
            this.mboundView03.setSignUpViewModel(signUpViewModel);
            this.mboundView04.setSignUpViewModel(signUpViewModel);
            this.toolbarButton.setOnClickListener(androidViewViewOnClickListener);
        }
        // Title text is rebound for any bit, including 0x1 from a title change alone.
        if ((dirtyFlags & 0x7L) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.toolbarTitle, bToolbarTitle);
        }
        // Children execute after the view model has been handed to them above, so they bind
        // against the new value.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.account.signup.databinding.SignUpViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.account.signup.databinding.SignUpViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller install no listener, rather
            // than one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSupportButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signUpViewModel.bToolbarTitle
        flag 1 (0x2L): signUpViewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
