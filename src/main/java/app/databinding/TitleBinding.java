/*
 * Binds one TaldaZaDetailItem to a title text view through a dirty-bit cycle. setModel marks bit
 * 1, invalidateAll sets 2, and executeBindings takes and clears the bits under the lock before
 * writing the item's display text. The short constructor builds a one-slot view array with
 * mapBindings and hands it to the long one, which wires titleView and triggers the first full
 * bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res3.BR2;
import com.priridex.droid.common.ui.TextViewPlus;
import taldaza.detail.model.TaldaZaDetailItem;

public class TitleBinding extends TitleBindingBase {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsIdMap = null;
    public long dirtyFlags;

    public TitleBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, includedLayouts, viewsIdMap));
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Because the flags are cleared inside the lock, a setModel that runs after this
            // snapshot marks bit 1 again and is picked up by the next pass.
            this.dirtyFlags = 0;
        }
        TaldaZaDetailItem taldaZaDetailItem = this.model;
        String title = ((j & 3) == 0 || taldaZaDetailItem == null) ? null : taldaZaDetailItem.getDisplayText();
        if ((j & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public void setModel(TaldaZaDetailItem taldaZaDetailItem) {
        this.model = taldaZaDetailItem;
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
        // Only BR2.model is accepted and any other id returns false; an object that is not a
        // TaldaZaDetailItem throws ClassCastException.
        if (BR2.model != i) {
            return false;
        }
        setModel((TaldaZaDetailItem) obj);
        return true;
    }

    public TitleBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextViewPlus) objArr[0]);
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
