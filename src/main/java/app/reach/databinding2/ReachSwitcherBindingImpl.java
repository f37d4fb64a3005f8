/*
 * Shows a ReachDetailSelector in the switcher card. setViewModel stores the selector and marks bit
 * 1, and invalidateAll marks bit 2. When either bit is set, executeBindings writes the selector's
 * status and status colour into the title view and its title into the subtitle view. No observable
 * fields are registered, so the card updates only when a selector is set again or the binding is
 * invalidated.
 */
package app.reach.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.reach.BindingVariables;
import app.reach.databinding.ReachViewIds;
import app.reach.detail.ReachDetailSelector;

import com.priridex.droid.common.ui.TextViewPlus;

import androidx.databinding.DataBindingComponent;

public class ReachSwitcherBindingImpl extends ReachSwitcherBinding {

    /**
     * There are no includes here. mapBindings fills 5 slots, and the ids put the switcher layout
     * in slot 3 and the arrow in slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ReachViewIds.reach_detail_subscription_switcher, 3);
        sViewsWithIds.put(ReachViewIds.image_view_clinic_down_arrow, 4);
    }

    public final CardView cardView;
    public final TextViewPlus subtitleText;
    public long dirtyFlags = ~0;

    public ReachSwitcherBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    public ReachSwitcherBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The local field count is 0, matching onFieldChange always returning false. Slot 2 is the
        // title text, 1 the subtitle and 0 the card root.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (LinearLayout) bindings[3],
                (TextViewPlus) bindings[2]);

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        this.subtitleText = (TextViewPlus) bindings[1];
        this.subtitleText.setTag(null);

        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReachDetailSelector viewModel = mViewModel;
        String subtitle = null;
        // Without a selector both strings stay null and the colour stays 0.
        int statusColor = 0;
        String title = null;

        // 3 is bits 1 and 2, so either a new selector or a full invalidation reads and writes all
        // three values.
        if ((dirtyFlags & 3L) != 0L) {

            // read viewModel != null ? viewModel.status : null
            title = (viewModel != null) ? viewModel.getStatus() : null;
            // read viewModel != null ? viewModel.title : null
            subtitle = (viewModel != null) ? viewModel.getTitle() : null;
            // read viewModel != null ? viewModel.statusColor : 0
            statusColor = (viewModel != null) ? viewModel.getStatusColor() : 0;
        }
        // batch finished
        if ((dirtyFlags & 3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setTextColor(statusColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Responds to the selector variable id, not viewModel; any other id returns false.
        if (BindingVariables.selector == variableId) {
            setViewModel((ReachDetailSelector) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ReachDetailSelector viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.selector);
        super.requestRebind();
    }
}
