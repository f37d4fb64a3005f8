/*
 * Finds the onboarding layout's views and supplies them to ActivityOnboardingBinding. The public
 * constructor calls mapBindings, which walks the root and fills a ten-slot array using
 * sViewsWithIds, and the private constructor casts each slot to its view type. The layout declares
 * no variables or observed fields, so setVariable, onFieldChange and executeBindings apply
 * nothing. The only state kept is mDirtyFlags, which invalidateAll sets and executeBindings
 * clears.
 */
package com.priridex.droid.common.databinding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;

public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0; every other view is found by id.
        sViewsWithIds.put(R.id.description_screen_image, 1);
        sViewsWithIds.put(R.id.description_screen_title, 2);
        sViewsWithIds.put(R.id.description_screen_text, 3);
        sViewsWithIds.put(R.id.description_screen_requesting_layout, 4);
        sViewsWithIds.put(R.id.description_screen_progress_message, 5);
        sViewsWithIds.put(R.id.description_screen_request_success_layout, 6);
        sViewsWithIds.put(R.id.description_screen_success_message, 7);
        sViewsWithIds.put(R.id.description_screen_error_message, 8);
        sViewsWithIds.put(R.id.description_screen_button, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the root plus the nine ids, whose highest slot is 9. sIncludes is null
        // because the layout includes no other binding layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The casts follow the parent constructor's parameter order, not
        // slot order: slot 9, the button, comes first and slot 2, the title, comes last.
        super(bindingComponent, root, 0
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[9]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[7]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root that mapBindings used, then setRootTag tags the root
        // with this binding so that it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the bindings dirty and schedules the first binding pass.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the same lock that invalidateAll uses; with nothing to
        // bind, the pass ends there.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
