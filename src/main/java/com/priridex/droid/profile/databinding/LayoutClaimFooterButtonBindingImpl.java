/*
 * Drives the claim footer's submit button from a ProfileBaseViewModel: its text, its enabled state
 * and its click handler. A bit in mDirtyFlags is set when the view model is set, or when the view
 * model, its button text or its enabled flag sends a whole-object change. executeBindings clears
 * those bits under the lock, rereads only the affected properties, re-registers observers on them
 * and applies them to the button through the project's binding helpers. Clicks go through one
 * reused listener object that holds the current view model.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.profile.BR;

public class LayoutClaimFooterButtonBindingImpl extends LayoutClaimFooterButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes, and its only bound view is the root button, so both tables
        // are null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private OnClickListenerImpl mViewModelOnFooterButtonClickAndroidViewViewOnClickListener;

    public LayoutClaimFooterButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one bound view: the root, which is the submit button at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutClaimFooterButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 is the button text, 1 the enabled flag and 2 the view model.
        super(bindingComponent, root, 3
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[0]
            );
        this.btnSubmit.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x8, a bit every mask includes, so the first
        // pass sets the text, the enabled state and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is rejected with false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.priridex.droid.profile.common.ProfileBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.priridex.droid.profile.common.ProfileBaseViewModel ViewModel) {
        // Moves the slot 2 observer to the new view model before storing it.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of masks 0xd, 0xe and 0xc, so a new view model refreshes the text, the
            // enabled state and the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to bit 1 << slot: 0x1 is the text, 0x2 the enabled flag and 0x4 the view
        // model. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomNavigationButtonText((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitButtonEnabled((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((com.priridex.droid.profile.common.ProfileBaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomNavigationButtonText(com.priridex.droid.common.databinding.BindableString ViewModelBottomNavigationButtonText, int fieldId) {
        // Only BR._all marks the bit; a notice naming a single property is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitButtonEnabled(com.priridex.droid.common.databinding.BindableBoolean ViewModelSubmitButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.priridex.droid.profile.common.ProfileBaseViewModel ViewModel, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a bit set concurrently is either
        // handled now or in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.profile.common.ProfileBaseViewModel viewModel = mViewModel;
        com.priridex.droid.common.databinding.BindableBoolean viewModelSubmitButtonEnabled = null;
        android.view.View.OnClickListener viewModelOnFooterButtonClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableString viewModelBottomNavigationButtonText = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x8 | 0x4 | 0x1. For example, dirty 0x2 alone skips this branch and rereads
            // only the enabled flag, under 0xe = 0x8 | 0x4 | 0x2.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomNavigationButtonText
                    viewModelBottomNavigationButtonText = viewModel.getBottomNavigationButtonText();
                }
                // Registered even when null, so the previous text object stops being observed.
                updateRegistration(0, viewModelBottomNavigationButtonText);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.submitButtonEnabled
                    viewModelSubmitButtonEnabled = viewModel.getSubmitButtonEnabled();
                }
                updateRegistration(1, viewModelSubmitButtonEnabled);
            }
            // 0xc = 0x8 | 0x4, so only a full invalidation or a new view model rebuilds the
            // listener. With a null view model the local listener stays null.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.onFooterButtonClick(view)
                if (mViewModelOnFooterButtonClickAndroidViewViewOnClickListener == null) {
                    mViewModelOnFooterButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelOnFooterButtonClickAndroidViewViewOnClickListener = mViewModelOnFooterButtonClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null view model this passes null, which removes the previous click listener
            // from the button.
            this.btnSubmit.setOnClickListener(viewModelOnFooterButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindEnable(this.btnSubmit, viewModelSubmitButtonEnabled);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.btnSubmit, viewModelBottomNavigationButtonText);
        }
    }
    /**
     * Forwards each click to the stored view model's onFooterButtonClick, passing the clicked
     * view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.ProfileBaseViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.profile.common.ProfileBaseViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the button gets no listener rather than one
            // with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onFooterButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bottomNavigationButtonText
        flag 1 (0x2L): viewModel.submitButtonEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
