/*
 * Binds the doctor profile edit layout to an EditDoctorProfileViewModel and forwards its field
 * view models to the included layouts. The root LinearLayout includes a toolbar binding. An inner
 * LinearLayout includes seven field bindings and sits with a scroll view. Setting the view model
 * marks a dirty bit and requests a rebind. executeBindings then reads each field view model,
 * registers an observer on it, passes it to the matching include, and runs every include's pending
 * bindings. The long mask mDirtyFlags, always accessed while synchronized on this, holds one bit
 * per observed object plus a full-invalidate bit. Invalidation, pending checks and the lifecycle
 * owner are forwarded to every include.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.ToolbarWithButtonWithDataBindingBinding;
import com.priridex.droid.profile.BR;
import com.priridex.droid.profile.common.fields.CityFieldViewModel;
import com.priridex.droid.profile.common.fields.GenderFieldViewModel;
import com.priridex.droid.profile.common.fields.MultiSpecialityFieldViewModel;
import com.priridex.droid.profile.common.fields.QualificationFieldViewModel;
import com.priridex.droid.profile.common.fields.RegistrationFieldViewModel;
import com.priridex.droid.profile.common.fields.TextFieldViewModel;
import com.priridex.droid.profile.edit.doctormvvm.viewmodel.EditDoctorProfileViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

/**
 * Data binding implementation for Fragment editing doctor profile.
 */

public class FragmentClaimDoctorEditBindingImpl extends FragmentClaimDoctorEditBinding {

