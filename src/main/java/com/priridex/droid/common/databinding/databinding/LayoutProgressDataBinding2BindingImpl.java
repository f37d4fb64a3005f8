/*
 * Concrete binding for the second progress layout, which has no variables. It maps the three views
 * by id or index, and its flag methods track and clear a single invalidation bit, because there is
 * nothing to write into the views.
 */
package com.priridex.droid.common.databinding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;

public class LayoutProgressDataBinding2BindingImpl extends LayoutProgressDataBinding2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The message sits at index 1 and the progress bar at index 2, both looked up by id. Index
        // 0 is the root, so the array size below is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_message, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    public LayoutProgressDataBinding2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutProgressDataBinding2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.priridex.droid.common.ui.materialdesign.MaterialProgressBar) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            );
        this.layoutProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this layout defines.
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no change notice leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the only work, and it makes hasPendingBindings false after the
        // first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
