/*
 * Two-way binding between the notes EditTextPlus and the ProvisionalDiagnosisViewModel's notes
 * LiveData. Setting the model or invalidating ORs or sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears those bits, re-registers the notes LiveData as
 * observed field 0 and copies its value into the text. On a full invalidate it also attaches the
 * watcher whose listener writes edits back. LiveData updates arrive through onFieldChange, which
 * marks bit 0 for the next pass.
 */
package app.prescription.summary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.prescription.BR;
import app.prescription.ViewIds;
import app.prescription.injection.provisionaldiagnosis.viewmodel.ProvisionalDiagnosisViewModel;

public class PrescriptionDetailBindingImpl extends PrescriptionDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array read by the constructor: 2 is the close button,
     * 3 the label, 4 save, and 5 add more.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.btn_close, 2);
        sViewsWithIds.put(ViewIds.tv_label_pd, 3);
        sViewsWithIds.put(ViewIds.btn_save_pd, 4);
        sViewsWithIds.put(ViewIds.btn_save_add_more, 5);
    }
    public final ConstraintLayout rootLayout;
    public InverseBindingListener inverseBindingListener;

    public PrescriptionDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PrescriptionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the notes LiveData, registered under id 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ButtonPlus) bindings[5]
            , (ButtonPlus) bindings[4]
            , (EditTextPlus) bindings[1]
            , (TextViewPlus) bindings[3]
            );
        // Clears the binding tag that mapBindings used to locate the view.
        this.editText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Writes the edited text back into the view model's notes.
        inverseBindingListener = new InverseBindingListener(){
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
                boolean viewModelJavaLangObjectNull = false;
                ProvisionalDiagnosisViewModel viewModel = mViewModel;
                MutableLiveData<String> viewModelNotes = null;
                // Edits made before a model is set, or while getNotes returns null, are dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelNotes = viewModel.getNotes();

                    boolean viewModelNotesJavaLangObjectNull = false;

                    viewModelNotesJavaLangObjectNull = (viewModelNotes) != (null);
                    if (viewModelNotesJavaLangObjectNull) {

                        viewModelNotes.setValue(callbackArg_0);
                    }
                    }
                }
            };
        // Starts at 0x4, so the first executeBindings both sets the text and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone is enough because the 0x7 check in
                // executeBindings includes it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProvisionalDiagnosisViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProvisionalDiagnosisViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings fetch the notes LiveData again from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeViewModelNotes(MutableLiveData<String> viewModelNotes, int fieldId) {
        // Only a whole-value change (BR._all), the id LiveData reports, marks the notes dirty; any
        // other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the notes LiveData, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelNotes((MutableLiveData) object, fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so changes that arrive during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNotesGetValue = null;
        LiveData<java.lang.String> viewModelNotes = null;
        ProvisionalDiagnosisViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelNotes = viewModel.getNotes();
                }
            // With no model this passes null, which drops any LiveData observed before.
            updateLiveDataRegistration(0, viewModelNotes);

            if (viewModelNotes != null) {
                viewModelNotesGetValue = viewModelNotes.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, after setViewModel dirtyFlags is 0x2; 0x2 & 0x7 is nonzero, so the text
            // is refreshed, but 0x2 & 0x4 is zero, so the watcher is not attached again.
            TextViewBindingAdapter.setText(this.editText, viewModelNotesGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidate, so the watcher is installed once rather than on
            // every change to the notes.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, inverseBindingListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notes
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
