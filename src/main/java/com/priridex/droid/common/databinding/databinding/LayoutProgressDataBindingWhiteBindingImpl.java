/*
 * Binds the white progress layout (a LinearLayout with a MaterialProgressBar and a TextViewPlus)
 * to a BaseViewModel. Visibility of the container and bar follows bProgressViewVisible, and the
 * message text follows bProgressMessage. Changes to the model or its two observables set bits in
 * mDirtyFlags and request a rebind. executeBindings consumes the bits and updates only the views
 * whose fields changed.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.View;

import com.priridex.droid.common.databinding.BR;

import androidx.databinding.DataBindingComponent;

public class LayoutProgressDataBindingWhiteBindingImpl extends LayoutProgressDataBindingWhiteBinding {

    /**
     * Null tables mean mapBindings finds only the tagged views of this layout, with no includes or
     * extra ids.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutProgressDataBindingWhiteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three view slots are mapped: root container, message text and progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutProgressDataBindingWhiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In this layout the message text occupies slot 1 and the progress bar slot 2, so the
        // casts take index 2 for the bar and index 1 for the text.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (com.priridex.droid.common.ui.materialdesign.MaterialProgressBar) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            );
        // Drops the tags that marked these views for mapBindings.
        this.layoutProgress.setTag(null);
        this.progressBar.setTag(null);
        this.progressMessage.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing rather than OR-ing discards the all-ones initial value; 0x8 alone
                // still matches masks 0xf, 0xb and 0xe.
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
        // Any variable id other than baseViewModel leaves the binding untouched and returns false.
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
        // Moves the field-1 listener onto the new model, or removes it when the model is null,
        // before the reference is stored.
        updateRegistration(1, BaseViewModel);
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding, such as an enclosing layout, that the variable
        // changed.
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observed slot: 0 message string, 1 model, 2 visibility flag.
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
        // Only BR._all marks the message dirty; other field ids report no change.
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
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared atomically, so later callbacks start a new set of
            // bits.
            mDirtyFlags = 0;
        }
        // field com.priridex.droid.common.databinding.BaseViewModel.bProgressMessage
        com.priridex.droid.common.databinding.BindableString baseViewModelBProgressMessage = null;
        // baseViewModel.bProgressViewVisible
        com.priridex.droid.common.databinding.BindableBoolean baseViewModelBProgressViewVisible = null;
        // baseViewModel
        com.priridex.droid.common.databinding.BaseViewModel baseViewModel = mBaseViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb combines message 0x1, model 0x2 and invalidate 0x8. A visibility-only change
            // (0x4) gives 0x4 & 0xb = 0, so the message is not reread.
            if ((dirtyFlags & 0xbL) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.bProgressMessage
                    baseViewModelBProgressMessage = baseViewModel.bProgressMessage;
                }
                // Keeps local field 0 observing whichever BindableString the model now holds, or
                // nothing if null.
                updateRegistration(0, baseViewModelBProgressMessage);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // 0xe combines model, visibility and invalidate. Example: flags 0x4 & 0xe = 0x4,
                // so the visibility is reread.
                if (baseViewModel != null) {
                    // read baseViewModel.bProgressViewVisible
                    baseViewModelBProgressViewVisible = baseViewModel.bProgressViewVisible;
                }
                updateRegistration(2, baseViewModelBProgressViewVisible);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // Container and bar receive the same BindableBoolean, so they stay in step.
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
