/*
 * Shows a title and a subtitle string in two text views of a constraint layout that also holds
 * guidelines, a group and an arrow image, all mapped through ChatHeaderBinding. There are no
 * observed fields: setTitle and setSubtitle store plain strings, and each sets its own dirty bit.
 * executeBindings writes only the text views whose own bit, or the full-invalidate bit, is set.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.BR2;
import app.chat.ViewIds;

public class GuidelineArrowBinding extends ChatHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the guidelines, the group and the arrow image are found by id, at slots 3 to 8.
        // Slots 0 to 2 are the root and the two text views, found through binding tags, which
        // makes nine slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.left_guideline, 3);
        sViewsWithIds.put(ViewIds.right_guideline, 4);
        sViewsWithIds.put(ViewIds.top_guideline, 5);
        sViewsWithIds.put(ViewIds.bottom_guideline, 6);
        sViewsWithIds.put(ViewIds.start_group, 7);
        sViewsWithIds.put(ViewIds.img_arrow, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GuidelineArrowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public GuidelineArrowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidate bit shared by both text masks: 0x6 for the title
                // and 0x5 for the subtitle.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the subtitle and title ids are taken, and a value that is not a String fails its
        // cast with a ClassCastException.
        if (BR2.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR2.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitleText = Subtitle;
        synchronized(this) {
            // Bit 0x1 lies only in the subtitle mask 0x5, so the title view is not rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.subtitle);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.titleText = Title;
        synchronized(this) {
            // Bit 0x2 lies only in the title mask 0x6, so setTitle("Chats") followed by a pass
            // updates the title view and leaves the subtitle untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.title);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Plain String variables are not observed, so no local field ever reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock keeps any setter call made during this pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Subtitle = this.subtitleText;
        java.lang.String titleTextJavaLangStringNull = this.titleText;
        long dirtyFlagsAny = dirtyFlags & 0x5L;
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleTextJavaLangStringNull);
        }
        if (dirtyFlagsAny != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, Subtitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
