/*
 * Data binding for a conversation row that only maps views into fields. Its twelve slots come from
 * mapBindings and are handed to GuidelineGroupBaseBinding. There are no variables or observed
 * fields, so executeBindings just clears the dirty flag. invalidateAll and the constructor still
 * go through requestRebind, which keeps the usual binding life cycle.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.chat.ViewIds;

public class ConversationItemBinding extends GuidelineGroupBaseBinding {

    public static final IncludedLayouts includes = null;

    /**
     * Maps view ids to slot indices 1 to 11 in the array that mapBindings fills; slot 0 is the
     * root layout, so the array size passed is 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.left_guideline, 1);
        sViewsWithIds.put(ViewIds.right_guideline, 2);
        sViewsWithIds.put(ViewIds.top_guideline, 3);
        sViewsWithIds.put(ViewIds.bottom_guideline, 4);
        sViewsWithIds.put(ViewIds.txt_name_init_letter, 5);
        sViewsWithIds.put(ViewIds.start_group, 6);
        sViewsWithIds.put(ViewIds.txt_name, 7);
        sViewsWithIds.put(ViewIds.txt_date, 8);
        sViewsWithIds.put(ViewIds.txt_days_left, 9);
        sViewsWithIds.put(ViewIds.txt_message, 10);
        sViewsWithIds.put(ViewIds.bottom_view, 11);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public ConversationItemBinding(@NonNull DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }

    public ConversationItemBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Local field count is 0 because nothing is observed. The slot indices here must stay in
        // step with sViewsWithIds; changing one side alone puts a view into the wrong field or
        // fails with ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (android.view.View) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Group) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used on the root layout, then setRootTag ties this binding to
        // the root view before the first invalidation.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because executeBindings has nothing to recompute;
            // hasPendingBindings reports it until the next pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
