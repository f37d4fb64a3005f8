/*
 * Binds a screen made of a fragment container and a progress area, with no included layouts and no
 * observed fields. The static table maps each view ID to an array slot for mapBindings, and the
 * constructor hands slots 1 to 4 to the base class. A single dirty-flag word under this object's
 * lock drives hasPendingBindings and executeBindings. executeBindings only clears the flags,
 * because no view here is driven by data.
 */
package app.prescription.summary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.BindingConstants;
import app.resources2.ViewIds;
import app.prescription.injection.PrescriptionViewModel;

public class FrameBinding extends FrameBindingBase  {

    /**
     * null means there are no included layouts, so only the ID table below fills slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.fragment_container, 1);
        sViewsWithIds.put(ViewIds.layout_progress, 2);
        sViewsWithIds.put(ViewIds.progress, 3);
        sViewsWithIds.put(ViewIds.text_progress, 4);
    }
    // views
    public final ConstraintLayout rootLayout;

    /**
     * All bits are set at creation, so the binding is pending from the start; the constructor's
     * invalidateAll then sets the value to 2, which is still nonzero.
     */
    public long mDirtyFlags = -1L;

    public FrameBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root layout, and 1 to 4 come from the ID table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (ProgressBar) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the prescription view-model ID is accepted; other IDs return false so the caller
        // knows the variable was not handled.
        if (BindingConstants.prescriptionViewModelId == variableId) {
            setViewModel((PrescriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PrescriptionViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // With a local field count of 0 nothing is observed, so every call returns false.
                return false;

        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
