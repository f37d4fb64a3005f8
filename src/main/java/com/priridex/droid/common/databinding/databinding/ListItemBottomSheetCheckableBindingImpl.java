/*
 * Writes a checked state and a title into the one checked text view of the checkable item. Each
 * setter stores its value, sets its own dirty bit under the lock and requests a rebind.
 * executeBindings takes and clears the mask, then updates the checked state and the text
 * separately, so changing one does not rewrite the other.
 */
package com.priridex.droid.common.databinding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemBottomSheetCheckableBindingImpl extends ListItemBottomSheetCheckableBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // bit flags of the bindables that changed since the last rebind:
    // 0x1 title, 0x2 checked, 0x4 everything
    private long mDirtyFlags = -1L;

    public ListItemBottomSheetCheckableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemBottomSheetCheckableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots: both values are plain fields pushed in through the setters.
        super(bindingComponent, root, 0
            , (com.priridex.droid.common.ui.CheckedTextViewPlus) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both the 0x6 and 0x5 masks, so the first pass sets both the checked
                // state and the text.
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
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.checked == variableId) {
            // The cast unboxes the value, so the checked variable must be a non-null Boolean.
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a setter that fires mid-update
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        boolean checked = mChecked;

        // 0x6 is checked plus everything: after setChecked alone the mask is 0x2, which passes
        // this check and fails the 0x5 one below, so only the checked state changes.
        if ((dirtyFlags & 0x6L) != 0) {
            this.textView.setChecked(checked);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }
}
