/*
 * Concrete binding for the prime online card with no variables or expressions. A static table maps
 * ten view IDs to slots 1 to 10; mapBindings walks the root and fills an 11-slot array with the
 * root CardView in slot 0, and the constructor casts those slots into the base class fields.
 * mDirtyFlags tracks pending work: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.ViewIds;

public class PrimeOnlineBinding extends PrimeOnlineBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Key is a view ID and value its slot in the bindings array, e.g. tvPrimeOnline lands in slot
     * 6 and is cast to TextViewPlus.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.constLayoutBoldCard, 1);
        sViewsWithIds.put(ViewIds.guidelineLeft, 2);
        sViewsWithIds.put(ViewIds.guidelineRight, 3);
        sViewsWithIds.put(ViewIds.guidelineTop, 4);
        sViewsWithIds.put(ViewIds.guidelineBottom, 5);
        sViewsWithIds.put(ViewIds.tvPrimeOnline, 6);
        sViewsWithIds.put(ViewIds.btnNewOnlinePrime, 7);
        sViewsWithIds.put(ViewIds.tvOfferPrimeOnline, 8);
        sViewsWithIds.put(ViewIds.btnEnablePrimeOnline, 9);
        sViewsWithIds.put(ViewIds.imgPrimeDoctor, 10);
    }
    public long mDirtyFlags = -1L;
    public final CardView rootCard;

    public PrimeOnlineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 11 covers the root in slot 0 plus the ten mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public PrimeOnlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, which is why
        // slot 9 comes first as the enable button.
        super(bindingComponent, root, 0
            , (ButtonPlus) bindings[9]
            , (ButtonPlus) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[5]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (AppCompatImageView) bindings[10]
            , (TextViewPlus) bindings[8]
            , (TextViewPlus) bindings[6]
            );
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        // Records this binding on the root view so it can later be retrieved from that view.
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
        // Returns true for any variable ID and stores nothing.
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
