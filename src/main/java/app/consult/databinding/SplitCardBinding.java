/*
 * Concrete binding for the split card screen, a LinearLayout root with a toolbar, error layout,
 * recycler view and progress bar, and no variables. mapBindings fills a 5-slot array from the
 * static ID table, and the constructor wraps the two included layouts in their own bindings before
 * passing everything to the base class. mDirtyFlags is 1 after invalidateAll and 0 once
 * executeBindings runs.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

import app.chat.ViewIds;
import app.ui.binding.ErrorStateBinding;
import app.ui.binding.ToolbarTitleBinding;

public class SplitCardBinding extends SplitCardBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ID to slot, e.g. layoutError to slot 2, whose view becomes an ErrorStateBinding.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolBarPrimeOnbording, 1);
        sViewsWithIds.put(ViewIds.layoutError, 2);
        sViewsWithIds.put(ViewIds.splitCardRecyclerView, 3);
        sViewsWithIds.put(ViewIds.progressbarSplitCard, 4);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public SplitCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SplitCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Included layouts are bound only when mapBindings found a view for their slot; otherwise
        // null is passed, so a missing error layout gives a null includedLayout instead of an
        // exception.
        super(bindingComponent, root, 0
            , bindings[2] != null ? ErrorStateBinding.bind((View) bindings[2]) : null
            , (MaterialProgressBar) bindings[4]
            , (RecyclerView) bindings[3]
            , bindings[1] != null ? ToolbarTitleBinding.bind((View) bindings[1]) : null
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No variables exist, so executeBindings only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
