/*
 * Binds the diagnostic test form: a label shows the view model's title, and an edit field shows
 * the subtitle and writes edits back to it. The view model and both LiveData values are tracked as
 * bits in mDirtyFlags: 0x1 means the title changed, 0x2 the subtitle changed, 0x4 the view model
 * was replaced and 0x8 a full invalidate. onFieldChange and setViewModel set bits under this
 * object's lock. executeBindings takes and clears the bits in one step, reads only the LiveData
 * whose bits are set and writes the matching views. notesChangeListener carries edits from the
 * field back into the subtitle LiveData.
 */
package app.prescription.summary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.prescription.injection.dx.viewmodel.DiagnosticTestViewModel;
import app.resources2.BindingConstants;
import app.resources2.ViewIds;
import app.ui.binding.ToolbarWithActionBinding;

public class TestFormBinding extends TestFormBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total: 0 is the root, 1 the test-name label, 2 the notes field, and 3 to 8
        // come from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.layout_toolbar, 3);
        sViewsWithIds.put(ViewIds.tv_label_test_name, 4);
        sViewsWithIds.put(ViewIds.divider, 5);
        sViewsWithIds.put(ViewIds.tv_label_test_notes, 6);
        sViewsWithIds.put(ViewIds.btn_save_test, 7);
        sViewsWithIds.put(ViewIds.btn_save_add_more, 8);
    }
    // views
    public final ConstraintLayout rootLayout;

    /**
     * All bits are set at creation; the constructor's invalidateAll then leaves only 0x8, which
     * still selects every update in executeBindings.
     */
    public long mDirtyFlags = -1L;

    public TestFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public TestFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slots 0 and 1, which executeBindings ties to the title
        // and subtitle LiveData.
        super(bindingComponent, root, 2
                , (ButtonPlus) bindings[8]
                , (ButtonPlus) bindings[7]
                , (View) bindings[5]
                , (EditTextPlus) bindings[2]
                , (bindings[3] != null) ? ToolbarWithActionBinding.bind((View) bindings[3]) : null
                , (TextViewPlus) bindings[4]
                , (TextViewPlus) bindings[6]
                , (TextViewPlus) bindings[1]
        );
        this.etTestNotes.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabelTestName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit: it is part of both masks 0xd and 0xe, and on its own it
            // selects the text-watcher setup.
            mDirtyFlags = 8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingConstants.diagnosticViewModelId == variableId) {
            setViewModel((DiagnosticTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DiagnosticTestViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: with no other bits set, the flags become 0x4. 0x4 & 0xd and 0x4 & 0xe are
            // both nonzero, so the next executeBindings rereads the title and the subtitle. 0x4 &
            // 0x8 is zero, so the watcher is not attached again.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingConstants.diagnosticViewModelId);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one tied to the title LiveData by updateLiveDataRegistration(0,
                // ...); the handler marks bit 0x1.
                return onNameChanged((LiveData<String>) object, fieldId);
            case 1 :
                // Slot 1 holds the subtitle LiveData, which the listener below also reads as
                // MutableLiveData.
                return onNotesChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onNameChanged(LiveData<String> viewModelName, int fieldId) {
        // Only anyFieldId marks the title dirty; any other field ID returns false and causes no
        // rebind.
        if (fieldId == BindingConstants.anyFieldId) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNotesChanged(androidx.lifecycle.MutableLiveData<String> viewModelSubtitle, int fieldId) {
        if (fieldId == BindingConstants.anyFieldId) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside one lock, so a change that arrives during
            // the update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelSubtitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        DiagnosticTestViewModel viewModel = this.viewModel;

        // 0xf covers all four bits; if none is set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Moves slot 0's observer to the current title LiveData; passing null clears the
                // slot, so the old view model's title is no longer observed.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // A null view model or null LiveData leaves the text null, so the label is
                    // cleared instead of keeping stale text.
                    viewModelNameGet = viewModelTitle.getValue();
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 together: a subtitle change, a new view model or a full
            // refresh.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(1, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text already matches, so an
            // edit that comes back through the subtitle does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTestNotes, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh (0x8), so the watcher is set once rather than on
            // every subtitle change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTestNotes, null, null, null, notesChangeListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8 together: a title change, a new view model or a full
            // refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelTestName, viewModelNameGet);
        }
    }
    /**
     * Runs when the notes field's text changes; it reads that text and sets it on the subtitle
     * LiveData.
     */
    public androidx.databinding.InverseBindingListener notesChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited notes text back into viewModel.subtitle
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTestNotes);
            DiagnosticTestViewModel viewModel = TestFormBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNotes = null;

            // With a null view model or a null subtitle LiveData, the edit is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNotes = viewModel.getSubtitle();

                boolean viewModelNotesJavaLangObjectNull = false;
                viewModelNotesJavaLangObjectNull = (viewModelNotes) != (null);
                if (viewModelNotesJavaLangObjectNull) {

                    viewModelNotes.setValue(callbackArg_0);
                }
            }
        }
    };

}
