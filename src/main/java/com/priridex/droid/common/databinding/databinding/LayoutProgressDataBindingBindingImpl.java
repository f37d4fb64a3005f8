/*
 * Connects the progress layout (a RelativeLayout holding a MaterialProgressBar and a TextViewPlus)
 * to a BaseViewModel. The model's bProgressViewVisible drives the visibility of the container and
 * the bar, and its bProgressMessage drives the text. Setters and field-change callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock. It then rereads just the fields whose masks match, moves the listeners
 * onto the current observables and pushes the values to the views.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.View;

import com.priridex.droid.common.databinding.BR;

import androidx.databinding.DataBindingComponent;

public class LayoutProgressDataBindingBindingImpl extends LayoutProgressDataBindingBinding {

    /**
     * With both tables null, mapBindings collects only views tagged in this layout: no included
     * layouts and no extra id-only views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutProgressDataBindingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 3 view slots, which the private
        // constructor casts to their widget types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutProgressDataBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 3 is the count of observed local fields, ids 0 to 2 as used by updateRegistration
        // and onFieldChange, not the view count.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[0]
            , (com.priridex.droid.common.ui.materialdesign.MaterialProgressBar) bindings[1]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.layoutProgress.setTag(null);
        this.progressBar.setTag(null);
        this.progressMessage.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings writes every view, even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for no single field, but it is part of every mask tested in
                // executeBindings, so it forces the visibility and text to rebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the baseViewModel variable id is recognised; any other id returns false so the
        // caller can tell it was not applied.
        if (BR.baseViewModel == variableId) {
            setBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseViewModel(com.priridex.droid.common.databinding.BaseViewModel BaseViewModel) {
        // Local field 1 observes the view model object itself; updateRegistration moves its change
        // listener from the previous model to this one.
        updateRegistration(1, BaseViewModel);
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            // Bit 0x2 lies in both masks 0xb and 0xe, so a new model rereads both the message and
            // the visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration: 0 message, 1 view model, 2
        // visibility; the true result lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseViewModelBProgressMessage((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) object, fieldId);
            case 2 :
                return onChangeBaseViewModelBProgressViewVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseViewModelBProgressMessage(com.priridex.droid.common.databinding.BindableString BaseViewModelBProgressMessage, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; a change reported for any
        // narrower property id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseViewModel(com.priridex.droid.common.databinding.BaseViewModel BaseViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseViewModelBProgressViewVisible(com.priridex.droid.common.databinding.BindableBoolean BaseViewModelBProgressViewVisible, int fieldId) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving while views are being
            // written sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.priridex.droid.common.databinding.BaseViewModel.bProgressMessage
        com.priridex.droid.common.databinding.BindableString baseViewModelBProgressMessage = null;
        // baseViewModel.bProgressViewVisible
        com.priridex.droid.common.databinding.BindableBoolean baseViewModelBProgressViewVisible = null;
        // baseViewModel
        com.priridex.droid.common.databinding.BaseViewModel baseViewModel = mBaseViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is message 0x1, model 0x2 and invalidate 0x8. For example, after only
            // setBaseViewModel the flags are 0x2, and 0x2 & 0xb = 0x2, so the message is reread.
            if ((dirtyFlags & 0xbL) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.bProgressMessage
                    baseViewModelBProgressMessage = baseViewModel.bProgressMessage;
                }
                // Registers the value just read, which is null when the model is null, so the
                // listener for field 0 follows the current BindableString.
                updateRegistration(0, baseViewModelBProgressMessage);
            }
            // 0xe is model 0x2, visibility 0x4 and invalidate 0x8. A message-only change gives 0x1
            // & 0xe = 0, so this is skipped.
            if ((dirtyFlags & 0xeL) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.bProgressViewVisible
                    baseViewModelBProgressViewVisible = baseViewModel.bProgressViewVisible;
                }
                updateRegistration(2, baseViewModelBProgressViewVisible);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // One BindableBoolean drives both the container and the progress bar, so the two
            // always get the same input.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.layoutProgress, baseViewModelBProgressViewVisible);
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.progressBar, baseViewModelBProgressViewVisible);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.progressMessage, baseViewModelBProgressMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseViewModel.bProgressMessage
        flag 1 (0x2L): baseViewModel
        flag 2 (0x4L): baseViewModel.bProgressViewVisible
        flag 3 (0x8L): null
    flag mapping end*/
}
