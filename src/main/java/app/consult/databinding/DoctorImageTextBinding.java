/*
 * Fills an empty-list view with a primary and a secondary text by implementing the abstract
 * setters of LayoutChatEmptyListViewBinding. Each setter stores its string, sets its own dirty bit
 * (1 for primary, 2 for secondary) and requests a rebind. invalidateAll sets bit 4, which counts
 * for both texts. executeBindings copies and clears the bits under the lock, then writes only the
 * text views whose bits were set.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.BR2;
import app.chat.ViewIds;

public class DoctorImageTextBinding extends LayoutChatEmptyListViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is found by id, into slot 3. Slot 0 is the root, and slots 1 and 2 are
        // the text views, which mapBindings fills without an id mapping.
        sViewsWithIds.put(ViewIds.img_doctor_chat, 3);
    }

    public DoctorImageTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DoctorImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryTextView.setTag(null);
        this.secondaryTextView.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 above with bit 4 so the first pass writes both texts.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;
        // Accepts only the primaryText and secondaryText ids; any other id returns false.
        if (BR2.primaryText == variableId) {
            this.setPrimaryText((String) value);
        } else if (BR2.secondaryText == variableId) {
            this.setSecondaryText((String) value);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setSecondaryText(@Nullable String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR2.secondaryText);
        super.requestRebind();
    }

    @Override
    public void setPrimaryText(@Nullable String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR2.primaryText);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        // Mask 6 is secondary bit 2 plus invalidation bit 4, and mask 5 below is primary bit 1
        // plus 4. Example: after only setPrimaryText, dirtyFlags is 1, so 1 & 5 = 1 updates the
        // primary view and 1 & 6 = 0 leaves the secondary view untouched.
        long secondaryTextDirtyFlags = dirtyFlags & 6L;
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.primaryTextView, primaryText);
        }

        if (secondaryTextDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.secondaryTextView, secondaryText);
        }
    }
}
