/*
 * Concrete binding for the prime setting card without variables or expressions. mapBindings fills
 * an 8-slot array, slot 0 the root CardView and slots 1 to 7 the views listed in the static ID
 * table, and the constructor casts each slot into the matching base parameter. mDirtyFlags starts
 * at -1, is set to 1 by invalidateAll, which also requests a rebind, and returns to 0 in
 * executeBindings.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.ViewIds;

public class PrimeSettingBinding extends PrimeSettingBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its bindings-array slot, e.g. progressStatus to slot 6, later cast to
     * ProgressBar.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guidelineLeft, 1);
        sViewsWithIds.put(ViewIds.guidelineRight, 2);
        sViewsWithIds.put(ViewIds.guidelineTop, 3);
        sViewsWithIds.put(ViewIds.tvSettingUpPrimeOnline, 4);
        sViewsWithIds.put(ViewIds.tvProgressStep, 5);
        sViewsWithIds.put(ViewIds.progressStatus, 6);
        sViewsWithIds.put(ViewIds.btFinishedSetting, 7);
    }
    public long mDirtyFlags = -1L;
    public final CardView rootCard;

    public PrimeSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public PrimeSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters: the finish button from slot 7 comes first, then
        // guidelines in slots 1 to 3, the progress bar in 6, the step text in 5 and the heading
        // text in 4.
        super(bindingComponent, root, 0
            , (ButtonPlus) bindings[7]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (ProgressBar) bindings[6]
            , (TextViewPlus) bindings[5]
            , (TextViewPlus) bindings[4]
            );
        this.rootCard = (CardView) bindings[0];
        // Clears the root card's tag, then setRootTag attaches this binding to the root view so
        // the binding can be found from it.
        this.rootCard.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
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
    }
}
