/*
 * Concrete benefits binding. setTitle and setVisible store their value, set their dirty bit and
 * request a rebind, and executeBindings applies only the parts whose bits are set. Bit 1 is title,
 * bit 2 is visible, and bit 4, set by invalidateAll, rebinds both. The static map sends the
 * benefits_rv id to slot 3, so mapBindings fills a four-slot array whose entries the constructor
 * casts to the four views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res3.BR2;
import app.res3.ResourceIds;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;

public class LayoutBenefitsBindingImpl extends LayoutBenefitsBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsIdMap = sparseIntArray;
        // Slot 3 holds the view found by id; slots 0 to 2 go to the views the constructor casts as
        // container, title and subtitle.
        sparseIntArray.put(ResourceIds.benefits_rv, 3);
    }

    public LayoutBenefitsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, viewsIdMap));
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str2 = this.title;
        boolean z2 = this.visible;
        // Mask 5 is title (1) or full (4), and mask 6 is visible (2) or full. For example, after
        // only setVisible the flags are 2, so 2 & 5 is 0 and the title is left alone, while 2 & 6
        // is nonzero and the subtitle is rebound.
        if ((j & 5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str2);
        }
        if ((j & 6) != 0) {
            ViewBindingAttribute.bindVisible(this.subtitleView, z2);
        }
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR2.title);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean z) {
        this.visible = z;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR2.visible);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (BR2.title == i) {
            setTitle((String) obj);
        } else if (BR2.visible != i) {
            return false;
        } else {
            // A null object here throws NullPointerException on unboxing; an object of another
            // type throws ClassCastException.
            setVisible(((Boolean) obj).booleanValue());
        }
        return true;
    }

    public LayoutBenefitsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[0], (RecyclerPlusView) objArr[3], (TextViewPlus) objArr[1], (TextViewPlus) objArr[2]);
        // Placeholder all-bits value; invalidateAll next overwrites it with 4.
        this.dirtyFlags = -1;
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
