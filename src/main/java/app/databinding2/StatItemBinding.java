/*
 * Shows a TransactionStatItem's value in a card row. Slot 0 is the CardView root, slot 1 is
 * valueText and slot 2 is titleText, which is found by id. setStatModel stores the item and sets
 * bit 0x1, and invalidateAll sets 0x2. executeBindings clears the flags and re-reads getValue()
 * when either bit is set. The item is not observed, so a changed value only shows after
 * setStatModel is called again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.BindingVariables;
import app.resources3.ViewIds;
import app.transactions.injection2.TransactionStatItem;
import com.priridex.droid.common.ui.TextViewPlus;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one TransactionStatItem. Only valueText is driven, while titleText has an id but no
 * expression.
 */
public class StatItemBinding extends StatItemBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rt_transaction_stat_title, 2);
    }

    @NonNull
    public final CardView root;

    public StatItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public StatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes titleText first and valueText second, which is slot 2 then slot 1;
        // swapping them would bind the value into the title view.
        super(bindingComponent, root, 0
                , (TextViewPlus) bindings[2]
                , (TextViewPlus) bindings[1]
        );
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the all bit, covered by the 0x3 masks in executeBindings.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only statModel is handled; other ids return false, and a value of another type throws
        // ClassCastException.
        if (BindingVariables.statModel == variableId) {
            setStatModel((TransactionStatItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStatModel(@Nullable TransactionStatItem StatModel) {
        this.mStatModel = StatModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.statModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionStatItem s = mStatModel;
        String sValue = null;


        // 0x3 covers both the item bit and the all bit. A null item leaves sValue null, so the
        // value text is set from null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (s != null) {
                    // read s.value
                    sValue = s.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, sValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
