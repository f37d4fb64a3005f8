/*
 * Binds a purchase card of heading text, description text and a button under a constraint-layout
 * root. The three child views are found by id in slots 1 to 3 and stored by PurchaseCtaBinding,
 * while the root is kept here. Nothing is bound dynamically, so the dirty flag only forces one
 * initial pass, which clears it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class PurchaseCardBinding extends PurchaseCtaBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slot 0 is the root and needs no id entry; slots 1 to 3 are heading, description and
        // button.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(app.resources3.ViewIds.text_view_heading, 1);
        viewsWithIds.put(app.resources3.ViewIds.text_view_description, 2);
        viewsWithIds.put(app.resources3.ViewIds.button_purchase_cta, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // System internal ID which holds dirty flags
    public long dirtyFlags = -1L;

    public PurchaseCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }


    public PurchaseCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in superclass order (button, description, heading), which is slots 3, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 means a full refresh; no other bit is ever set.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Every variable id is reported as set, though none is stored.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // A pass only resets the flag, since no view value depends on data.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
