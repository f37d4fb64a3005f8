/*
 * Binds one NotedByFooter to two text views. setItem stores it, marks dirty bit 1 and requests a
 * rebind, and executeBindings writes getNotedByDoctor into titleText and getNoteDate into
 * subtitleText. invalidateAll sets bit 2, so either bit triggers both writes. The short
 * constructor maps the layout into a three-slot array, with the root ConstraintLayout at slot 0
 * and the two text views at slots 1 and 2, and the long constructor wires them and forces the
 * first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res3.BR2;
import com.priridex.droid.common.ui.TextViewPlus;
import taldaza.detail.model.NotedByFooter;

public class TitleSubtitleBindingImpl extends TitleSubtitleBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsIdMap = null;
    public long dirtyFlags;
    /**
     * Root layout of the binding, taken from slot 0 of the mapped array.
     */
    public final ConstraintLayout rootLayout;

    public TitleSubtitleBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, viewsIdMap));
    }

    @Override
    public void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotedByFooter notedByFooter = this.item;
        String str3 = null;
        // Both strings stay null when neither bit is set or the item is null; with a null item and
        // a set bit, both views receive null.
        if ((j & 3) == 0 || notedByFooter == null) {
            str = null;
        } else {
            str3 = notedByFooter.getNotedByDoctor();
            str = notedByFooter.getNoteDate();
        }
        if ((j & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, str);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, str3);
        }
    }

    @Override
    public void setItem(NotedByFooter notedByFooter) {
        this.item = notedByFooter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR2.item);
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
        // Any other id returns false; an object that is not a NotedByFooter throws
        // ClassCastException.
        if (BR2.item != i) {
            return false;
        }
        setItem((NotedByFooter) obj);
        return true;
    }

    public TitleSubtitleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextViewPlus) objArr[2], (TextViewPlus) objArr[1]);
        // Placeholder all-bits value, replaced by 2 when invalidateAll runs at the end.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
