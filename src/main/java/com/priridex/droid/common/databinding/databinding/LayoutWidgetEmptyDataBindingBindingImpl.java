/*
 * Binds the empty-state layout to a BaseViewModel. bEmptyViewVisible controls the container's
 * visibility, and bEmptyMessage sets the message text. Setting the model or a whole-object change
 * on either observable ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * rereads only the matching fields, re-registers their listeners and writes the views.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.View;

import com.priridex.droid.common.databinding.BR;

import androidx.databinding.DataBindingComponent;

public class LayoutWidgetEmptyDataBindingBindingImpl extends LayoutWidgetEmptyDataBindingBinding {

    /**
     * With no include or id-only tables, mapBindings maps only the tagged container and text view.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutWidgetEmptyDataBindingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 2 view slots, root and text. The 3 given to super separately counts
        // observed fields 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutWidgetEmptyDataBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            );
        // Clears the tags mapBindings used to locate these views.
        this.layoutEmpty.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit, which every mask in executeBindings includes, so
                // all views bind on the next pass.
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
        // Only the baseViewModel id is handled; others return false.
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
        // Here the model is local field 0, unlike the progress layouts, so its dirty bit is 0x1.
        updateRegistration(0, BaseViewModel);
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            // Bit 0x1 is in both 0xb and 0xd, so a new model refreshes the visibility and the
            // text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots here are 0 model, 1 visibility flag, 2 message string, matching the flag mapping
        // below.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) object, fieldId);
            case 1 :
                return onChangeBaseViewModelBEmptyViewVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 2 :
                return onChangeBaseViewModelBEmptyMessage((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseViewModel(com.priridex.droid.common.databinding.BaseViewModel BaseViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseViewModelBEmptyViewVisible(com.priridex.droid.common.databinding.BindableBoolean BaseViewModelBEmptyViewVisible, int fieldId) {
        // Reacts only to BR._all; narrower field ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseViewModelBEmptyMessage(com.priridex.droid.common.databinding.BindableString BaseViewModelBEmptyMessage, int fieldId) {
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
            // Taking and clearing the bits under the lock keeps changes made during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.priridex.droid.common.databinding.BaseViewModel.bEmptyMessage
        com.priridex.droid.common.databinding.BindableString baseViewModelBEmptyMessage = null;
        // baseViewModel.bEmptyViewVisible
        com.priridex.droid.common.databinding.BindableBoolean baseViewModelBEmptyViewVisible = null;
        // baseViewModel
        com.priridex.droid.common.databinding.BaseViewModel baseViewModel = mBaseViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is model 0x1, visibility 0x2 and invalidate 0x8. For example, a message-only
            // change leaves 0x4, and 0x4 & 0xb = 0, so the visibility is skipped.
            if ((dirtyFlags & 0xbL) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.bEmptyViewVisible
                    baseViewModelBEmptyViewVisible = baseViewModel.bEmptyViewVisible;
                }
                // The listener for field 1 follows the BindableBoolean just read, or is dropped if
                // it is null.
                updateRegistration(1, baseViewModelBEmptyViewVisible);
            }
            // 0xd is model 0x1, message 0x4 and invalidate 0x8. Example: flags 0x2 & 0xd = 0, so a
            // visibility change leaves the text alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.bEmptyMessage
                    baseViewModelBEmptyMessage = baseViewModel.bEmptyMessage;
                }
                updateRegistration(2, baseViewModelBEmptyMessage);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.layoutEmpty, baseViewModelBEmptyViewVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.tvEmpty, baseViewModelBEmptyMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseViewModel
        flag 1 (0x2L): baseViewModel.bEmptyViewVisible
        flag 2 (0x4L): baseViewModel.bEmptyMessage
        flag 3 (0x8L): null
    flag mapping end*/
}
