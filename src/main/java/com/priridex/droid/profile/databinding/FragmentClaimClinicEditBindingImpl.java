/*
 * Binds the clinic-edit screen to an EditPracticeProfileViewModel. The model's scrollTo value
 * drives the NestedScrollView, its name, practice-number, fee, address and two timing field models
 * go to six included field layouts, and the model itself goes to the included toolbar. Each
 * observed object is registered with updateRegistration under a local id from 0 to 10, and
 * onFieldChange turns a whole-object change on id n into bit 1<<n of mDirtyFlags. Bit 0x800 stands
 * for a full invalidation. executeBindings takes and clears that mask under the object lock,
 * updates only the parts whose masks it hits, and then runs the pending work of each included
 * binding.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.ToolbarWithButtonWithDataBindingBinding;
import com.priridex.droid.profile.BR;

public class FragmentClaimClinicEditBindingImpl extends FragmentClaimClinicEditBinding {

    /**
     * Tells mapBindings where the included layouts sit. Binding slot 0 (the root) holds the
     * toolbar include at index 3, and slot 2 holds the six field includes at indices 4 to 9, in
     * the same order as the layout names. The table size of 10 matches the ten binding slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"toolbar_with_button_with_data_binding"},
                new int[]{3}, new int[]{ R.layout.toolbar_with_button_with_data_binding});
        sIncludes.setIncludes(2, new String[]{"layout_field_text", "layout_field_location", "layout_field_text", "layout_field_text", "layout_field_timing", "layout_field_timing"},
                new int[]{4, 5, 6, 7, 8, 9},
                new int[]{ com.priridex.droid.R.layout.layout_field_text, com.priridex.droid.R.layout.layout_field_location, com.priridex.droid.R.layout.layout_field_text, com.priridex.droid.R.layout.layout_field_text, com.priridex.droid.R.layout.layout_field_timing, com.priridex.droid.R.layout.layout_field_timing});
        // Null, so mapBindings finds views only through the tag and include tables, not through
        // view ids.
        sViewsWithIds = null;
    }
    // views
    private final ToolbarWithButtonWithDataBindingBinding mboundView0;
    /**
     * The root LinearLayout, binding index 0, into which the toolbar is included.
     */
    private final LinearLayout mboundView01;
    private final LinearLayout mboundView2;
    /**
     * Text field includes from indices 4, 6 and 7; executeBindings gives them the name,
     * practice-number and consultation-fee models respectively.
     */
    private final LayoutFieldTextBinding mboundView21;
    private final LayoutFieldTextBinding mboundView22;
    private final LayoutFieldTextBinding mboundView23;
    /**
     * Bits 0x1 to 0x400 mark local fields 0 to 10 as changed, and 0x800 means everything must be
     * re-read. The initial -1 has every bit set until the constructor's invalidateAll replaces it
     * with 0x800.
     */
    private long mDirtyFlags = -1L;

    public FragmentClaimClinicEditBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the root view and fills a 10-entry array: index 0 is the root
        // LinearLayout, 1 the NestedScrollView, 2 the inner LinearLayout, 3 the toolbar binding
        // and 4 to 9 the field bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentClaimClinicEditBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 11 is the number of observable local fields, matching ids 0 to 10 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 11
                , ((com.priridex.droid.profile.databinding.LayoutFieldTimingBinding) bindings[8])
                , ((com.priridex.droid.profile.databinding.LayoutFieldLocationBinding) bindings[5])
                , ((com.priridex.droid.profile.databinding.LayoutFieldTimingBinding) bindings[9])
                , ((NestedScrollView) bindings[1])
        );
        // Marking each include as contained routes its rebind requests through this binding.
        this.setContainedBinding(this.layoutFieldDoctorTiming);
        this.setContainedBinding(this.layoutFieldLocation);
        this.setContainedBinding(this.layoutFieldPracticeTiming);
        this.mboundView0 = (com.priridex.droid.common.databinding.databinding.ToolbarWithButtonWithDataBindingBinding) bindings[3];
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view; the same is done
        // for the inner layout and the scroll view.
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.priridex.droid.profile.databinding.LayoutFieldTextBinding) bindings[4];
        this.setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.priridex.droid.profile.databinding.LayoutFieldTextBinding) bindings[6];
        this.setContainedBinding(this.mboundView22);
        this.mboundView23 = (com.priridex.droid.profile.databinding.LayoutFieldTextBinding) bindings[7];
        this.setContainedBinding(this.mboundView23);
        this.scrollVw.setTag(null);
        // Stores this binding on the root view so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Starts with a full invalidation so that the first executeBindings pass pushes every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x800 is part of every mask in executeBindings, so it
                // already covers any single bits that were set.
                mDirtyFlags = 0x800L;
        }
        // The includes keep their own dirty state, so each one is invalidated as well.
        mboundView0.invalidateAll();
        mboundView21.invalidateAll();
        layoutFieldLocation.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        layoutFieldDoctorTiming.invalidateAll();
        layoutFieldPracticeTiming.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first, then asks each include after
            // the lock is released; the first include with pending work makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (layoutFieldLocation.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (layoutFieldDoctorTiming.hasPendingBindings()) {
            return true;
        }
        if (layoutFieldPracticeTiming.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.editPracticeProfileViewModel is accepted. Any other id changes nothing and
        // returns false, so the caller can tell the variable is not part of this layout. A value
        // of the wrong type for that id fails the cast.
        boolean variableSet = true;
            if (BR.editPracticeProfileViewModel == variableId) {
                setEditPracticeProfileViewModel((com.priridex.droid.profile.edit.clinicmvvm.viewmodel.EditPracticeProfileViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEditPracticeProfileViewModel(com.priridex.droid.profile.edit.clinicmvvm.viewmodel.EditPracticeProfileViewModel EditPracticeProfileViewModel) {
        // Local id 9 observes the new model in place of the previous one; a null model only
        // removes the old observer.
        updateRegistration(9, EditPracticeProfileViewModel);
        this.mEditPracticeProfileViewModel = EditPracticeProfileViewModel;
        synchronized(this) {
            // Bit 0x200 is in every mask in executeBindings, so a new model causes all child field
            // models to be re-read and the toolbar to be bound again.
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding itself that the variable changed, then schedules a pass.
        notifyPropertyChanged(BR.editPracticeProfileViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include is given the same lifecycle owner as this binding so that they all observe
        // with it.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        layoutFieldLocation.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        layoutFieldDoctorTiming.setLifecycleOwner(lifecycleOwner);
        layoutFieldPracticeTiming.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration. Each case casts the object to the
        // type registered under that id, and its handler sets bit 1<<id; for example, id 5
        // (scrollTo) sets 0x20. Returning true makes the framework request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutFieldLocation((com.priridex.droid.profile.databinding.LayoutFieldLocationBinding) object, fieldId);
            case 1 :
                return onChangeEditPracticeProfileViewModelPracticeNumberViewModel((com.priridex.droid.profile.common.fields.TextFieldViewModel) object, fieldId);
            case 2 :
                return onChangeLayoutFieldPracticeTiming((com.priridex.droid.profile.databinding.LayoutFieldTimingBinding) object, fieldId);
            case 3 :
                return onChangeEditPracticeProfileViewModelConsultationFeeViewModel((com.priridex.droid.profile.common.fields.TextFieldViewModel) object, fieldId);
            case 4 :
                return onChangeEditPracticeProfileViewModelPracticeTimingFieldViewModel((com.priridex.droid.profile.common.fields.TimingFieldViewModel) object, fieldId);
            case 5 :
                return onChangeEditPracticeProfileViewModelScrollTo((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 6 :
                return onChangeEditPracticeProfileViewModelAddressFieldViewModel((com.priridex.droid.profile.common.fields.AddressFieldViewModel) object, fieldId);
            case 7 :
                return onChangeEditPracticeProfileViewModelNameFieldViewModel((com.priridex.droid.profile.common.fields.TextFieldViewModel) object, fieldId);
            case 8 :
                return onChangeLayoutFieldDoctorTiming((com.priridex.droid.profile.databinding.LayoutFieldTimingBinding) object, fieldId);
            case 9 :
                return onChangeEditPracticeProfileViewModel((com.priridex.droid.profile.edit.clinicmvvm.viewmodel.EditPracticeProfileViewModel) object, fieldId);
            case 10 :
                return onChangeEditPracticeProfileViewModelDoctorTimingFieldViewModel((com.priridex.droid.profile.common.fields.TimingFieldViewModel) object, fieldId);
        }
        // An unregistered id marks nothing and causes no rebind.
        return false;
    }
    private boolean onChangeLayoutFieldLocation(com.priridex.droid.profile.databinding.LayoutFieldLocationBinding LayoutFieldLocation, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. A change reported for a
        // single property returns false, and every handler below follows the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1, like 0x4 and 0x100 for the two timing includes, is in no mask in
                    // executeBindings. Such a change only schedules a pass in which the includes
                    // run their own bindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditPracticeProfileViewModelPracticeNumberViewModel(com.priridex.droid.profile.common.fields.TextFieldViewModel PracticeNumberViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFieldPracticeTiming(com.priridex.droid.profile.databinding.LayoutFieldTimingBinding LayoutFieldPracticeTiming, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditPracticeProfileViewModelConsultationFeeViewModel(com.priridex.droid.profile.common.fields.TextFieldViewModel ConsultationFeeViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditPracticeProfileViewModelPracticeTimingFieldViewModel(com.priridex.droid.profile.common.fields.TimingFieldViewModel PracticeTimingFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditPracticeProfileViewModelScrollTo(com.priridex.droid.common.databinding.BindableInteger scrollTo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditPracticeProfileViewModelAddressFieldViewModel(com.priridex.droid.profile.common.fields.AddressFieldViewModel AddressFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditPracticeProfileViewModelNameFieldViewModel(com.priridex.droid.profile.common.fields.TextFieldViewModel NameFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFieldDoctorTiming(com.priridex.droid.profile.databinding.LayoutFieldTimingBinding LayoutFieldDoctorTiming, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditPracticeProfileViewModel(com.priridex.droid.profile.edit.clinicmvvm.viewmodel.EditPracticeProfileViewModel EditPracticeProfileViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same bit as setEditPracticeProfileViewModel, so a whole change on the model
                    // re-reads everything, just as replacing it would.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditPracticeProfileViewModelDoctorTimingFieldViewModel(com.priridex.droid.profile.common.fields.TimingFieldViewModel DoctorTimingFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change reported while this pass runs lands in a
            // fresh mask and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }

        com.priridex.droid.profile.edit.clinicmvvm.viewmodel.EditPracticeProfileViewModel EditPracticeProfileViewModel = mEditPracticeProfileViewModel;
        // The locals stay null when the model is null. updateRegistration with null then drops the
        // old child observer, and null is handed to the include.
        com.priridex.droid.common.databinding.BindableInteger editPracticeProfileViewModelScrollTo = null;
        com.priridex.droid.profile.common.fields.TimingFieldViewModel editPracticeProfileViewModelPracticeTimingFieldViewModel = null;
        com.priridex.droid.profile.common.fields.AddressFieldViewModel editPracticeProfileViewModelAddressFieldViewModel = null;
        com.priridex.droid.profile.common.fields.TextFieldViewModel editPracticeProfileViewModelNameFieldViewModel = null;
        com.priridex.droid.profile.common.fields.TextFieldViewModel editPracticeProfileViewModelPracticeNumberViewModel = null;
        com.priridex.droid.profile.common.fields.TextFieldViewModel editPracticeProfileViewModelConsultationFeeViewModel = null;
        com.priridex.droid.profile.common.fields.TimingFieldViewModel editPracticeProfileViewModelDoctorTimingFieldViewModel = null;

        // A child is read only when its mask hits: 0x800 for full invalidation, 0x200 for a
        // replaced model, or the child's own bit; here 0xa20 = 0x800|0x200|0x20 for scrollTo. If
        // only 0x80 is dirty, this block and its matching push below are both skipped, so the null
        // local is never used.
        if ((dirtyFlags & 0xa20L) != 0) {


                if (EditPracticeProfileViewModel != null) {
                    // read editPracticeProfileViewModel.scrollTo
                    editPracticeProfileViewModelScrollTo = EditPracticeProfileViewModel.scrollTo;
                }
                // Re-registers id 5 on the current scrollTo object, so later whole changes to it
                // set 0x20.
                updateRegistration(5, editPracticeProfileViewModelScrollTo);
        }
        if ((dirtyFlags & 0xa10L) != 0) {


                if (EditPracticeProfileViewModel != null) {
                    // read editPracticeProfileViewModel.practiceTimingFieldViewModel
                    editPracticeProfileViewModelPracticeTimingFieldViewModel = EditPracticeProfileViewModel.getPracticeTimingFieldViewModel();
                }
                updateRegistration(4, editPracticeProfileViewModelPracticeTimingFieldViewModel);
        }
        if ((dirtyFlags & 0xa40L) != 0) {


                if (EditPracticeProfileViewModel != null) {
                    // read editPracticeProfileViewModel.addressFieldViewModel
                    editPracticeProfileViewModelAddressFieldViewModel = EditPracticeProfileViewModel.getAddressFieldViewModel();
                }
                updateRegistration(6, editPracticeProfileViewModelAddressFieldViewModel);
        }
        if ((dirtyFlags & 0xa80L) != 0) {


                if (EditPracticeProfileViewModel != null) {
                    // read editPracticeProfileViewModel.nameFieldViewModel
                    editPracticeProfileViewModelNameFieldViewModel = EditPracticeProfileViewModel.getNameFieldViewModel();
                }
                updateRegistration(7, editPracticeProfileViewModelNameFieldViewModel);
        }
        if ((dirtyFlags & 0xa02L) != 0) {


                if (EditPracticeProfileViewModel != null) {
                    // read editPracticeProfileViewModel.practiceNumberViewModel
                    editPracticeProfileViewModelPracticeNumberViewModel = EditPracticeProfileViewModel.getPracticeNumberViewModel();
                }
                updateRegistration(1, editPracticeProfileViewModelPracticeNumberViewModel);
        }
        if ((dirtyFlags & 0xa08L) != 0) {


                if (EditPracticeProfileViewModel != null) {
                    // read editPracticeProfileViewModel.consultationFeeViewModel
                    editPracticeProfileViewModelConsultationFeeViewModel = EditPracticeProfileViewModel.getConsultationFeeViewModel();
                }
                updateRegistration(3, editPracticeProfileViewModelConsultationFeeViewModel);
        }
        // 0xe00 = 0x800|0x400|0x200: the same pattern, with the doctor-timing bit 0x400.
        if ((dirtyFlags & 0xe00L) != 0) {


                if (EditPracticeProfileViewModel != null) {
                    // read editPracticeProfileViewModel.doctorTimingFieldViewModel
                    editPracticeProfileViewModelDoctorTimingFieldViewModel = EditPracticeProfileViewModel.getDoctorTimingFieldViewModel();
                }
                updateRegistration(10, editPracticeProfileViewModelDoctorTimingFieldViewModel);
        }
        // Each push below uses the same mask as the read that filled its local, so a value is
        // passed on only after it has been read in this pass.
        if ((dirtyFlags & 0xe00L) != 0) {

            this.layoutFieldDoctorTiming.setTimingFieldViewModel(editPracticeProfileViewModelDoctorTimingFieldViewModel);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            this.layoutFieldLocation.setAddressFieldViewModel(editPracticeProfileViewModelAddressFieldViewModel);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            this.layoutFieldPracticeTiming.setTimingFieldViewModel(editPracticeProfileViewModelPracticeTimingFieldViewModel);
        }
        // 0xa00 has no child bit because the toolbar takes the whole model, so only a model
        // replacement or a full invalidation binds it again.
        if ((dirtyFlags & 0xa00L) != 0) {

            this.mboundView0.setBaseViewModel(EditPracticeProfileViewModel);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            this.mboundView21.setTextFieldViewModel(editPracticeProfileViewModelNameFieldViewModel);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            this.mboundView22.setTextFieldViewModel(editPracticeProfileViewModelPracticeNumberViewModel);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            this.mboundView23.setTextFieldViewModel(editPracticeProfileViewModelConsultationFeeViewModel);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            // Hands the scroll view and the scrollTo holder, which may be null, to
            // ViewBindingAttribute.bindScrollTo.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindScrollTo(this.scrollVw, editPracticeProfileViewModelScrollTo);
        }
        // Runs each include's pending bindings in this same pass, after its field model was set
        // above, so new values show without waiting for the include's own scheduling.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView21);
        executeBindingsOn(layoutFieldLocation);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(layoutFieldDoctorTiming);
        executeBindingsOn(layoutFieldPracticeTiming);
    }
}
