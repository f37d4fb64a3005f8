/*
 * Data binding for a practice availability row built on SwitchSettingsBaseBinding. It has a
 * ConstraintLayout root and ten child views, among them guidelines, text labels, a switch and a
 * barrier. mapBindings fills an array using the static id-to-slot table, and the constructor
 * passes those slots to the base class. executeBindings only clears the dirty flags because no
 * variables are bound, and hasPendingBindings reads the same flags under this object's lock.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.ViewIds;

public class PracticeAvailabilityBinding extends SwitchSettingsBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guideline_start, 1);
        sViewsWithIds.put(ViewIds.guideline_end, 2);
        sViewsWithIds.put(ViewIds.guideline_top, 3);
        sViewsWithIds.put(ViewIds.practiceName, 4);
        sViewsWithIds.put(ViewIds.labelAvailability, 5);
        sViewsWithIds.put(ViewIds.switchAvailability, 6);
        sViewsWithIds.put(ViewIds.labelProgramAvailability, 7);
        sViewsWithIds.put(ViewIds.practiceAddress, 8);
        sViewsWithIds.put(ViewIds.practiceTiming, 9);
        sViewsWithIds.put(ViewIds.availability_toggle_barrier, 10);
    }

    public PracticeAvailabilityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten table entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    public PracticeAvailabilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters take the slots in their own order; for example, the barrier in slot 10
        // comes first and the switch in slot 6 last.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[5]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[8]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[9]
                , (androidx.appcompat.widget.SwitchCompat) bindings[6]
        );
        layoutSwitch.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1, replacing the all-bits-set starting value, and requests a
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
            // Any nonzero flag counts as pending. The starting value has all 64 bits set, so a new
            // binding reports pending work until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted while nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
