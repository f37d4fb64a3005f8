/*
 * Binds a consult options screen made of a bar of buttons, a progress container with an included
 * progress layout, and optional toolbar, error-state and blocked-state includes. The constructor
 * maps the layout's tagged views and views with ids into a 12-slot array, hands the buttons to
 * ButtonBarBaseBinding, and keeps the root, the progress container and the progress child binding.
 * No variables or observed fields feed it, so a rebind only clears its dirty flag and flushes
 * pending work in the progress child.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.common.ui.LayoutRes;
import app.chat.ViewIds;

public class ConsultOptionsBinding extends ButtonBarBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the progress container, includes layout_progress, whose binding lands in slot 5
        // of the mapped array; the 12 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_progress"},
            new int[] {5},
            new int[] {LayoutRes.layout_progress});
        // These views are found by id rather than by binding tag, and each entry gives the array
        // slot that the constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.layout_consult_blocked, 4);
        sViewsWithIds.put(ViewIds.settings_content_view, 6);
        sViewsWithIds.put(ViewIds.btn_prime_online, 7);
        sViewsWithIds.put(ViewIds.btn_prime_clinic_setting, 8);
        sViewsWithIds.put(ViewIds.consult_direct_btn, 9);
        sViewsWithIds.put(ViewIds.consult_basic_btn, 10);
        sViewsWithIds.put(ViewIds.consult_followup_btn, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout progressContainer;
    @NonNull
    public final app.ui.binding.ProgressBinding progressLayout;

    public ConsultOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ConsultOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 to 11 are cast to ButtonPlus, and the blocked layout in slot 4 is bound only
        // when the layout contains it, so otherwise the base receives null.
        super(bindingComponent, root, 0, (com.priridex.droid.common.ui.ButtonPlus) bindings[8]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[7]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[10]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[9]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[11]
            , bindings[4] != null ? app.consult.databinding.ConsultDashboardBlockedBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[6]
            );
        // the included toolbar layout is bound but not kept
        if (bindings[2] != null) {
            app.ui.binding.ToolbarActionTitleBinding.bind((android.view.View) bindings[2]);
        }
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tags that mapBindings used to find these views, now that the views
        // are held in fields.
        this.rootLayout.setTag(null);
        this.progressContainer = (android.widget.FrameLayout) bindings[1];
        this.progressContainer.setTag(null);
        this.progressLayout = (app.ui.binding.ProgressBinding) bindings[5];
        // Marks the progress binding as owned by this one, and invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings below all forward to it.
        setContainedBinding(this.progressLayout);
        // the included error state layout is bound but not kept
        if (bindings[3] != null) {
            app.ui.binding.ErrorStateBinding.bind((android.view.View) bindings[3]);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with a single bit, so hasPendingBindings
                // stays true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
