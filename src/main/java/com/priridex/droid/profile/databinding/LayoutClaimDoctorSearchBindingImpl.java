/*
 * Binds a doctor search form to a SearchDoctorProfileViewModel through three included field
 * layouts: text, city and speciality. A bit in mDirtyFlags is set when the view model is set, or
 * when the view model or one of its three field view models sends a whole-object change, and a
 * rebind is then requested. executeBindings clears those bits under the lock. It rereads only the
 * field view models whose bits were set, moves its observers onto them and hands each one to its
 * included binding, then runs the three includes in the same pass. Invalidation, pending checks
 * and the lifecycle owner are passed down to all three includes.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.profile.BR;
import com.priridex.droid.R;

public class LayoutClaimDoctorSearchBindingImpl extends LayoutClaimDoctorSearchBinding  {

    /**
     * Include map for the root layout, filled in the static block below; mapBindings uses it to
     * build the nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 4 covers the root plus three includes. The names, indexes and layout ids must stay
        // aligned by position: text lands at index 1, city at 2 and speciality at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_field_text", "layout_field_city", "layout_field_speciality"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_field_text,
                com.priridex.droid.R.layout.layout_field_city,
                com.priridex.droid.R.layout.layout_field_speciality});
        // No view is looked up by id alone; every bound view comes from the root or the include
        // map.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // includes
    private final com.priridex.droid.profile.databinding.LayoutFieldTextBinding mboundView0;

    public LayoutClaimDoctorSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns four slots, which the private constructor
        // then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutClaimDoctorSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, local field ids 0 to 5, that onFieldChange
        // dispatches on. The city and speciality includes from slots 2 and 3 become the inherited
        // layoutFieldCity and layoutFieldSpeciality fields.
        super(bindingComponent, root, 6
            , (com.priridex.droid.profile.databinding.LayoutFieldCityBinding) bindings[2]
            , (com.priridex.droid.profile.databinding.LayoutFieldSpecialityBinding) bindings[3]
            );
        // Each include is marked as contained so that it is tied to this binding as its parent.
        setContainedBinding(this.layoutFieldCity);
        setContainedBinding(this.layoutFieldSpeciality);
        this.mboundView0 = (com.priridex.droid.profile.databinding.LayoutFieldTextBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        // Index 0 is the root LinearLayout; its tag is cleared once the view has been mapped.
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x40, a bit that every mask in executeBindings
        // includes, so the first pass reads all three field view models.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The includes are invalidated before requestRebind so that the single scheduled pass
        // finds them dirty as well.
        mboundView0.invalidateAll();
        layoutFieldCity.invalidateAll();
        layoutFieldSpeciality.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock, then each include, so a change pending only
        // inside a child still reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutFieldCity.hasPendingBindings()) {
            return true;
        }
        if (layoutFieldSpeciality.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id leaves all state untouched and returns
        // false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.priridex.droid.profile.search.doctor.viewmodel.SearchDoctorProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.priridex.droid.profile.search.doctor.viewmodel.SearchDoctorProfileViewModel ViewModel) {
        // Slot 3 moves observation from the old view model to the new one, or drops it when the
        // new one is null, before the field is replaced.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three masks (0x49, 0x58, 0x68), so a new view model refreshes
            // every field view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        layoutFieldCity.setLifecycleOwner(lifecycleOwner);
        layoutFieldSpeciality.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to bit 1 << id: 0 is the name field (0x1), 1 the speciality include
        // (0x2), 2 the city include (0x4), 3 the view model (0x8), 4 the speciality field (0x10)
        // and 5 the city field (0x20). An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNameFieldViewModel((com.priridex.droid.profile.common.fields.TextFieldViewModel) object, fieldId);
            case 1 :
                return onChangeLayoutFieldSpeciality((com.priridex.droid.profile.databinding.LayoutFieldSpecialityBinding) object, fieldId);
            case 2 :
                return onChangeLayoutFieldCity((com.priridex.droid.profile.databinding.LayoutFieldCityBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((com.priridex.droid.profile.search.doctor.viewmodel.SearchDoctorProfileViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelSpecialityFieldViewModel((com.priridex.droid.profile.common.fields.MultiSpecialityFieldViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelCityFieldViewModel((com.priridex.droid.profile.common.fields.CityFieldViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNameFieldViewModel(com.priridex.droid.profile.common.fields.TextFieldViewModel ViewModelNameFieldViewModel, int fieldId) {
        // Only a whole-object notice (BR._all) marks the bit; a notice naming a single property
        // returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFieldSpeciality(com.priridex.droid.profile.databinding.LayoutFieldSpecialityBinding LayoutFieldSpeciality, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFieldCity(com.priridex.droid.profile.databinding.LayoutFieldCityBinding LayoutFieldCity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.priridex.droid.profile.search.doctor.viewmodel.SearchDoctorProfileViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecialityFieldViewModel(com.priridex.droid.profile.common.fields.MultiSpecialityFieldViewModel ViewModelSpecialityFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCityFieldViewModel(com.priridex.droid.profile.common.fields.CityFieldViewModel ViewModelCityFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a bit set concurrently is either
        // handled in this pass or kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.profile.search.doctor.viewmodel.SearchDoctorProfileViewModel viewModel = mViewModel;
        com.priridex.droid.profile.common.fields.CityFieldViewModel viewModelCityFieldViewModel = null;
        com.priridex.droid.profile.common.fields.TextFieldViewModel viewModelNameFieldViewModel = null;
        com.priridex.droid.profile.common.fields.MultiSpecialityFieldViewModel viewModelSpecialityFieldViewModel = null;

        // 0x79 is every bit except 0x2 and 0x4, and each mask below falls inside it.
        if ((dirtyFlags & 0x79L) != 0) {

            // 0x49 = 0x40 | 0x8 | 0x1, meaning full invalidation, a new view model or a name field
            // change; for example, dirty 0x1 alone rereads only the name field view model.
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameFieldViewModel
                    viewModelNameFieldViewModel = viewModel.getNameFieldViewModel();
                }
                // This runs even with a null value, so the old observer on slot 0 is removed when
                // the view model is gone.
                updateRegistration(0, viewModelNameFieldViewModel);
            }
            // 0x58 = 0x40 | 0x10 | 0x8, covering the speciality field view model or anything above
            // it.
            if ((dirtyFlags & 0x58L) != 0) {
                if (viewModel != null) {
                    // read viewModel.specialityFieldViewModel
                    viewModelSpecialityFieldViewModel = viewModel.getSpecialityFieldViewModel();
                }
                updateRegistration(4, viewModelSpecialityFieldViewModel);
            }
            // 0x68 = 0x40 | 0x20 | 0x8, covering the city field view model.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cityFieldViewModel
                    viewModelCityFieldViewModel = viewModel.getCityFieldViewModel();
                }
                updateRegistration(5, viewModelCityFieldViewModel);
            }
        }
        // These use the same masks as the reads, so each include gets exactly the value just read,
        // or null when the view model is null.
        if ((dirtyFlags & 0x68L) != 0) {

            this.layoutFieldCity.setCityFieldViewModel(viewModelCityFieldViewModel);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.layoutFieldSpeciality.setSpecialityFieldViewModel(viewModelSpecialityFieldViewModel);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView0.setTextFieldViewModel(viewModelNameFieldViewModel);
        }
        // Runs the includes' pending bindings now, after they received their new field view
        // models, so nested views update in this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutFieldCity);
        executeBindingsOn(layoutFieldSpeciality);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nameFieldViewModel
        flag 1 (0x2L): layoutFieldSpeciality
        flag 2 (0x4L): layoutFieldCity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.specialityFieldViewModel
        flag 5 (0x20L): viewModel.cityFieldViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
