/*
 * Binds a base view model's progress-visibility flag to both the root layout and the progress bar.
 * Setting the model, or a whole-object change on the flag, sets dirty bits under the lock and
 * requests a rebind. executeBindings then takes the mask, re-registers the flag and applies its
 * visibility to both views.
 */
package com.priridex.droid.common.databinding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BR;

public class LayoutWidgetProgressBarDataBindingBindingImpl extends LayoutWidgetProgressBarDataBindingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings fills slots 0 and 1, which the private
        // constructor casts to the layout and the progress bar.
        sViewsWithIds = null;
    }

    // bit flags of the bindables that changed since the last rebind:
    // 0x1 baseViewModel, 0x2 baseViewModel.bProgressViewVisible, 0x4 everything
    private long mDirtyFlags = -1L;

    public LayoutWidgetProgressBarDataBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutWidgetProgressBarDataBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the model, 1 for its progress-visibility flag.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (com.priridex.droid.common.ui.materialdesign.MaterialProgressBar) bindings[1]
            );
        this.widgetProgressBar.setTag(null);
        this.widgetProgressMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Slot 0 moves to the new model before the field is replaced and the rebind is requested.
        updateRegistration(0, BaseViewModel);
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) object, fieldId);
            case 1 :
                return onChangeBaseViewModelBProgressViewVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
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
    private boolean onChangeBaseViewModelBProgressViewVisible(com.priridex.droid.common.databinding.BindableBoolean BaseViewModelBProgressViewVisible, int fieldId) {
        // Only BR._all counts as a change; a property-specific id returns false and leaves the
        // mask unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask together under the lock keeps bits set during the view
            // updates for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BaseViewModel baseViewModel = mBaseViewModel;
        com.priridex.droid.common.databinding.BindableBoolean BaseViewModelBProgressViewVisible = null;

        if ((dirtyFlags & 0x7L) != 0) {
                    if (baseViewModel != null) {
                        // read baseViewModel.bProgressViewVisible
                        BaseViewModelBProgressViewVisible = baseViewModel.bProgressViewVisible;
                    }
                    // Keeps slot 1 on the flag of the current model, so a flag held by a replaced
                    // model no longer reports here; null when no model is set.
                    updateRegistration(1, BaseViewModelBProgressViewVisible);
        }
        // Any of the three bits rebinds both views from the same flag: mask 0x1 after
        // setBaseViewModel reads the new model's flag and applies it to the layout and the
        // progress bar alike.
        if ((dirtyFlags & 0x7L) != 0) {
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.widgetProgressBar, BaseViewModelBProgressViewVisible);
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.widgetProgressMessage, BaseViewModelBProgressViewVisible);
        }
    }
}
