/*
 * Binds a confirmation dialog layout: a card root with a title, a body, confirm and cancel buttons
 * and three guidelines, all handed to ActionButtonsBaseBinding. It has no variables and observes
 * nothing, so the dirty flag only records whether a bind pass is still due.
 */
package app.consult.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.ViewIds;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public class ConfirmDialogBinding extends ActionButtonsBaseBinding {

    @Nullable
    @SuppressLint("RestrictedApi")
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Each child view is found by id into slots 1 to 7; slot 0 is the card root, which gives
        // the 8 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guideline_start, 1);
        sViewsWithIds.put(ViewIds.guideline_top, 2);
        sViewsWithIds.put(ViewIds.guideline_end, 3);
        sViewsWithIds.put(ViewIds.title, 4);
        sViewsWithIds.put(ViewIds.body, 5);
        sViewsWithIds.put(ViewIds.confirm, 6);
        sViewsWithIds.put(ViewIds.cancel, 7);
    }

    public ConfirmDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, so onFieldChange never has a change to
        // handle.
        super(bindingComponent, root, 0
                , (TextViewPlus) bindings[5]
                , (ButtonPlus) bindings[7]
                , (ButtonPlus) bindings[6]
                , (Guideline) bindings[3]
                , (Guideline) bindings[1]
                , (Guideline) bindings[2]
                , (CardView) bindings[0]
                , (TextViewPlus) bindings[4]);
        this.dirtyFlags = -1L;
        this.card.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit exists. invalidateAll sets it and executeBindings clears it, so
            // hasPendingBindings is true exactly between those calls.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the flag.
            this.dirtyFlags = 0L;
        }
    }
}
