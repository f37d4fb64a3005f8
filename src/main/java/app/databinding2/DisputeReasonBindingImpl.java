/*
 * Concrete binding for the dispute-reason row layout: it maps the root FrameLayout and the checked
 * text view and keeps the usual dirty-flag cycle. It has no variables or observed fields, so a
 * bind pass only clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.CheckedTextViewPlus;

import app.resources3.ViewIds;

public class DisputeReasonBindingImpl extends AbstractDisputeReasonBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The checked text view lands at slot 1 and the root takes slot 0, which gives the 2 slots
        // passed to mapBindings.
        sViewsWithIds.put(ViewIds.checked_text_view_dispute_reason, 1);
    }
    // views
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public DisputeReasonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public DisputeReasonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which matches onFieldChange reporting no change for any id.
        super(bindingComponent, root, 0
            , (CheckedTextViewPlus) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets; executeBindings clears it without touching
                // any view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work lasts only until the next pass, since no other code path here sets the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
