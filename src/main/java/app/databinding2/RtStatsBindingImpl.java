/*
 * Binds the text variable into titleView. Flag 0x1 marks a new text value and 0x2 means everything
 * is invalid; setText sets its bit and requests a rebind, and executeBindings writes the text when
 * either bit is set. No observables are registered.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;

import app.resources3.BindingVariables;
import app.resources3.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RtStatsBindingImpl extends RtStatsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 2 to 10; slot 0 is the root, and slot 1 is the title text view, which
        // is bound and has no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rt_card_view_2, 2);
        sViewsWithIds.put(ViewIds.rt_label_performance_duration, 3);
        sViewsWithIds.put(ViewIds.drop_down_1, 4);
        sViewsWithIds.put(ViewIds.rt_duration_switcher, 5);
        sViewsWithIds.put(ViewIds.rt_stat_recycler_view, 6);
        sViewsWithIds.put(ViewIds.rt_card_view_3, 7);
        sViewsWithIds.put(ViewIds.rt_filter_checked, 8);
        sViewsWithIds.put(ViewIds.rt_btn_filter, 9);
        sViewsWithIds.put(ViewIds.rt_group_stats, 10);
    }

    @NonNull
    public final LinearLayout rootContainer;

    public long mDirtyFlags = -1;

    public RtStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, the title text view and nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public RtStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ButtonPlus) bindings[9]
                , (CardView) bindings[2]
                , (CardView) bindings[7]
                , (View) bindings[5]
                , (ImageView) bindings[8]
                , (Group) bindings[10]
                , (TextViewPlus) bindings[3]
                , (TextViewPlus) bindings[1]
                , (RecyclerPlusView) bindings[6]
        );
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies in mask 0x3, so the first pass writes the title even while text is still
            // null.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the text id is accepted; any other id returns false.
        if (BindingVariables.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            // Bit 0x1 is ORed in, so an invalidate-all bit that is already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.text);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setText during the pass schedules
        // another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        // 0x3 covers both bits. Example: after setText("Weekly"), dirtyFlags is 0x1; 0x1 & 0x3 is
        // 1, so titleView shows the string.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, text);
        }
    }
}
