/*
 * Binds a LocalityFieldViewModel's city, locality, their two error texts and a view id onto the
 * locality layout through dirty bits. The model setter and the change callbacks for its five
 * observables each set a bit and request a rebind. executeBindings takes and clears the bits under
 * the lock, re-reads only the properties whose bits are set, re-registers their observer slots and
 * pushes the values into the views. Slot 2 holds the model, and slots 0, 1, 3, 4 and 5 hold its
 * observables.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.EditTextBindingAttribute;
import com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.profile.BR;
import com.priridex.droid.profile.common.fields.LocalityFieldViewModel;

public class LayoutFieldLocalityBindingImpl extends LayoutFieldLocalityBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 city error, 0x2 locality, 0x4 model, 0x8 locality error, 0x10 view id, 0x20 city,
     * 0x40 full rebind. It starts at -1 until the constructor's invalidateAll leaves only 0x40.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Wraps the city input and displays the city error.
     */
    @NonNull
    private final TextInputLayoutPlus mboundView1;
    /**
     * Wraps the locality input and displays the locality error.
     */
    @NonNull
    private final TextInputLayoutPlus mboundView3;
    public LayoutFieldLocalityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped (indices 0–4), while super receives six, the number of observed
        // slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutFieldLocalityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the city input and index 4 the locality input; indices 1 and 3 are their
        // wrapping layouts.
        super(bindingComponent, root, 6
            , (EditTextPlus) bindings[2]
            , (EditTextPlus) bindings[4]
            );
        this.etCity.setTag(null);
        this.etLocality.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputLayoutPlus) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextInputLayoutPlus) bindings[3];
        this.mboundView3.setTag(null);

        // Stores this binding on the root view, so bind(view) on that root returns this instance.
        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask that executeBindings tests, so this one bit forces a
                // full pass.
                mDirtyFlags = 0x40L;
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
        // Any other id returns false and changes nothing.
        if (BR.localityFieldViewModel == variableId) {
            setLocalityFieldViewModel((LocalityFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocalityFieldViewModel(@Nullable LocalityFieldViewModel LocalityFieldViewModel) {
        // The model sits in slot 2, unlike the gender binding's slot 0, so its whole-object
        // changes arrive as case 2 in onFieldChange.
        updateRegistration(2, LocalityFieldViewModel);
        this.mLocalityFieldViewModel = LocalityFieldViewModel;
        synchronized(this) {
            // Bit 0x4 is in all five per-property masks, so a model swap re-reads every value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.localityFieldViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; true marks the binding
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeLocalityFieldViewModelCityError((BindableString) object, fieldId);
            case 1 :
                return onChangeLocalityFieldViewModelLocality((BindableString) object, fieldId);
            case 2 :
                return onChangeLocalityFieldViewModel((LocalityFieldViewModel) object, fieldId);
            case 3 :
                return onChangeLocalityFieldViewModelLocalityError((BindableString) object, fieldId);
            case 4 :
                return onChangeLocalityFieldViewModelViewId((BindableInteger) object, fieldId);
            case 5 :
                return onChangeLocalityFieldViewModelCity((BindableString) object, fieldId);
        }
        return false;
    }

    @SuppressWarnings("unused")
    private boolean onChangeLocalityFieldViewModelCityError(@Nullable BindableString LocalityFieldViewModelCityError, int fieldId) {
        // Reacts only to whole-object changes; a notification for any other property id returns
        // false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("unused")
    private boolean onChangeLocalityFieldViewModelLocality(@Nullable BindableString LocalityFieldViewModelLocality, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("unused")
    private boolean onChangeLocalityFieldViewModel(@Nullable LocalityFieldViewModel LocalityFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("unused")
    private boolean onChangeLocalityFieldViewModelLocalityError(@Nullable BindableString LocalityFieldViewModelLocalityError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("unused")
    private boolean onChangeLocalityFieldViewModelViewId(@Nullable BindableInteger LocalityFieldViewModelViewId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x10 is tested only by the 0x54 mask, so only the root view's id is rebound.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("unused")
    private boolean onChangeLocalityFieldViewModelCity(@Nullable BindableString LocalityFieldViewModelCity, int fieldId) {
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
        // Copying and clearing under the lock lets changes made during this pass set new bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindableString mLocalityFieldViewModelLocality = null;
        LocalityFieldViewModel mLocalityFieldViewModel = this.mLocalityFieldViewModel;
        BindableString mLocalityFieldViewModelCityError = null;
        BindableString mLocalityFieldViewModelLocalityError = null;
        BindableInteger mLocalityFieldViewModelViewId = null;
        BindableString mLocalityFieldViewModelCity = null;

        // Example: a city change sets 0x20; the 0x45, 0x46, 0x4c and 0x54 masks all AND to zero,
        // and only 0x64 (0x40|0x20|0x04) matches, so only getCity is read and bound.
        if ((dirtyFlags & 0x7fL) != 0) {
                if ((dirtyFlags & 0x45L) != 0) {
                        if (mLocalityFieldViewModel != null) {
                            mLocalityFieldViewModelCityError = mLocalityFieldViewModel.getCityError();
                        }
                        // Called with null as well, so without a model the slot stops observing
                        // the old error object.
                        updateRegistration(0, mLocalityFieldViewModelCityError);
                }
                if ((dirtyFlags & 0x46L) != 0) {
                        if (mLocalityFieldViewModel != null) {
                            mLocalityFieldViewModelLocality = mLocalityFieldViewModel.getLocality();
                        }
                        updateRegistration(1, mLocalityFieldViewModelLocality);
                }
                if ((dirtyFlags & 0x4cL) != 0) {
                        if (mLocalityFieldViewModel != null) {
                            mLocalityFieldViewModelLocalityError = mLocalityFieldViewModel.getLocalityError();
                        }
                        updateRegistration(3, mLocalityFieldViewModelLocalityError);
                }
                if ((dirtyFlags & 0x54L) != 0) {
                        if (mLocalityFieldViewModel != null) {
                            mLocalityFieldViewModelViewId = mLocalityFieldViewModel.getViewId();
                        }
                        updateRegistration(4, mLocalityFieldViewModelViewId);
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (mLocalityFieldViewModel != null) {
                            mLocalityFieldViewModelCity = mLocalityFieldViewModel.getCity();
                        }
                        updateRegistration(5, mLocalityFieldViewModelCity);
                }
        }

        if ((dirtyFlags & 0x64L) != 0) {
                // With no model, null is passed, and bindText decides what the field then shows.
                EditTextBindingAttribute.bindText(this.etCity, mLocalityFieldViewModelCity);
        }

        if ((dirtyFlags & 0x46L) != 0) {
                EditTextBindingAttribute.bindText(this.etLocality, mLocalityFieldViewModelLocality);
        }

        if ((dirtyFlags & 0x54L) != 0) {
                // The view id goes onto the root LinearLayout.
                ViewBindingAttribute.bindId(this.mboundView0, mLocalityFieldViewModelViewId);
        }

        if ((dirtyFlags & 0x45L) != 0) {
                // The city error is shown on the layout wrapping etCity, not on the edit text
                // itself.
                TextInputLayoutBindingAttribute.bindError(this.mboundView1, mLocalityFieldViewModelCityError);
        }

        if ((dirtyFlags & 0x4cL) != 0) {
                // The locality error goes to the layout at index 3, which wraps etLocality.
                TextInputLayoutBindingAttribute.bindError(this.mboundView3, mLocalityFieldViewModelLocalityError);
        }
    }
}
