/*
 * Binds one TaldaZaItem to a single title text view. setModel or invalidateAll mark bits in
 * dirtyFlags and request a rebind; executeBindings later snapshots and clears those bits and
 * writes the item's display text into titleView. The two-argument constructor maps the inflated
 * layout into a one-slot array and forwards it to the three-argument constructor, which wires
 * titleView and forces a first full bind. Bit 1 means the model changed and bit 2 means everything
 * must be rebound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res3.BR2;
import com.priridex.droid.common.ui.TextViewPlus;
import taldaza.detail.model.TaldaZaItem;

public class AltTitleBinding extends AltTitleBindingBase {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsIdMap = null;
    /**
     * Pending-change bits, read and written only under the instance lock; zero means nothing is
     * waiting to be bound.
     */
    public long dirtyFlags;

    public AltTitleBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, includedLayouts, viewsIdMap));
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TaldaZaItem taldaZaItem = this.model;
        // Mask 3 is true for both a model change (1) and a full invalidate (2); a null model
        // yields null text, which is still written to the view.
        String displayText = ((j & 3) == 0 || taldaZaItem == null) ? null : taldaZaItem.getDisplayText();
        if ((j & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, displayText);
        }
    }

    @Override
    public void setModel(TaldaZaItem taldaZaItem) {
        this.model = taldaZaItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR2.model);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Unknown ids return false. A non-TaldaZaItem object throws ClassCastException.
        if (BR2.model != i) {
            return false;
        }
        setModel((TaldaZaItem) obj);
        return true;
    }

    public AltTitleBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextViewPlus) objArr[0]);
        // Every bit is set as a placeholder; invalidateAll below replaces the value with exactly
        // 2.
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
