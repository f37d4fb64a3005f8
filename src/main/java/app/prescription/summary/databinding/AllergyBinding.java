/*
 * Binds the allergy search screen's views to fields and keeps an included progress layout in step
 * with it. The static tables tell mapBindings which array slot receives each view. The constructor
 * then hands the card, search field, chip layout, toolbar, list and scroll view to the base class.
 * Rebind state is a single dirty-flag word guarded by this object's lock: invalidateAll sets it,
 * hasPendingBindings reads it together with the progress binding's state, and executeBindings
 * clears it and runs the included binding's pending work.
 */
package app.prescription.summary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;
import com.priridex.droid.common.ui.RecyclerPlusView;

import app.common.ui.LayoutRes;
import app.prescription.injection.allergies.viewmodel.AllergySearchViewModel;
import app.resources2.BindingConstants;
import app.resources2.ViewIds;
import app.ui.binding.ProgressBinding;
import app.ui.binding.ToolbarWithActionBinding;

public class AllergyBinding extends AllergyBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 2 is the included progress layout, and 1 and 3 to 7 are the
        // views with IDs listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include is registered under the root at slot 0, and the layout named
        // "layout_progress" fills slot 2.
        sIncludes.setIncludes(0, new String[] {"layout_progress"},
                new int[] {2}, new int[] {LayoutRes.layout_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.layout_toolbar, 1);
        sViewsWithIds.put(ViewIds.card_view_allergies, 3);
        sViewsWithIds.put(ViewIds.scroll_view_flex_box, 4);
        sViewsWithIds.put(ViewIds.layout_chips, 5);
        sViewsWithIds.put(ViewIds.et_allergy_search, 6);
        sViewsWithIds.put(ViewIds.recycler_view, 7);
    }
    // views
    public final ConstraintLayout rootLayout;
    public final ProgressBinding progressBinding;

    /**
     * All bits are set so a new binding counts as pending; the constructor's invalidateAll then
     * replaces the value with 2.
     */
    public long mDirtyFlags = -1L;

    public AllergyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public AllergyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (EditText) bindings[6]
                , (FlexboxLayout) bindings[5]
                , (bindings[1] != null) ? ToolbarWithActionBinding.bind((View) bindings[1]) : null
                , (RecyclerPlusView) bindings[7]
                , (ScrollView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBinding = (ProgressBinding) bindings[2];
        // Registers the included progress binding as contained in this one, so its rebind requests
        // go through this binding.
        setContainedBinding(this.progressBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the progress
        // layout.
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the allergy view-model ID is accepted; any other ID returns false so the caller
        // knows it was not handled.
        if (BindingConstants.allergyViewModelId == variableId) {
            setViewModel((AllergySearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AllergySearchViewModel ViewModel) {
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included progress layout observes with the same lifecycle as this
        // binding.
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // The local field count is 0, so no observed field exists and every call returns
                // false.
                return false;

        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding's own flags are cleared first, then the included progress binding runs any
        // bindings it has pending.
        executeBindingsOn(progressBinding);
    }

}
