/*
 * Binds label, title, description, visibility and text color onto a card-based list item. Each
 * setter stores its value, sets one bit of dirtyFlags under the lock and requests a rebind.
 * executeBindings snapshots and clears the bits and updates only the views whose bit, or the
 * full-rebind bit 0x20, is set. Two views without expressions are found through ids listed in
 * sViewsWithIds, which the static block fills before any instance is built.
 */
package app.reach.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.reach.BindingVariables;
import app.reach.databinding.ReachViewIds;

import com.priridex.droid.common.ui.TextViewPlus;

public class SubscriptionsListItemBinding extends ListItemBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.priridex.droid.common.ui.TextViewPlus descriptionView;
    /**
     * Bits: 1 label, 2 title, 4 description, 8 visibility, 0x10 text color, 0x20 everything. The
     * initial -1 is replaced by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public SubscriptionsListItemBinding(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: 0 card view, 1 title, 2 label, 3 container, 4 description, and 5 and 6 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SubscriptionsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[5], (com.priridex.droid.common.ui.TextViewPlus) bindings[1], (com.priridex.droid.common.ui.TextViewPlus) bindings[2], (TextViewPlus) bindings[6]);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[3];
        this.container.setTag(null);
        this.descriptionView = (com.priridex.droid.common.ui.TextViewPlus) bindings[4];
        this.descriptionView.setTag(null);
        // Tags are cleared only on views that mapBindings found by tag. Slots 5 and 6 were found
        // by id.
        this.titleView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Sets bit 0x20 so that the first pass writes all five values.
        invalidateAll();
    }

    /**
     * Declared after the constructor, but as a final field it is still assigned there from slot 0.
     */
    @NonNull
    public final CardView cardView;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. A null for an int variable fails when it is unboxed.
        boolean variableSet = true;
        if (BindingVariables.label == variableId) {
            setLabel((String) variable);
        } else if (BindingVariables.title == variableId) {
            setTitle((String) variable);
        } else if (BindingVariables.description == variableId) {
            setDescription((String) variable);
        } else if (BindingVariables.visibility == variableId) {
            setVisibility((Integer) variable);
        } else if (BindingVariables.position == variableId) {
            setTextColor((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.label);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingVariables.description);
        super.requestRebind();
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingVariables.visibility);
        super.requestRebind();
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.position);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x20 already selects every branch.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = this.label;
        String title = this.title;
        String description = this.description;
        int visibility = this.visibility;
        int textColor = this.textColor;
        // Example: setTitle and setVisibility before one pass give flags 0x0A. Only 0x22 and 0x28
        // overlap it, so the title text and the container visibility change and the other three
        // views are left alone.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.container.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.labelView.setTextColor(textColor);
        }
    }

    // Views without binding expressions, mapped to their index in the bindings array
    static {
        // Runs at class initialisation, before any constructor passes sViewsWithIds to
        // mapBindings.
        sViewsWithIds.put(ReachViewIds.subscriptions_list_item_layout, 5);
        sViewsWithIds.put(ReachViewIds.text_view_zone_keyword, 6);
    }
}
