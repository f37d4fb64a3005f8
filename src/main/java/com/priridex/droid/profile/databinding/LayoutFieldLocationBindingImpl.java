/*
 * Keeps a location text field in step with an AddressFieldViewModel. The model's location,
 * locationError and viewId observables feed the edit text's text, the layout's error and the
 * layout's id. onFieldChange records each change as one bit in mDirtyFlags, where the bit is 1
 * shifted left by the slot number. executeBindings then takes those bits, clears them, and
 * re-reads and re-binds only the values they select. After construction, every read and write of
 * mDirtyFlags happens under this object's lock, so change notices and a running bind pass cannot
 * lose bits.
 */
package com.priridex.droid.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priridex.droid.profile.BR;

public class LayoutFieldLocationBindingImpl extends LayoutFieldLocationBinding {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-to-index table for this
     * layout.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.priridex.droid.common.ui.TextInputLayoutPlus mboundView0;

    // status bit map
    private long mDirtyFlags = -1L;

    public LayoutFieldLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views from root into an array, then hands it to the private constructor: index
        // 0 is the TextInputLayoutPlus root and index 1 is the EditTextPlus.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFieldLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are used by updateRegistration and onFieldChange: 0 the view
        // model, 1 viewId, 2 location and 3 locationError.
        super(bindingComponent, root, 4
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[1]
            );
        // Clears the tags on both views once they have been taken from the bindings array.
        this.etLocation.setTag(null);
        this.mboundView0 = (com.priridex.droid.common.ui.TextInputLayoutPlus) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first executeBindings therefore fills both views from whatever view model has been
        // set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags with 0x10 alone. Every mask tested in executeBindings
                // contains 0x10, so this one bit re-reads and re-binds all three values.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.addressFieldViewModel == variableId) {
            setAddressFieldViewModel((com.priridex.droid.profile.common.fields.AddressFieldViewModel) variable);
        }
        else {
            // Any other id leaves the binding untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddressFieldViewModel(@Nullable com.priridex.droid.profile.common.fields.AddressFieldViewModel AddressFieldViewModel) {
        // Moves slot 0's listener onto the new view model before storing it. Change notices from
        // that model then reach onFieldChange as localFieldId 0.
        updateRegistration(0, AddressFieldViewModel);
        this.mAddressFieldViewModel = AddressFieldViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so all three values are read again from the new
            // model. Each value is null when the model is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.addressFieldViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations made in setAddressFieldViewModel and
        // executeBindings; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAddressFieldViewModel((com.priridex.droid.profile.common.fields.AddressFieldViewModel) object, fieldId);
            case 1 :
                return onChangeAddressFieldViewModelViewId((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 2 :
                return onChangeAddressFieldViewModelLocation((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeAddressFieldViewModelLocationError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddressFieldViewModel(com.priridex.droid.profile.common.fields.AddressFieldViewModel AddressFieldViewModel, int fieldId) {
        // The slot is marked dirty only when fieldId equals BR._all. Any other fieldId returns
        // false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressFieldViewModelViewId(com.priridex.droid.common.databinding.BindableInteger AddressFieldViewModelViewId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressFieldViewModelLocation(com.priridex.droid.common.databinding.BindableString AddressFieldViewModelLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressFieldViewModelLocationError(com.priridex.droid.common.databinding.BindableString AddressFieldViewModelLocationError, int fieldId) {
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
            // The flags are copied and cleared under the lock, so a change that lands during this
            // pass sets fresh bits for the next one. Example: only location changed, giving flags
            // 0x4. Then 0x4 & 0x15 is nonzero, but 0x4 & 0x13 and 0x4 & 0x19 are zero, so only
            // bindText runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableInteger addressFieldViewModelViewId = null;
        com.priridex.droid.common.databinding.BindableString addressFieldViewModelLocation = null;
        com.priridex.droid.common.databinding.BindableString addressFieldViewModelLocationError = null;
        com.priridex.droid.profile.common.fields.AddressFieldViewModel addressFieldViewModel = mAddressFieldViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {
                    // read addressFieldViewModel.viewId
                    addressFieldViewModelViewId = addressFieldViewModel != null ? addressFieldViewModel.getViewId() : null;
                // Re-points slot 1 at the viewId object just read, so a model that now returns a
                // different object is followed from here on.
                updateRegistration(1, addressFieldViewModelViewId);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    // read addressFieldViewModel.location
                    addressFieldViewModelLocation = addressFieldViewModel != null ? addressFieldViewModel.getLocation() : null;
                updateRegistration(2, addressFieldViewModelLocation);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    // read addressFieldViewModel.locationError
                    addressFieldViewModelLocationError = addressFieldViewModel != null ? addressFieldViewModel.getLocationError() : null;
                updateRegistration(3, addressFieldViewModelLocationError);
            }
        }
        // Same mask as the read above, so the value passed here is the one freshly read in this
        // pass.
        if ((dirtyFlags & 0x15L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etLocation, addressFieldViewModelLocation);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.mboundView0, addressFieldViewModelLocationError);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindId(this.mboundView0, addressFieldViewModelViewId);
        }
    }
}
