/*
 * Binds a BenefitItem to the benefit row. setItem stores the item and marks it dirty, and
 * executeBindings later copies its title, subtitle and icon into the views. A single long of dirty
 * bits, guarded by this object's lock, records what changed between the setter and the deferred
 * bind pass. Nothing is observed on the item itself, so changes made inside an item show only
 * after setItem or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import app.ray.signup.BenefitItem;

import com.priridex.droid.common.databinding.ImageViewBindingAttribute;
import com.priridex.droid.common.ui.TextViewPlus;

public class ItemBenefitsBindingImpl extends ItemBenefitsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new item and 0x2 a full rebind; invalidateAll in the constructor replaces
     * the -1 start value.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextViewPlus subtitleText;

    public ItemBenefitsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns four views at indices 0 to 3, which the
        // next constructor casts in place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemBenefitsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextViewPlus) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);
        this.subtitleText = (TextViewPlus) bindings[3];
        this.subtitleText.setTag(null);
        // Stores this binding on the root view so the data binding runtime can find it from that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone still passes the 0x3 test in executeBindings, so
            // every view is rebound.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((BenefitItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BenefitItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a setItem arriving during this
            // pass sets fresh bits and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int boundValue;
        BenefitItem item = mItem;
        String titleValue = null;
        String subtitleValue = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.title
                    titleValue = item.title;
                    // read item.subtitle
                    subtitleValue = item.subtitle;
                    // read item.icon
                    boundValue = item.icon;
                }
                else {
                    // With no item, the icon gets resource value 0 and both texts get null.
                    boundValue = 0;
                }

            // The title text doubles as the icon's content description.
            if (getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(titleValue);
            }
            ImageViewBindingAttribute.bindSrc(this.icon, boundValue);
            TextViewBindingAdapter.setText(this.title, titleValue);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
