/*
 * Binds an add-note layout and pushes a note string into its comment text field. The constructor
 * maps the inflated tree into a five-slot array. It hands the id-mapped views to
 * AbstractAddNoteBinding, keeps the text field in slot 1 itself, and marks everything dirty.
 * setVariable or setNote stores the note, sets bit 0x1 and requests a rebind. executeBindings
 * later takes and clears the flags under the lock, then writes the note when bit 0x1 or the
 * full-refresh bit 0x2 is set.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources3.BindingVariables;

public class AddNoteBinding extends AbstractAddNoteBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slots 0 and 1 have no id entry; the constructor reads them as the root layout and the
        // comment text field.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(app.resources3.ViewIds.spacer_add_comment_layout, 2);
        viewsWithIds.put(app.resources3.ViewIds.rt_add_note_edit_text, 3);
        viewsWithIds.put(app.resources3.ViewIds.rt_add_note_submit, 4);
    }
    // views
    @NonNull
    public final com.priridex.droid.common.ui.EditTextPlus commentInput;

    // System internal ID which holds dirty flags
    public long dirtyFlags = -1L;

    public AddNoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 to 4: the root, the text field and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }


    public AddNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.priridex.droid.common.ui.TextInputLayoutPlus) bindings[3]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Clears the tag on each captured view; setRootTag then attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.commentInput = (com.priridex.droid.common.ui.EditTextPlus) bindings[1];
        this.commentInput.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass write the current note even if setNote was
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits instead of OR-ing them; executeBindings
                // tests both bits with the 0x3 mask, so the note is still written.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the note id is taken; any other id returns false. A non-String value would fail the
        // cast.
        if (BindingVariables.note == variableId) {
            setNote((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNote(@Nullable String Note) {
        this.note = Note;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Bit 0x1, set above, makes the next pass copy the note even when the full-refresh bit is
        // clear.
        notifyPropertyChanged(BindingVariables.note);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked block, so a setNote arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String note = this.note;
        // Example: after only setNote the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // set; with flags 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentInput, note);
        }
    }
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): null
    flag mapping end*/
}
