/*
 * Binds the city field layout to a CityFieldViewModel; the layout is a TextInputLayoutPlus
 * wrapping the city EditTextPlus. The edit text shows the city string, and the wrapper shows the
 * city error and takes the view id. A bit in mDirtyFlags is set by the setter, or by a
 * whole-object change on the view model or on its city, viewId or cityError objects.
 * executeBindings clears those bits under the lock, rereads only the affected properties, moves
 * the observers onto them and applies them through the project's binding helpers.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.profile.BR;

public class LayoutFieldCityBindingImpl extends LayoutFieldCityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views; both bound views are reached by index.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.priridex.droid.common.ui.TextInputLayoutPlus mboundView0;

    public LayoutFieldCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: the root wrapper at index 0 and the edit text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFieldCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: 0 is the city, 1 the viewId, 2 the view model and 3 the cityError.
        super(bindingComponent, root, 4
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[1]
            );
        this.editCityEt.setTag(null);
        this.mboundView0 = (com.priridex.droid.common.ui.TextInputLayoutPlus) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x10, a bit every mask includes, so the first
        // pass binds the text, the error and the id.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.cityFieldViewModel is accepted; any other id returns false.
        if (BR.cityFieldViewModel == variableId) {
            setCityFieldViewModel((com.priridex.droid.profile.common.fields.CityFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCityFieldViewModel(@Nullable com.priridex.droid.profile.common.fields.CityFieldViewModel CityFieldViewModel) {
        // Moves slot 2 observation to the new object, or drops it when the new one is null, before
        // storing it.
        updateRegistration(2, CityFieldViewModel);
        this.mCityFieldViewModel = CityFieldViewModel;
        synchronized(this) {
            // 0x4 is part of all three masks (0x15, 0x16, 0x1c), so a new view model refreshes
            // everything.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cityFieldViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to bit 1 << slot: 0x1 is the city, 0x2 the viewId, 0x4 the view model and
        // 0x8 the cityError.
        switch (localFieldId) {
            case 0 :
                return onChangeCityFieldViewModelCity((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeCityFieldViewModelViewId((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 2 :
                return onChangeCityFieldViewModel((com.priridex.droid.profile.common.fields.CityFieldViewModel) object, fieldId);
            case 3 :
                return onChangeCityFieldViewModelCityError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCityFieldViewModelCity(com.priridex.droid.common.databinding.BindableString CityFieldViewModelCity, int fieldId) {
        // Only BR._all marks the bit; notices naming a single property return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCityFieldViewModelViewId(com.priridex.droid.common.databinding.BindableInteger CityFieldViewModelViewId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCityFieldViewModel(com.priridex.droid.profile.common.fields.CityFieldViewModel CityFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCityFieldViewModelCityError(com.priridex.droid.common.databinding.BindableString CityFieldViewModelCityError, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a bit set concurrently is handled
        // now or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.profile.common.fields.CityFieldViewModel cityFieldViewModel = mCityFieldViewModel;
        com.priridex.droid.common.databinding.BindableInteger cityFieldViewModelViewId = null;
        com.priridex.droid.common.databinding.BindableString cityFieldViewModelCity = null;
        com.priridex.droid.common.databinding.BindableString cityFieldViewModelCityError = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x15 = 0x10 | 0x4 | 0x1. For example, dirty 0x8 alone skips this branch and rereads
            // only cityError, under 0x1c = 0x10 | 0x8 | 0x4.
            if ((dirtyFlags & 0x15L) != 0) {
                if (cityFieldViewModel != null) {
                    // read cityFieldViewModel.city
                    cityFieldViewModelCity = cityFieldViewModel.getCity();
                }
                // Registered even when null, so the previous city object stops being observed.
                updateRegistration(0, cityFieldViewModelCity);
            }
            // 0x16 = 0x10 | 0x4 | 0x2, covering the view id.
            if ((dirtyFlags & 0x16L) != 0) {
                if (cityFieldViewModel != null) {
                    // read cityFieldViewModel.viewId
                    cityFieldViewModelViewId = cityFieldViewModel.getViewId();
                }
                updateRegistration(1, cityFieldViewModelViewId);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (cityFieldViewModel != null) {
                    // read cityFieldViewModel.cityError
                    cityFieldViewModelCityError = cityFieldViewModel.getCityError();
                }
                updateRegistration(3, cityFieldViewModelCityError);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With a null view model, each helper receives null for its value.
            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.editCityEt, cityFieldViewModelCity);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.mboundView0, cityFieldViewModelCityError);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The id is applied to the wrapper, not to the edit text.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindId(this.mboundView0, cityFieldViewModelViewId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cityFieldViewModel.city
        flag 1 (0x2L): cityFieldViewModel.viewId
        flag 2 (0x4L): cityFieldViewModel
        flag 3 (0x8L): cityFieldViewModel.cityError
        flag 4 (0x10L): null
    flag mapping end*/
}
