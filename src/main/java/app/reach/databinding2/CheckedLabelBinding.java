/*
 * Binds a title, subtitle, checked state and position onto a root layout that holds a label and a
 * checkable text view. Each setter stores its value, sets one bit of dirtyFlags under the object
 * lock and requests a rebind. executeBindings then snapshots and clears the bits and writes only
 * the values whose bit, or the full-rebind bit 16, is set.
 */
package app.reach.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.reach.BindingVariables;

import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public class CheckedLabelBinding extends ReachOptionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Bits: 1 title, 2 subtitle, 4 checked, 8 position, 16 everything. The initial -1 is replaced
     * by invalidateAll before the constructor returns.
     */
    public long dirtyFlags = -1L;

    public CheckedLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root LinearLayout, slot 1 the
        // checkable view and slot 2 the label. The second constructor casts by those indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CheckedLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextViewPlus) bindings[2], (CheckedTextViewPlus) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLabel.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout. A null for checked or position fails when it is unboxed.
        boolean variableSet = true;
        if (BindingVariables.titleText == variableId) {
            setTitle((String) variable);
        } else if (BindingVariables.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BindingVariables.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (BindingVariables.position == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String titleText) {
        this.mTitle = titleText;
        // The lock guards only dirtyFlags, so a setter racing with executeBindings either lands
        // before the snapshot or stays set for the next pass.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.titleText);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingVariables.checked);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingVariables.position);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 16 already selects every branch in
            // executeBindings.
            dirtyFlags = 16L;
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
        String titleText = this.mTitle;
        String subtitle = this.mSubtitle;
        boolean checked = this.mChecked;
        int position = this.mPosition;
        // Each mask pairs one setter bit with the full-rebind bit 0x10. Example: after setChecked
        // alone the flags are 4, so only 4 & 0x14 is non-zero and only the check state is written.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.titleLabel, subtitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.checkBox.setChecked(checked);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleLabel.setTextColor(position);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.checkBox, titleText);
        }
    }
}
