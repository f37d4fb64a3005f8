/*
 * Keeps a list item's progress bar visibility, progress message text and tick layout visibility in
 * step with a SignInProgressViewModel. Setting the view model, or a change notice from one of its
 * three observable fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits, re-reads only the fields whose bits call for it, re-registers
 * listeners on them and writes the values to the views. mDirtyFlags is shared between these
 * callers and the binding pass, so every read or write of it holds the instance lock.
 */
package com.priridex.droid.account.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.account.BR;

public class ListItemLoadingProgressBindingImpl extends ListItemLoadingProgressBinding  {

    /**
     * There are no included layouts and no views found by id alone, so mapBindings fills the
     * binding array from tagged views only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.priridex.droid.common.ui.materialdesign.MaterialProgressBar mboundView1;
    private final com.priridex.droid.common.ui.TextViewPlus mboundView3;

    public ListItemLoadingProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of that array: slots 0 to 3 hold itemLay, the progress bar, tickLay
        // and the message view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemLoadingProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is how many observable fields this binding can listen to, matching local field ids 0
        // to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // The tags used to find each view are cleared once that view has been cast and stored.
        this.itemLay.setTag(null);
        this.mboundView1 = (com.priridex.droid.common.ui.materialdesign.MaterialProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.priridex.droid.common.ui.TextViewPlus) bindings[3];
        this.mboundView3.setTag(null);
        this.tickLay.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first binding pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which every mask in executeBindings includes, so all three
                // fields are re-read; assigning rather than OR-ing is enough because this bit
                // already reaches every binding.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the view model variable belongs to this layout; any other id leaves state unchanged
        // and returns false.
        if (BR.signInProgressViewModel == variableId) {
            setSignInProgressViewModel((com.priridex.droid.account.signin.databinding.SignInProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignInProgressViewModel(com.priridex.droid.account.signin.databinding.SignInProgressViewModel SignInProgressViewModel) {
        this.mSignInProgressViewModel = SignInProgressViewModel;
        synchronized(this) {
            // Flag 3 is in all three field masks, so a new view model makes executeBindings
            // re-read and re-register every field from it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.signInProgressViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the first argument of updateRegistration in executeBindings; an unknown
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSignInProgressViewModelMProgressViewVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 1 :
                return onChangeSignInProgressViewModelMProgressMessage((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeSignInProgressViewModelMTickViewVisible((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignInProgressViewModelMProgressViewVisible(com.priridex.droid.common.databinding.BindableBoolean SignInProgressViewModelMProgressViewVisible, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; a notice for a specific
        // property id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInProgressViewModelMProgressMessage(com.priridex.droid.common.databinding.BindableString SignInProgressViewModelMProgressMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInProgressViewModelMTickViewVisible(com.priridex.droid.common.databinding.BindableInteger SignInProgressViewModelMTickViewVisible, int fieldId) {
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
        // Copying and then clearing under the lock means a change that arrives mid-pass sets fresh
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableBoolean signInProgressViewModelMProgressViewVisible = null;
        com.priridex.droid.common.databinding.BindableString signInProgressViewModelMProgressMessage = null;
        com.priridex.droid.common.databinding.BindableInteger signInProgressViewModelMTickViewVisible = null;
        com.priridex.droid.account.signin.databinding.SignInProgressViewModel signInProgressViewModel = mSignInProgressViewModel;

        // 0x1f matches any of the five flags.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flags 0, 3 and 4: the field itself, the view model or invalidateAll. For
            // example, a new view model sets 0x8, and 0x8 & 0x19 is nonzero, so this block runs.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (signInProgressViewModel != null) {
                        // read signInProgressViewModel.mProgressViewVisible
                        signInProgressViewModelMProgressViewVisible = signInProgressViewModel.mProgressViewVisible;
                    }
                    // Re-registers slot 0 on the current observable, which is null when there is
                    // no view model, so its later changes reach onFieldChange as id 0.
                    updateRegistration(0, signInProgressViewModelMProgressViewVisible);
            }
            // 0x1a is flags 1, 3 and 4.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (signInProgressViewModel != null) {
                        // read signInProgressViewModel.mProgressMessage
                        signInProgressViewModelMProgressMessage = signInProgressViewModel.mProgressMessage;
                    }
                    updateRegistration(1, signInProgressViewModelMProgressMessage);
            }
            // 0x1c is flags 2, 3 and 4.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (signInProgressViewModel != null) {
                        // read signInProgressViewModel.mTickViewVisible
                        signInProgressViewModelMTickViewVisible = signInProgressViewModel.mTickViewVisible;
                    }
                    updateRegistration(2, signInProgressViewModelMTickViewVisible);
            }
        }
        // This uses the same mask as the read above, so a view is written exactly when its value
        // was re-read; with no view model the helper receives null.
        if ((dirtyFlags & 0x19L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.mboundView1, signInProgressViewModelMProgressViewVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.mboundView3, signInProgressViewModelMProgressMessage);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The tick layout's visibility comes from an integer observable, through the same
            // bindVisible helper used for the boolean one.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.tickLay, signInProgressViewModelMTickViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInProgressViewModel.mProgressViewVisible
        flag 1 (0x2L): signInProgressViewModel.mProgressMessage
        flag 2 (0x4L): signInProgressViewModel.mTickViewVisible
        flag 3 (0x8L): signInProgressViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
