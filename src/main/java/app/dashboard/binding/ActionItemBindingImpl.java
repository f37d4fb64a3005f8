/*
 * Fills an action item layout from ReportsEmptyStateDetails: the label shows the empty message,
 * the button is shown only when a retry is offered, and the whole layout is shown only when there
 * is no content. setActionItem and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and pushes the values
 * into the views. Every read and write of mDirtyFlags happens inside a synchronized block.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reports.di.ReportsEmptyStateDetails;
import com.priridex.droid.R;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public class ActionItemBindingImpl extends ActionItemBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guideline has no binding tag, so its view id tells mapBindings to place it at index
        // 3 of the bindings array.
        sViewsWithIds.put(R.id.guideline, 3);
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root, 1 the label, 2 the button and 3 the guideline, so the array size of
        // 4 must match that layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ButtonPlus) bindings[2]
                , (TextViewPlus) bindings[1]
                , (Guideline) bindings[3]
        );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.actionButton.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x2 is the full-refresh bit, while setActionItem adds
            // 0x1 for a new item. executeBindings reacts to either one through the 0x3 mask.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 122 is this binding's variable id for actionItem and is also the id announced by
        // notifyPropertyChanged. Any other id is reported as not handled.
        if (122 == variableId) {
            setActionItem((ReportsEmptyStateDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActionItem(@Nullable ReportsEmptyStateDetails actionItem) {
        this.actionItem = actionItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(122);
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
            // Copying and zeroing under the lock means a change that arrives mid-pass sets a fresh
            // bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String actionItemEmptyMessage = null;
        int rootLayoutVisibility = 0;
        boolean actionItemShowNoContent = false;
        ReportsEmptyStateDetails actionItem = this.actionItem;
        int actionButtonVisibility = 0;
        boolean actionItemShowRetryButton = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null actionItem the message stays null and both flags stay false, so the
            // label is cleared and both the button and the whole layout become GONE.
            if (actionItem != null) {
                // read actionItem.emptyMessage
                actionItemEmptyMessage = actionItem.getEmptyMessage();
                // read actionItem.showRetryButton
                actionItemShowRetryButton = actionItem.getShowRetryButton();
                // read actionItem.showNoContent
                actionItemShowNoContent = actionItem.getShowNoContent();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (actionItemShowRetryButton) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (actionItemShowNoContent) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read actionItem.showRetryButton ? View.VISIBLE : View.GONE
            actionButtonVisibility = actionItemShowRetryButton ? View.VISIBLE : View.GONE;
            // read actionItem.showNoContent ? View.VISIBLE : View.GONE
            rootLayoutVisibility = actionItemShowNoContent ? View.VISIBLE : View.GONE;
        }
        // Example: showRetryButton true and showNoContent false give the button VISIBLE but the
        // root layout GONE, so nothing is seen.
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionButton.setVisibility(actionButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, actionItemEmptyMessage);
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
    }
}
