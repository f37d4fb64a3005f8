/*
 * Keeps a registration-field layout in step with a RegistrationFieldViewModel. The layout has a
 * root LinearLayout, an input layout wrapping an edit text, and a message TextViewPlus. Assigning
 * the model, or a whole-object change on the model or any of its six observable properties, ORs a
 * bit into mDirtyFlags and asks for a rebind. executeBindings then takes the flags under the lock,
 * re-reads and re-registers only the properties whose masks match, and pushes the values through
 * the shared binding helpers. Slot n given to updateRegistration maps to flag bit 1<<n, and bit
 * 0x80 is set only by invalidateAll.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.profile.BR;

/**
 * The model field mRegistrationFieldViewModel and the views etRegistration and tilEditRegistration
 * are inherited from LayoutFieldRegistrationBinding; only the root and the message view are held
 * here.
 */
public class LayoutFieldRegistrationBindingImpl extends LayoutFieldRegistrationBinding  {

    /**
     * Both tables stay null, so mapBindings gets no include table and no id-only view table for
     * this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root of the layout; its id is bound from the model's viewId.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutFieldRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the array mapBindings fills; indices 0 to 3 hold the LinearLayout, the
        // input layout, the edit text and the message text view, cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutFieldRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 reserves observer slots 0 to 6, one for each case in onFieldChange; index 2 is handed
        // to the base as the edit text and index 1 as the input layout.
        super(bindingComponent, root, 7
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[2]
            , (com.priridex.droid.common.ui.TextInputLayoutPlus) bindings[1]
            );
        this.etRegistration.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.priridex.droid.common.ui.TextViewPlus) bindings[3];
        this.mboundView3.setTag(null);
        this.tilEditRegistration.setTag(null);
        setRootTag(root);
        // Called last, once every view field is assigned, so the first bind pass has all views to
        // write to.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the all-ones initial value or any pending bits
            // with 0x80; that bit is in every mask in executeBindings, so the next pass re-reads
            // and rebinds all six properties.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including an unprocessed 0x80 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type fails at the cast with ClassCastException.
        if (BR.registrationFieldViewModel == variableId) {
            setRegistrationFieldViewModel((com.priridex.droid.profile.common.fields.RegistrationFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegistrationFieldViewModel(@Nullable com.priridex.droid.profile.common.fields.RegistrationFieldViewModel RegistrationFieldViewModel) {
        // Slot 1 is pointed at the new model before it is stored, so whole-object notifications
        // from it set bit 0x2.
        updateRegistration(1, RegistrationFieldViewModel);
        this.mRegistrationFieldViewModel = RegistrationFieldViewModel;
        synchronized(this) {
            // 0x2 is in the mask of all six property blocks, so a new model re-reads every
            // property; with a null model every local stays null, and null is what gets registered
            // and bound.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the new model before the rebind is scheduled.
        notifyPropertyChanged(BR.registrationFieldViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration; a true result means a
        // dirty bit was set and the base class should schedule a rebind, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRegistrationFieldViewModelIsRegistrationRequired((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 1 :
                return onChangeRegistrationFieldViewModel((com.priridex.droid.profile.common.fields.RegistrationFieldViewModel) object, fieldId);
            case 2 :
                return onChangeRegistrationFieldViewModelRegistrationDetail((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeRegistrationFieldViewModelViewId((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 4 :
                return onChangeRegistrationFieldViewModelRegistrationDetailError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 5 :
                return onChangeRegistrationFieldViewModelRegistrationDetailMessage((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 6 :
                return onChangeRegistrationFieldViewModelShowRegistrationMessage((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 reaches only the input layout's visibility. Only BR._all, a whole-object change,
     * sets it; a notification carrying a specific property id returns false and causes no rebind.
     */
    private boolean onChangeRegistrationFieldViewModelIsRegistrationRequired(com.priridex.droid.common.databinding.BindableBoolean RegistrationFieldViewModelIsRegistrationRequired, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on the model itself sets 0x2, which re-reads all six properties just
     * as assigning a new model does.
     */
    private boolean onChangeRegistrationFieldViewModel(com.priridex.droid.profile.common.fields.RegistrationFieldViewModel RegistrationFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches only the edit text's text.
     */
    private boolean onChangeRegistrationFieldViewModelRegistrationDetail(com.priridex.droid.common.databinding.BindableString RegistrationFieldViewModelRegistrationDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches only the root view's id.
     */
    private boolean onChangeRegistrationFieldViewModelViewId(com.priridex.droid.common.databinding.BindableInteger RegistrationFieldViewModelViewId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reaches only the input layout's error.
     */
    private boolean onChangeRegistrationFieldViewModelRegistrationDetailError(com.priridex.droid.common.databinding.BindableString RegistrationFieldViewModelRegistrationDetailError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches only the message view's text.
     */
    private boolean onChangeRegistrationFieldViewModelRegistrationDetailMessage(com.priridex.droid.common.databinding.BindableString RegistrationFieldViewModelRegistrationDetailMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reaches only the message view's visibility.
     */
    private boolean onChangeRegistrationFieldViewModelShowRegistrationMessage(com.priridex.droid.common.databinding.BindableBoolean RegistrationFieldViewModelShowRegistrationMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a bit set by a notification
        // arriving during this pass stays in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against one model even if the setter
        // runs meanwhile.
        com.priridex.droid.profile.common.fields.RegistrationFieldViewModel registrationFieldViewModel = mRegistrationFieldViewModel;
        com.priridex.droid.common.databinding.BindableBoolean registrationFieldViewModelIsRegistrationRequired = null;
        com.priridex.droid.common.databinding.BindableString registrationFieldViewModelRegistrationDetail = null;
        com.priridex.droid.common.databinding.BindableInteger registrationFieldViewModelViewId = null;
        com.priridex.droid.common.databinding.BindableBoolean registrationFieldViewModelShowRegistrationMessage = null;
        com.priridex.droid.common.databinding.BindableString registrationFieldViewModelRegistrationDetailMessage = null;
        com.priridex.droid.common.databinding.BindableString registrationFieldViewModelRegistrationDetailError = null;

        // 0xff covers all eight bits; with none set, no property is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x83 is 0x80 (invalidate), 0x02 (model) and 0x01 (isRegistrationRequired). If only
            // registrationDetailError notifies, dirtyFlags is 0x10 and only the 0x92 block below
            // matches, so only the error is re-read and rebound.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (registrationFieldViewModel != null) {
                        // read registrationFieldViewModel.isRegistrationRequired
                        registrationFieldViewModelIsRegistrationRequired = registrationFieldViewModel.getIsRegistrationRequired();
                    }
                // Re-registering after each read keeps slot 0 on the observable the model holds
                // now, so if the model swapped in a new BindableBoolean, changes to that one reach
                // onFieldChange.
                updateRegistration(0, registrationFieldViewModelIsRegistrationRequired);
            }
            if ((dirtyFlags & 0x86L) != 0) {

                    if (registrationFieldViewModel != null) {
                        // read registrationFieldViewModel.registrationDetail
                        registrationFieldViewModelRegistrationDetail = registrationFieldViewModel.getRegistrationDetail();
                    }
                updateRegistration(2, registrationFieldViewModelRegistrationDetail);
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (registrationFieldViewModel != null) {
                        // read registrationFieldViewModel.viewId
                        registrationFieldViewModelViewId = registrationFieldViewModel.getViewId();
                    }
                updateRegistration(3, registrationFieldViewModelViewId);
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (registrationFieldViewModel != null) {
                        // read registrationFieldViewModel.registrationDetailError
                        registrationFieldViewModelRegistrationDetailError = registrationFieldViewModel.getRegistrationDetailError();
                    }
                updateRegistration(4, registrationFieldViewModelRegistrationDetailError);
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (registrationFieldViewModel != null) {
                        // read registrationFieldViewModel.registrationDetailMessage
                        registrationFieldViewModelRegistrationDetailMessage = registrationFieldViewModel.getRegistrationDetailMessage();
                    }
                updateRegistration(5, registrationFieldViewModelRegistrationDetailMessage);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (registrationFieldViewModel != null) {
                        // read registrationFieldViewModel.showRegistrationMessage
                        registrationFieldViewModelShowRegistrationMessage = registrationFieldViewModel.getShowRegistrationMessage();
                    }
                updateRegistration(6, registrationFieldViewModelShowRegistrationMessage);
            }
        }
        // Views are written in a second phase, each under the same mask as its read block, so a
        // view is touched only when its value was freshly read, never with a local left null by a
        // skipped block.
        if ((dirtyFlags & 0x86L) != 0) {

            com.priridex.droid.common.databinding.EditTextBindingAttribute.bindText(this.etRegistration, registrationFieldViewModelRegistrationDetail);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            // The root layout's id comes from viewId.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindId(this.mboundView0, registrationFieldViewModelViewId);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The message view takes text and visibility from two properties under separate masks,
            // 0xa2 and 0xc2, so a change to one leaves the other alone.
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.mboundView3, registrationFieldViewModelRegistrationDetailMessage);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.mboundView3, registrationFieldViewModelShowRegistrationMessage);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // The input layout takes its error from registrationDetailError and its visibility
            // from isRegistrationRequired, again under separate masks.
            com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute.bindError(this.tilEditRegistration, registrationFieldViewModelRegistrationDetailError);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.tilEditRegistration, registrationFieldViewModelIsRegistrationRequired);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): {@code registrationFieldViewModel.isRegistrationRequired}, {@code registrationFieldViewModel}
        flag 1 (0x2L): {@code registrationFieldViewModel}
        flag 2 (0x4L): {@code registrationFieldViewModel.registrationDetail}, {@code registrationFieldViewModel}
        flag 3 (0x8L): {@code registrationFieldViewModel.viewId}, {@code registrationFieldViewModel}
        flag 4 (0x10L): {@code registrationFieldViewModel.registrationDetailError}, {@code registrationFieldViewModel}
        flag 5 (0x20L): {@code registrationFieldViewModel.registrationDetailMessage}, {@code registrationFieldViewModel}
        flag 6 (0x40L): {@code registrationFieldViewModel.showRegistrationMessage}, {@code registrationFieldViewModel}
        flag 7 (0x80L): null
    */
    @NonNull
    private final com.priridex.droid.common.ui.TextViewPlus mboundView3;
}
