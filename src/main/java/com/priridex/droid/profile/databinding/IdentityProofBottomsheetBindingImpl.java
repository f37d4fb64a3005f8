/*
 * Concrete binding for identity_proof_bottomsheet. The constructor maps the inflated tree into an
 * array of views indexed by the numbers in sViewsWithIds, passes them to the abstract parent's
 * fields and keeps the ConstraintLayout root from index 0. The layout declares no variables, so
 * the binding cycle is trivial: invalidateAll sets one dirty bit and requests a rebind,
 * executeBindings only clears the bits, and hasPendingBindings reports whether any bit is still
 * set. These methods share mDirtyFlags and guard it by synchronizing on the instance.
 */
package com.priridex.droid.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IdentityProofBottomsheetBindingImpl extends IdentityProofBottomsheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
     * four ids fill slots 1 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.priridex.droid.R.id.img_close, 1);
        sViewsWithIds.put(com.priridex.droid.R.id.title, 2);
        sViewsWithIds.put(com.priridex.droid.R.id.divider, 3);
        sViewsWithIds.put(com.priridex.droid.R.id.rl_identity_proof, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IdentityProofBottomsheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four mapped views. Adding a view with an id needs
        // both a new entry in sViewsWithIds and a bigger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IdentityProofBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds: 3 is the divider, 1 the close image, 4 the list and 2 the
        // title, reordered into the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag stores this binding on the root view
        // so the library can retrieve it from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so that the first pass through executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists because nothing in this layout is bound to data.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings report false after this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
