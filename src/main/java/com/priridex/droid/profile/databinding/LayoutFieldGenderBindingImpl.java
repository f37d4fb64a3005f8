/*
 * Keeps the gender field views in step with a GenderFieldViewModel through dirty bits. Setting the
 * model, or a change in one of its observed values (view id, female checked, error visible, male
 * checked), sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and re-reads and re-binds only the properties whose bits are set. In the
 * other direction, two InverseBindingListeners copy each radio button's checked state back into
 * the model.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.profile.BR;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.fields.GenderFieldViewModel;

public class LayoutFieldGenderBindingImpl extends LayoutFieldGenderBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The radio group has an id but no binding expression, so it is found by id and stored at
        // index 4 of the bindings array, which the constructor casts to RadioGroup.
        sViewsWithIds.put(R.id.gender_radio_group, 4);
    }

    /**
     * Fires when the female button's checked state changes; it reads that state as a
     * BindableBoolean and writes it into the current model, doing nothing while no model is set.
     */
    private InverseBindingListener profileRadioFemaleandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            BindableBoolean checked = ViewBindingAttribute.getChecked(profileRadioFemale);
            // The model is read once into a local, so the null check and the call below act on the
            // same object even if the field is reassigned meanwhile.
            GenderFieldViewModel mGenderFieldViewModel = LayoutFieldGenderBindingImpl.this.mGenderFieldViewModel;

            boolean mGenderFieldViewModelJavaLangObjectNull = false;

            mGenderFieldViewModelJavaLangObjectNull = (mGenderFieldViewModel) != (null);
            if (mGenderFieldViewModelJavaLangObjectNull) {
                mGenderFieldViewModel.setIsFemaleChecked(checked);
            }
        }
    };

    /**
     * Mirrors the female listener but feeds setIsMaleChecked, so each button updates only its own
     * model property.
     */
    private InverseBindingListener profileRadioMaleandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            BindableBoolean checked = ViewBindingAttribute.getChecked(profileRadioMale);
            GenderFieldViewModel mGenderFieldViewModel = LayoutFieldGenderBindingImpl.this.mGenderFieldViewModel;

            boolean mGenderFieldViewModelJavaLangObjectNull = false;

            mGenderFieldViewModelJavaLangObjectNull = (mGenderFieldViewModel) != (null);
            if (mGenderFieldViewModelJavaLangObjectNull) {
                mGenderFieldViewModel.setIsMaleChecked(checked);
            }
        }
    };

    /**
     * Bits: 0x1 model, 0x2 view id, 0x4 female checked, 0x8 error visible, 0x10 male checked, 0x20
     * full rebind. It starts at -1 (all bits) until the constructor's invalidateAll replaces it
     * with 0x20, and every access is guarded by this instance's lock.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;
    public LayoutFieldGenderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-entry array (indices 0–4) from the view tags and from
        // sViewsWithIds; sIncludes is null because the layout includes no sub-layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutFieldGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (TextViewPlus) bindings[3]
            , (RadioGroup) bindings[4]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views; the radio group is skipped
        // because it was located by id.
        this.genderErrorMessageTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileRadioFemale.setTag(null);
        this.profileRadioMale.setTag(null);

        // Stores this binding on the root view, so a later bind(view) on that root returns this
        // instance.
        setRootTag(root);

        // Leaves only the full-rebind bit set, so the first executeBindings reads every property
        // and attaches the inverse listeners.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x20 is part of every mask
                // that executeBindings tests.
                mDirtyFlags = 0x20L;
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
        // Any other variable id returns false and leaves the binding untouched; a value of the
        // wrong type throws ClassCastException at the cast.
        if (BR.genderFieldViewModel == variableId) {
            setGenderFieldViewModel((GenderFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGenderFieldViewModel(@Nullable GenderFieldViewModel GenderFieldViewModel) {
        // Slot 0 now observes the new model (null stops observation), so its whole-object change
        // events reach onChangeGenderFieldViewModel.
        updateRegistration(0, GenderFieldViewModel);
        this.mGenderFieldViewModel = GenderFieldViewModel;
        synchronized(this) {
            // Bit 0x1 is in all four per-property masks, so swapping the model re-reads every
            // observable on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object itself that its variable changed.
        notifyPropertyChanged(BR.genderFieldViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class the binding is dirty, which leads to a rebind, while an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeGenderFieldViewModel((GenderFieldViewModel) object, fieldId);
            case 1 :
                return onChangeGenderFieldViewModelViewId((BindableInteger) object, fieldId);
            case 2 :
                return onChangeGenderFieldViewModelIsFemaleChecked((BindableBoolean) object, fieldId);
            case 3 :
                return onChangeGenderFieldViewModelGenderErrorVisible((BindableBoolean) object, fieldId);
            case 4 :
                return onChangeGenderFieldViewModelIsMaleChecked((BindableBoolean) object, fieldId);
        }
        return false;
    }

    @SuppressWarnings("unused")
    private boolean onChangeGenderFieldViewModel(@Nullable GenderFieldViewModel GenderFieldViewModel, int fieldId) {
        // Only a whole-object change (BR._all) counts; a notification for any single property id
        // is ignored and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("unused")
    private boolean onChangeGenderFieldViewModelIsFemaleChecked(@Nullable BindableBoolean GenderFieldViewModelIsFemaleChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Sets 0x4, which only the 0x25 mask tests, so only the female button is re-read
                // and rebound.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("unused")
    private boolean onChangeGenderFieldViewModelIsMaleChecked(@Nullable BindableBoolean GenderFieldViewModelIsMaleChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Sets 0x10, which selects only the 0x31 branch and the male button.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("unused")
    private boolean onChangeGenderFieldViewModelGenderErrorVisible(@Nullable BindableBoolean GenderFieldViewModelGenderErrorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Sets 0x8, which selects only the 0x29 branch, the error view's visibility.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @SuppressWarnings("unused")
    private boolean onChangeGenderFieldViewModelViewId(@Nullable BindableInteger GenderFieldViewModelViewId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Sets 0x2, which selects only the 0x23 branch, the root view's id.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindableBoolean mGenderFieldViewModelIsFemaleChecked = null;
        BindableInteger mGenderFieldViewModelViewId = null;
        GenderFieldViewModel mGenderFieldViewModel = this.mGenderFieldViewModel;
        BindableBoolean mGenderFieldViewModelIsMaleChecked = null;
        BindableBoolean mGenderFieldViewModelGenderErrorVisible = null;

        // 0x3f covers every bit. Example: if only the male value changed, flags are 0x10, so 0x31
        // matches while 0x23, 0x25 and 0x29 all give zero, and only getIsMaleChecked is read and
        // re-registered.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x23L) != 0) {
                        if (mGenderFieldViewModel != null) {
                            mGenderFieldViewModelViewId = mGenderFieldViewModel.getViewId();
                        }
                        // Runs even when the value is null, so with no model the slot stops
                        // observing the previous view-id object.
                        updateRegistration(1, mGenderFieldViewModelViewId);
                }
                if ((dirtyFlags & 0x25L) != 0) {
                        if (mGenderFieldViewModel != null) {
                            mGenderFieldViewModelIsFemaleChecked = mGenderFieldViewModel.getIsFemaleChecked();
                        }
                        updateRegistration(2, mGenderFieldViewModelIsFemaleChecked);
                }
                if ((dirtyFlags & 0x29L) != 0) {
                        if (mGenderFieldViewModel != null) {
                            mGenderFieldViewModelGenderErrorVisible = mGenderFieldViewModel.getGenderErrorVisible();
                        }
                        updateRegistration(3, mGenderFieldViewModelGenderErrorVisible);
                }
                if ((dirtyFlags & 0x31L) != 0) {
                        if (mGenderFieldViewModel != null) {
                            mGenderFieldViewModelIsMaleChecked = mGenderFieldViewModel.getIsMaleChecked();
                        }
                        updateRegistration(4, mGenderFieldViewModelIsMaleChecked);
                }
        }

        if ((dirtyFlags & 0x29L) != 0) {
                // Bound for bits 0x1, 0x8 or 0x20, with null when there is no model.
                ViewBindingAttribute.bindVisible(this.genderErrorMessageTv, mGenderFieldViewModelGenderErrorVisible);
        }

        if ((dirtyFlags & 0x23L) != 0) {
                // The view id is applied to the root LinearLayout, not to the radio group.
                ViewBindingAttribute.bindId(this.mboundView0, mGenderFieldViewModelViewId);
        }

        if ((dirtyFlags & 0x25L) != 0) {
                ViewBindingAttribute.bindChecked(this.profileRadioFemale, mGenderFieldViewModelIsFemaleChecked);
        }

        // The inverse listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
                // The first argument is null, so the only listener passed for the checked change
                // is the inverse listener.
                CompoundButtonBindingAdapter.setListeners(this.profileRadioFemale, null, profileRadioFemaleandroidCheckedAttrChanged);
                CompoundButtonBindingAdapter.setListeners(this.profileRadioMale, null, profileRadioMaleandroidCheckedAttrChanged);
        }

        if ((dirtyFlags & 0x31L) != 0) {
                // Uses the same 0x31 condition under which getIsMaleChecked was read above, so the
                // value is never stale here.
                ViewBindingAttribute.bindChecked(this.profileRadioMale, mGenderFieldViewModelIsMaleChecked);
        }
    }
}
