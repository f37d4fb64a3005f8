/*
 * Binds the settings card layout. The views are taken from an 8-slot array filled by mapBindings
 * and passed to the superclass, while the root card is kept here. The layout has no variables or
 * expressions, so the dirty flag only records that a pass is pending, and executeBindings merely
 * clears it.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.ViewIds;

public class PrimeSettingsBinding extends PrimeSettingsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for the includes table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are the views found by id, and slot 0 is the root card, which gives the
        // total of 8 passed to mapBindings.
        sViewsWithIds.put(ViewIds.guidelineLeft, 1);
        sViewsWithIds.put(ViewIds.guidelineRight, 2);
        sViewsWithIds.put(ViewIds.guidelineTop, 3);
        sViewsWithIds.put(ViewIds.tvPrimeOnlineSetting, 4);
        sViewsWithIds.put(ViewIds.btnNewFlatCard, 5);
        sViewsWithIds.put(ViewIds.tvHelpPatientsDesc, 6);
        sViewsWithIds.put(ViewIds.btnGoToSetting, 7);
    }
    // views
    @NonNull
    public final CardView cardView;

    public PrimeSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public PrimeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not slot order. Slot 7, the
        // button, comes first, and slot 5 comes last. Zero observed fields are requested.
        super(bindingComponent, root, 0
                , (ButtonPlus) bindings[7]
                , (TextViewPlus) bindings[4]
                , (Guideline) bindings[1]
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (TextViewPlus) bindings[6]
                , (TextViewPlus) bindings[5]
                );
        this.cardView = (CardView) bindings[0];
        // Clears the root's mapping tag; setRootTag then attaches this binding to the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit. Once it is set, hasPendingBindings returns true until the
                // next executeBindings.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @org.jetbrains.annotations.Nullable Object variable)  {
        // Accepts any variable id and reports success without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; no view is updated because the layout binds no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
