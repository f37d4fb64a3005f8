/*
 * Binds a layout that has no variables and no observed fields. The constructor maps the view tree
 * once, tags the root and marks the binding dirty. executeBindings then only clears that flag.
 */
package app.ui.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.priridex.droid.common.ui.TextViewPlus;

import app.res.strings.ViewIds;

public class DrugDetailsBindingImpl extends DrugDetailsBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 holds the root LinearLayout, so the
        // three text views take slots 1 to 3, and mapBindings is sized 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.drug_name, 1);
        sViewsWithIds.put(ViewIds.manufacturer_name, 2);
        sViewsWithIds.put(ViewIds.composition_name, 3);
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public DrugDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DrugDetailsBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange never has work to route.
        super(bindingComponent, root, 0
                , (TextViewPlus) bindings[3]
                , (TextViewPlus) bindings[1]
                , (TextViewPlus) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as set while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
