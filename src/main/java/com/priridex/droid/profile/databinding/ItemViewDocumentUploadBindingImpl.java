/*
 * Concrete binding for item_view_document_upload. It maps the row's views into an array through
 * sViewsWithIds, passes the delete icon and the thumbnail to the parent, and keeps the
 * ConstraintLayout root from slot 0. The layout has no bound variables, so invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and test the dirty flag under the
 * instance lock.
 */
package com.priridex.droid.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemViewDocumentUploadBindingImpl extends ItemViewDocumentUploadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The thumbnail takes slot 1 and the delete icon slot 2, so the constructor reads them in
        // the reverse of the parent's parameter order.
        sViewsWithIds.put(com.priridex.droid.R.id.iv_thumbnail_registration_proof, 1);
        sViewsWithIds.put(com.priridex.droid.R.id.doc_delete, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemViewDocumentUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array length: the root at 0 plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemViewDocumentUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes docDelete and bindings[1] becomes ivThumbnailRegistrationProof.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.priridex.droid.common.network.NetworkImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Once the root holds this binding, invalidateAll marks it dirty and requests the first
        // rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and discards the value, since the layout has no variables to set.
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
            // Resetting to 0 ends the pending state that invalidateAll began.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
