/*
 * Binds the progress-footer list-item layout: the constructor pulls the root LinearLayout,
 * progress bar, progress text and retry button out of the inflated view tree and passes the last
 * three to the superclass. All binding state lives in one dirty-flag word guarded by the instance
 * lock. Setting the view model, or hearing a whole-object change from slot 0, only sets or reads
 * bits, and executeBindings just clears them, so no view is written from the model here.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.priridex.droid.common.databinding.BR;
import com.priridex.droid.R;

public class ListItemProgressFooterDataBindingBindingImpl extends ListItemProgressFooterDataBindingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 is taken by the root,
        // so the ids fill slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.progress_text, 2);
        sViewsWithIds.put(R.id.retry, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ListItemProgressFooterDataBindingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are collected: the root at index 0 plus the three id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemProgressFooterDataBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; index 0 is the one onFieldChange routes to
        // onChangeBaseViewModel.
        super(bindingComponent, root, 1
            , (com.priridex.droid.common.ui.materialdesign.MaterialProgressBar) bindings[1]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), the flag tied to no variable, which makes
                // hasPendingBindings report true until the next executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only stores the reference: it registers no listener, sets no dirty bit and requests no
        // rebind.
        this.mBaseViewModel = BaseViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseViewModel(com.priridex.droid.common.databinding.BaseViewModel BaseViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0; a change to a single property returns
        // false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every pending flag without touching any view, so a pass here only ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
