/*
 * Binds a MultiSpecialityFieldViewModel to a two-view layout: a TextInputLayoutPlus root and the
 * edit text inside it. The model sits in observer slot 2, and its viewId, specialisation and
 * specialisationError properties sit in slots 0, 1 and 3. A whole-object change on any of them
 * sets bit 1<<slot in mDirtyFlags and requests a rebind. executeBindings takes the flags under the
 * lock, re-reads and re-registers only the properties whose masks match, then writes the edit
 * text's text and the root's error and id. Bit 0x10 comes only from invalidateAll and is in every
 * mask.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.profile.BR;

public class LayoutFieldSpecialityBindingImpl extends LayoutFieldSpecialityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.priridex.droid.common.ui.TextInputLayoutPlus mboundView0;

    public LayoutFieldSpecialityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the mapped view array: index 0 is the TextInputLayoutPlus root and
        // index 1 the edit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFieldSpecialityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves observer slots 0 to 3, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[1]
            );
        this.addSpecialityEdittext.setTag(null);
        this.mboundView0 = (com.priridex.droid.common.ui.TextInputLayoutPlus) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 replaces the all-ones initial value and is part of masks 0x15, 0x16 and 0x1c,
            // so a full invalidation refreshes all three properties.
            mDirtyFlags = 0x10L;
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
        // Only this variable id is accepted; any other id returns false, and a value of the wrong
        // type fails at the cast.
        if (BR.specialityFieldViewModel == variableId) {
            setSpecialityFieldViewModel((com.priridex.droid.profile.common.fields.MultiSpecialityFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialityFieldViewModel(@Nullable com.priridex.droid.profile.common.fields.MultiSpecialityFieldViewModel SpecialityFieldViewModel) {
        // Here the model uses slot 2 and bit 0x4, unlike the registration binding's slot 1; 0x4 is
        // in all three property masks, so a new model, or null, re-reads every property.
        updateRegistration(2, SpecialityFieldViewModel);
        this.mSpecialityFieldViewModel = SpecialityFieldViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.specialityFieldViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n set up in executeBindings or the setter arrives here and sets bit 1<<n; a true
        // result asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSpecialityFieldViewModelViewId((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 1 :
                return onChangeSpecialityFieldViewModelSpecialisation((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeSpecialityFieldViewModel((com.priridex.droid.profile.common.fields.MultiSpecialityFieldViewModel) object, fieldId);
            case 3 :
                return onChangeSpecialityFieldViewModelSpecialisationError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpecialityFieldViewModelViewId(com.priridex.droid.common.databinding.BindableInteger SpecialityFieldViewModelViewId, int fieldId) {
        // Only BR._all, a whole-object change, sets the bit; notifications naming a specific
        // property id return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialityFieldViewModelSpecialisation(com.priridex.droid.common.databinding.BindableString SpecialityFieldViewModelSpecialisation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialityFieldViewModel(com.priridex.droid.profile.common.fields.MultiSpecialityFieldViewModel SpecialityFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialityFieldViewModelSpecialisationError(com.priridex.droid.common.databinding.BindableString SpecialityFieldViewModelSpecialisationError, int fieldId) {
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
        // Taking and clearing in one locked step keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.profile.common.fields.MultiSpecialityFieldViewModel specialityFieldViewModel = mSpecialityFieldViewModel;
        com.priridex.droid.common.databinding.BindableInteger specialityFieldViewModelViewId = null;
        com.priridex.droid.common.databinding.BindableString specialityFieldViewModelSpecialisation = null;
        com.priridex.droid.common.databinding.BindableString specialityFieldViewModelSpecialisationError = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 is 0x10 (invalidate), 0x04 (model) and 0x01 (viewId). A specialisation change
            // alone gives dirtyFlags 0x2, so only the 0x16 block matches and only the edit text is
            // rebound, leaving id and error untouched.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (specialityFieldViewModel != null) {
                        // read specialityFieldViewModel.viewId
                        specialityFieldViewModelViewId = specialityFieldViewModel.getViewId();
                    }
                // Re-registering keeps slot 0 on whatever BindableInteger the model holds now.
                updateRegistration(0, specialityFieldViewModelViewId);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (specialityFieldViewModel != null) {
                        // read specialityFieldViewModel.specialisation
                        specialityFieldViewModelSpecialisation = specialityFieldViewModel.getSpecialisation();
                    }
                updateRegistration(1, specialityFieldViewModelSpecialisation);
            }
            // 0x1c is 0x10, 0x08 (specialisationError) and 0x04.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (specialityFieldViewModel != null) {
                        // read specialityFieldViewModel.specialisationError
                        specialityFieldViewModelSpecialisationError = specialityFieldViewModel.getSpecialisationError();
                    }
                updateRegistration(3, specialityFieldViewModelSpecialisationError);
            }
        }
        // Each write uses the same mask as its read block, so a view is written only with a
        // freshly read value.
        if ((dirtyFlags & 0x16L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.addSpecialityEdittext, specialityFieldViewModelSpecialisation);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The root receives both the error and the id, under independent masks 0x1c and 0x15.
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.mboundView0, specialityFieldViewModelSpecialisationError);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindId(this.mboundView0, specialityFieldViewModelViewId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): specialityFieldViewModel.viewId
        flag 1 (0x2L): specialityFieldViewModel.specialisation
        flag 2 (0x4L): specialityFieldViewModel
        flag 3 (0x8L): specialityFieldViewModel.specialisationError
        flag 4 (0x10L): null
    */
}
