/*
 * Binds the practice name row: its FrameLayout root is found by tag at index 0, and its checked
 * text view is found by view id at index 1. Dirty tracking uses one bit, which invalidateAll sets
 * and executeBindings clears. executeBindings has no values to apply.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.CheckedTextViewPlus;

public class PracticeNameBindingImpl extends PracticeNameBindingBase {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checked_text_view_practice_name, 1);
    }

    // views
    @NonNull
    public final FrameLayout rootLayout;
    // dirty flag
    public long dirtyFlags = -1L;

    public PracticeNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the id-mapped checked text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public PracticeNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckedTextViewPlus) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's tag removes the marker that mapBindings used to find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the bit before requesting a rebind keeps hasPendingBindings true until the
            // scheduled pass runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // This only resets the flag, because the layout has no bound values.
            this.dirtyFlags = 0;
        }
    }
}
