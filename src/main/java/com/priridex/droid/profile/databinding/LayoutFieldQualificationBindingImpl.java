/*
 * Keeps an education text field in step with a QualificationFieldViewModel. The model's
 * educationDetail, educationDetailError and viewId observables drive the edit text's text, the
 * layout's error and the layout's id. It uses the same dirty-bit scheme as the location binding:
 * onFieldChange sets bit 1 shifted left by the slot, and executeBindings takes and clears the
 * bits, then re-binds only what they select. The slot order differs here: the view model sits in
 * slot 3 and the error in slot 0, so its masks differ as well.
 */
package com.priridex.droid.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priridex.droid.profile.BR;

public class LayoutFieldQualificationBindingImpl extends LayoutFieldQualificationBinding {

    /**
     * Both null: mapBindings gets no included layouts and no id-to-index table.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // status bit map
    private long mDirtyFlags = -1L;

    public LayoutFieldQualificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the TextInputLayoutPlus root and index 1 is the
        // EditTextPlus.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFieldQualificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four slots: 0 educationDetailError, 1 viewId, 2 educationDetail, 3 the view model.
        super(bindingComponent, root, 4
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[1]
            , (com.priridex.droid.common.ui.TextInputLayoutPlus) bindings[0]
            );
        this.etEducation.setTag(null);
        this.tilEditEducation.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first bind pass fills both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in 0x19, 0x1a and 0x1c, so this single bit forces all three
                // values to be re-read and re-bound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has cleared every pending bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.qualificationFieldViewModel == variableId) {
            setQualificationFieldViewModel((com.priridex.droid.profile.common.fields.QualificationFieldViewModel) variable);
        }
        else {
            // Unknown variable ids are rejected with false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQualificationFieldViewModel(@Nullable com.priridex.droid.profile.common.fields.QualificationFieldViewModel QualificationFieldViewModel) {
        // The model is registered in slot 3 here, unlike the location binding, which uses slot 0.
        updateRegistration(3, QualificationFieldViewModel);
        this.mQualificationFieldViewModel = QualificationFieldViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks 0x19, 0x1a and 0x1c, so every value is read again from
            // the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.qualificationFieldViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts object to the type registered in that slot by executeBindings or
        // setQualificationFieldViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeQualificationFieldViewModelEducationDetailError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeQualificationFieldViewModelViewId((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 2 :
                return onChangeQualificationFieldViewModelEducationDetail((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeQualificationFieldViewModel((com.priridex.droid.profile.common.fields.QualificationFieldViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQualificationFieldViewModelEducationDetailError(com.priridex.droid.common.databinding.BindableString QualificationFieldViewModelEducationDetailError, int fieldId) {
        // Only BR._all sets the bit. Other fieldIds return false and leave the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQualificationFieldViewModelViewId(com.priridex.droid.common.databinding.BindableInteger QualificationFieldViewModelViewId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQualificationFieldViewModelEducationDetail(com.priridex.droid.common.databinding.BindableString QualificationFieldViewModelEducationDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQualificationFieldViewModel(com.priridex.droid.profile.common.fields.QualificationFieldViewModel QualificationFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Masks combine the full-invalidation bit 0x10, the model bit 0x8 and one slot bit:
            // 0x19 for the error, 0x1a for viewId and 0x1c for educationDetail. Example: only
            // viewId changes, giving flags 0x2. Then 0x2 & 0x1a is nonzero while 0x2 & 0x19 and
            // 0x2 & 0x1c are zero, so only bindId runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableString qualificationFieldViewModelEducationDetailErrorGet = null;
        com.priridex.droid.common.databinding.BindableInteger qualificationFieldViewModelViewId = null;
        com.priridex.droid.common.databinding.BindableString qualificationFieldViewModelEducationDetail = null;
        com.priridex.droid.profile.common.fields.QualificationFieldViewModel qualificationFieldViewModel = mQualificationFieldViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // read qualificationFieldViewModel.educationDetailError
                    qualificationFieldViewModelEducationDetailErrorGet = qualificationFieldViewModel != null ? qualificationFieldViewModel.getEducationDetailError() : null;
                // Re-attaches slot 0 to the error object just read, so later changes to it mark
                // bit 0x1.
                updateRegistration(0, qualificationFieldViewModelEducationDetailErrorGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read qualificationFieldViewModel.viewId
                    qualificationFieldViewModelViewId = qualificationFieldViewModel != null ? qualificationFieldViewModel.getViewId() : null;
                updateRegistration(1, qualificationFieldViewModelViewId);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read qualificationFieldViewModel.educationDetail
                    qualificationFieldViewModelEducationDetail = qualificationFieldViewModel != null ? qualificationFieldViewModel.getEducationDetail() : null;
                updateRegistration(2, qualificationFieldViewModelEducationDetail);
            }
        }
        // Uses the same mask as the read, so the value bound is the one just read, possibly null
        // if the model is null.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etEducation, qualificationFieldViewModelEducationDetail);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilEditEducation, qualificationFieldViewModelEducationDetailErrorGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindId(this.tilEditEducation, qualificationFieldViewModelViewId);
        }
    }
}
