/*
 * Binds a fixed layout of an image, an image label, and heading and description texts under a
 * constraint-layout root. Four of its five slots are found by id and handed to
 * PrimeHeadingBinding, which keeps only the heading; the root is kept here. There are no variables
 * or observed fields, so the dirty flag only tracks whether the initial pass has run.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class PrimeActivatedBinding extends PrimeHeadingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Ids fill slots 1 to 4; slot 0 is the root, which needs no id entry.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(app.resources3.ViewIds.img_prime_activated, 1);
        viewsWithIds.put(app.resources3.ViewIds.image_text, 2);
        viewsWithIds.put(app.resources3.ViewIds.text_view_heading, 3);
        viewsWithIds.put(app.resources3.ViewIds.text_view_description, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // System internal ID which holds dirty flags
    public long dirtyFlags = -1L;

    public PrimeActivatedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }


    public PrimeActivatedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass signature, not slot order: image text is slot 2, image
        // slot 1, description slot 4, heading slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Bit 0x1 is the only flag; setting it forces one pass, and that pass just clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Accepts any id and value and returns true without storing anything.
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
        // Clearing the flags is the whole pass; hasPendingBindings returns false afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
