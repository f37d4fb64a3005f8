/*
 * Binds a list layout made of a heading, a card, a colour view and a RecyclerViewPlus, found by id
 * in five slots with the root LinearLayout at slot 0. It accepts a TaldaZaViewModel through
 * setVariable, but setViewModel keeps nothing and sets no flag. The views are therefore never
 * filled from data, and executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.res3.BR2;
import app.res3.ResourceIds;
import app.beltetor.di.TaldaZaViewModel;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;

public class TaldaZaListBinding extends TaldaZaListBindingBase {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 hold the views that have ids. The constructor passes them in the base
        // constructor's parameter order: card, heading, list, colour view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.heading, 1);
        sViewsWithIds.put(ResourceIds.cardView, 2);
        sViewsWithIds.put(ResourceIds.view_doctor_color, 3);
        sViewsWithIds.put(ResourceIds.soap_note_list, 4);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public TaldaZaListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TaldaZaListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (TextViewPlus) bindings[1]
                , (RecyclerViewPlus) bindings[4]
                , (View) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a pending full bind; no other bit is ever set in this class.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR2.model, cast to TaldaZaViewModel. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.model == variableId) {
            setViewModel((TaldaZaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Does not store the model or request a rebind, so passing BR2.model through setVariable
     * leaves the views unchanged.
     */
    public void setViewModel(@Nullable TaldaZaViewModel viewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from data, so this only makes hasPendingBindings return false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