    /**
     * Index 0 (root) includes the toolbar at slot 2. Index 1 (inner layout) includes seven field
     * layouts at slots 3 to 9, in the order given; the text field layout is used twice, at slots 3
     * and 9. The size 11 matches the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"toolbar_with_button_with_data_binding"}
                , new int[]{2}, new int[]{R.layout.toolbar_with_button_with_data_binding});
        sIncludes.setIncludes(1
                , new String[]{"layout_field_text", "layout_field_city", "layout_field_speciality",
                        "layout_field_gender", "layout_field_qualification", "layout_field_registration",
                        "layout_field_text"}
                , new int[]{3, 4, 5, 6, 7, 8, 9}
                , new int[]{com.priridex.droid.R.layout.layout_field_text
                        , com.priridex.droid.R.layout.layout_field_city
                        , com.priridex.droid.R.layout.layout_field_speciality
                        , com.priridex.droid.R.layout.layout_field_gender
                        , com.priridex.droid.R.layout.layout_field_qualification
                        , com.priridex.droid.R.layout.layout_field_registration
                        , com.priridex.droid.R.layout.layout_field_text});
        // Only the scroll view is found by id; it lands in slot 10 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.priridex.droid.R.id.scroll_vw, 10);
    }

    private final ToolbarWithButtonWithDataBindingBinding mboundView0;
    private final LinearLayout mboundView01;
    private final LinearLayout mboundView1;
    private final LayoutFieldTextBinding mboundView11;
    private final LayoutFieldTextBinding mboundView12;
    /**
     * Bits 0x1 to 0x1000 match local field ids 0 to 12 (bit = 1 << id), and 0x2000 means
     * everything is invalid. Starting at -1 sets every bit before the constructor's invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;

    public FragmentClaimDoctorEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated tree once, using the include and id tables, to fill an 11-slot array
        // that the private constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private FragmentClaimDoctorEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot map: 0 root layout, 1 inner layout, 2 toolbar, 3 and 9 text fields, 4 city, 5
        // speciality, 6 gender, 7 qualification, 8 registration, 10 scroll view. The 13 is the
        // local field count and must cover ids 0 to 12 used in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 13, (LayoutFieldCityBinding) bindings[4]
                , (LayoutFieldGenderBinding) bindings[6]
                , (LayoutFieldQualificationBinding) bindings[7]
                , (LayoutFieldRegistrationBinding) bindings[8]
                , (LayoutFieldSpecialityBinding) bindings[5]
                , (ScrollView) bindings[10]
        );
        // Each include is marked as contained by this binding. The two text includes and the
        // toolbar are kept in private fields below.
        setContainedBinding(this.layoutFieldCity);
        setContainedBinding(this.layoutFieldGender);
        setContainedBinding(this.layoutFieldQualification);
        setContainedBinding(this.layoutFieldRegistration);
        setContainedBinding(this.layoutFieldSpeciality);
        this.mboundView0 = (ToolbarWithButtonWithDataBindingBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // The tags that mapBindings used to locate the two LinearLayouts are cleared once the
        // views are held in fields.
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutFieldTextBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (LayoutFieldTextBinding) bindings[9];
        setContainedBinding(this.mboundView12);
        setRootTag(root);
        // Forces the first executeBindings to take every branch, so the includes receive their
        // view models.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not OR-ed, because 0x2000 is part of every read mask in
            // executeBindings and so covers each single-field bit.
            mDirtyFlags = 0x2000L;
        }
        // The includes are invalidated as well, and one rebind is then scheduled for the whole
        // tree.
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        layoutFieldCity.invalidateAll();
        layoutFieldSpeciality.invalidateAll();
        layoutFieldGender.invalidateAll();
        layoutFieldQualification.invalidateAll();
        layoutFieldRegistration.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock, then each include in turn outside it;
        // returns false only when all are clean.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (layoutFieldCity.hasPendingBindings()) {
            return true;
        }
        if (layoutFieldSpeciality.hasPendingBindings()) {
            return true;
        }
        if (layoutFieldGender.hasPendingBindings()) {
            return true;
        }
        if (layoutFieldQualification.hasPendingBindings()) {
            return true;
        }
        if (layoutFieldRegistration.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every include so all nested bindings observe with one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        layoutFieldCity.setLifecycleOwner(lifecycleOwner);
        layoutFieldSpeciality.setLifecycleOwner(lifecycleOwner);
        layoutFieldGender.setLifecycleOwner(lifecycleOwner);
        layoutFieldQualification.setLifecycleOwner(lifecycleOwner);
        layoutFieldRegistration.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. Ids 1, 2, 3, 5, 6, 7 and 10 are the
        // field view models registered in executeBindings, id 12 is the main view model, and ids
        // 0, 4, 8, 9 and 11 are routed to the included-layout handlers. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutFieldGender((LayoutFieldGenderBinding) object, fieldId);
            case 1:
                return onChangeEditDoctorProfileViewModelNameFieldViewModel((TextFieldViewModel) object, fieldId);
            case 2:
                return onChangeEditDoctorProfileViewModelCityFieldViewModel((CityFieldViewModel) object, fieldId);
            case 3:
                return onChangeEditDoctorProfileViewModelGenderFieldViewModel((GenderFieldViewModel) object, fieldId);
            case 4:
                return onChangeLayoutFieldQualification((LayoutFieldQualificationBinding) object, fieldId);
            case 5:
                return onChangeEditDoctorProfileViewModelMultiSpecialityFieldViewModel((MultiSpecialityFieldViewModel) object, fieldId);
            case 6:
                return onChangeEditDoctorProfileViewModelRegistrationFieldViewModel((RegistrationFieldViewModel) object, fieldId);
            case 7:
                return onChangeEditDoctorProfileViewModelExperienceFieldViewModel((TextFieldViewModel) object, fieldId);
            case 8:
                return onChangeLayoutFieldSpeciality((LayoutFieldSpecialityBinding) object, fieldId);
            case 9:
                return onChangeLayoutFieldCity((LayoutFieldCityBinding) object, fieldId);
            case 10:
                return onChangeEditDoctorProfileViewModelQualificationFieldViewModel((QualificationFieldViewModel) object, fieldId);
            case 11:
                return onChangeLayoutFieldRegistration((LayoutFieldRegistrationBinding) object, fieldId);
            case 12:
                return onChangeEditDoctorProfileViewModel((EditDoctorProfileViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Records a change only when the whole object is reported changed (BR._all); any
     * single-property id returns false and leaves the flags alone. Bit 0x1 is outside the 0x34ee
     * read mask, so it triggers no re-read, only the unconditional include passes.
     */
    private boolean onChangeLayoutFieldGender(LayoutFieldGenderBinding LayoutFieldGender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 takes the 0x3002 branch: the name field is re-read and rebound to the first text
     * include.
     */
    private boolean onChangeEditDoctorProfileViewModelNameFieldViewModel(TextFieldViewModel editDoctorProfileViewModelNameFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 takes the 0x3004 branch: the city field is re-read and passed to the city include.
     */
    private boolean onChangeEditDoctorProfileViewModelCityFieldViewModel(CityFieldViewModel editDoctorProfileViewModelCityFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 takes the 0x3008 branch: the gender field is re-read and passed to the gender
     * include.
     */
    private boolean onChangeEditDoctorProfileViewModelGenderFieldViewModel(GenderFieldViewModel editDoctorProfileViewModelGenderFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is not in 0x34ee, so no view model is re-read for it.
     */
    private boolean onChangeLayoutFieldQualification(LayoutFieldQualificationBinding LayoutFieldQualification, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 takes the 0x3020 branch: the speciality field is re-read and passed to the
     * speciality include.
     */
    private boolean onChangeEditDoctorProfileViewModelMultiSpecialityFieldViewModel(MultiSpecialityFieldViewModel editDoctorProfileViewModelMultiSpecialityFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 takes the 0x3040 branch: the registration field is re-read and passed to the
     * registration include.
     */
    private boolean onChangeEditDoctorProfileViewModelRegistrationFieldViewModel(RegistrationFieldViewModel editDoctorProfileViewModelRegistrationFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 takes the 0x3080 branch: the experience field is re-read and rebound to the second
     * text include (slot 9).
     */
    private boolean onChangeEditDoctorProfileViewModelExperienceFieldViewModel(TextFieldViewModel editDoctorProfileViewModelExperienceFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 is outside every read mask, like the other included-layout bits.
     */
    private boolean onChangeLayoutFieldSpeciality(LayoutFieldSpecialityBinding LayoutFieldSpeciality, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 is outside every read mask, like the other included-layout bits.
     */
    private boolean onChangeLayoutFieldCity(LayoutFieldCityBinding LayoutFieldCity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 takes the 0x3400 branch: the qualification field is re-read and passed to the
     * qualification include.
     */
    private boolean onChangeEditDoctorProfileViewModelQualificationFieldViewModel(QualificationFieldViewModel editDoctorProfileViewModelQualificationFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 is outside every read mask, like the other included-layout bits.
     */
    private boolean onChangeLayoutFieldRegistration(LayoutFieldRegistrationBinding LayoutFieldRegistration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 is part of every field mask and of the toolbar mask, so a whole-object change
     * re-reads all seven field view models and rebinds the toolbar.
     */
    private boolean onChangeEditDoctorProfileViewModel(EditDoctorProfileViewModel EditDoctorProfileViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setEditDoctorProfileViewModel(EditDoctorProfileViewModel EditDoctorProfileViewModel) {
        // Re-registers id 12 before storing the field, so the observer moves from the old view
        // model to the new one, or is dropped when the argument is null.
        updateRegistration(12, EditDoctorProfileViewModel);
        this.mEditDoctorProfileViewModel = EditDoctorProfileViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.editDoctorProfileViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets new bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditDoctorProfileViewModel EditDoctorProfileViewModel = mEditDoctorProfileViewModel;
        CityFieldViewModel editDoctorProfileViewModelCityFieldViewModel = null;
        TextFieldViewModel editDoctorProfileViewModelNameFieldViewModel = null;
        RegistrationFieldViewModel editDoctorProfileViewModelRegistrationFieldViewModel = null;
        GenderFieldViewModel editDoctorProfileViewModelGenderFieldViewModel = null;
        TextFieldViewModel editDoctorProfileViewModelExperienceFieldViewModel = null;
        MultiSpecialityFieldViewModel editDoctorProfileViewModelMultiSpecialityFieldViewModel = null;
        QualificationFieldViewModel editDoctorProfileViewModelQualificationFieldViewModel = null;

        // 0x34ee is the union of all seven read masks. When only included-layout bits (0x1, 0x10,
        // 0x100, 0x200, 0x800) are set, every read is skipped.
        if ((dirtyFlags & 0x34eeL) != 0) {

            // Each mask is the field's own bit plus 0x1000 (view model changed) plus 0x2000
            // (invalidateAll). Example: setting a new view model leaves 0x1000, and 0x1000 &
            // 0x3002 = 0x1000, so the name field is read.
            if ((dirtyFlags & 0x3002L) != 0) {
                // With a null view model the local stays null; the registration below then clears
                // the observer and the include receives null.
                if (EditDoctorProfileViewModel != null) {
                    // read EditDoctorProfileViewModel.nameFieldViewModel
                    editDoctorProfileViewModelNameFieldViewModel = EditDoctorProfileViewModel.getNameFieldViewModel();
                }
                // Registering under id 1 routes later changes of this object to onFieldChange case
                // 1, which sets bit 0x2.
                updateRegistration(1, editDoctorProfileViewModelNameFieldViewModel);
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                if (EditDoctorProfileViewModel != null) {
                    // read EditDoctorProfileViewModel.cityFieldViewModel
                    editDoctorProfileViewModelCityFieldViewModel = EditDoctorProfileViewModel.getCityFieldViewModel();
                }
                updateRegistration(2, editDoctorProfileViewModelCityFieldViewModel);
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                if (EditDoctorProfileViewModel != null) {
                    // read EditDoctorProfileViewModel.genderFieldViewModel
                    editDoctorProfileViewModelGenderFieldViewModel = EditDoctorProfileViewModel.getGenderFieldViewModel();
                }
                updateRegistration(3, editDoctorProfileViewModelGenderFieldViewModel);
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                if (EditDoctorProfileViewModel != null) {
                    // read EditDoctorProfileViewModel.MultiSpecialityFieldViewModel
                    editDoctorProfileViewModelMultiSpecialityFieldViewModel = EditDoctorProfileViewModel.getMultiSpecialityFieldViewModel();
                }
                updateRegistration(5, editDoctorProfileViewModelMultiSpecialityFieldViewModel);
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                if (EditDoctorProfileViewModel != null) {
                    // read EditDoctorProfileViewModel.RegistrationFieldViewModel
                    editDoctorProfileViewModelRegistrationFieldViewModel = EditDoctorProfileViewModel.getRegistrationFieldViewModel();
                }
                updateRegistration(6, editDoctorProfileViewModelRegistrationFieldViewModel);
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                if (EditDoctorProfileViewModel != null) {
                    // read EditDoctorProfileViewModel.experienceFieldViewModel
                    editDoctorProfileViewModelExperienceFieldViewModel = EditDoctorProfileViewModel.getExperienceFieldViewModel();
                }
                updateRegistration(7, editDoctorProfileViewModelExperienceFieldViewModel);
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                if (EditDoctorProfileViewModel != null) {
                    // read EditDoctorProfileViewModel.QualificationFieldViewModel
                    editDoctorProfileViewModelQualificationFieldViewModel = EditDoctorProfileViewModel.getQualificationFieldViewModel();
                }
                updateRegistration(10, editDoctorProfileViewModelQualificationFieldViewModel);
            }
        }
        // Each setter uses the same mask as its read, so it runs only in a pass where the local
        // was actually assigned. It never overwrites an include with a stale null.
        if ((dirtyFlags & 0x3004L) != 0) {
            this.layoutFieldCity.setCityFieldViewModel(editDoctorProfileViewModelCityFieldViewModel);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.layoutFieldGender.setGenderFieldViewModel(editDoctorProfileViewModelGenderFieldViewModel);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.layoutFieldQualification.setQualificationFieldViewModel(editDoctorProfileViewModelQualificationFieldViewModel);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            this.layoutFieldRegistration.setRegistrationFieldViewModel(editDoctorProfileViewModelRegistrationFieldViewModel);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.layoutFieldSpeciality.setSpecialityFieldViewModel(editDoctorProfileViewModelMultiSpecialityFieldViewModel);
        }
        // The toolbar gets the whole view model, and only when it was replaced or everything was
        // invalidated.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.mboundView0.setBaseViewModel(EditDoctorProfileViewModel);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.mboundView11.setTextFieldViewModel(editDoctorProfileViewModelNameFieldViewModel);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.mboundView12.setTextFieldViewModel(editDoctorProfileViewModelExperienceFieldViewModel);
        }
        // Every include runs its own pending bindings on each pass, whichever bits were set.
        // Changes inside an include are therefore applied even though they trigger no reads here.
        ViewDataBinding.executeBindingsOn(mboundView0);
        ViewDataBinding.executeBindingsOn(mboundView11);
        ViewDataBinding.executeBindingsOn(layoutFieldCity);
        ViewDataBinding.executeBindingsOn(layoutFieldSpeciality);
        ViewDataBinding.executeBindingsOn(layoutFieldGender);
        ViewDataBinding.executeBindingsOn(layoutFieldQualification);
        ViewDataBinding.executeBindingsOn(layoutFieldRegistration);
        ViewDataBinding.executeBindingsOn(mboundView12);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.editDoctorProfileViewModel is accepted; any other id returns false and leaves
        // state unchanged. A value of the wrong type makes the cast throw.
        if (BR.editDoctorProfileViewModel == variableId) {
            setEditDoctorProfileViewModel((EditDoctorProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
