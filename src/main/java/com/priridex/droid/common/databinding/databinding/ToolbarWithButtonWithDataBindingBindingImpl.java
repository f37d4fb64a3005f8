/*
 * Binds the toolbar-with-button layout to a BaseViewModel: the toolbar's visibility, the button's
 * text, click handler, enabled state and text colour, and the title text. Five observable slots
 * track the view model and four of its bindable fields, and each slot and the initial pass own one
 * bit of mDirtyFlags. setBaseViewModel and the field-change callbacks set bits under the instance
 * lock and request a rebind; executeBindings then takes and clears the bits and rewrites only the
 * views whose bits are set. The nested listener forwards button clicks to the view model that was
 * current at the last pass.
 */
package com.priridex.droid.common.databinding.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BR;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;

import app.ui.binding.ToolbarMessageBinding;

public class ToolbarWithButtonWithDataBindingBindingImpl extends ToolbarWithButtonWithDataBindingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, views are found by their binding tags alone when the bindings array is
        // filled.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Binding for the included message layout, or null when the inflated tree has no view in slot
     * 4.
     */
    private final ToolbarMessageBinding mboundView01;
    /**
     * Kept across passes so one listener object is reused and only its target is swapped.
     */
    private OnClickListenerImpl mBaseViewModelOnToolbarButtonClickAndroidViewViewOnClickListener;

    public ToolbarWithButtonWithDataBindingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarWithButtonWithDataBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order is toolbar at 1, title at 2 and button at 3, so the button and title
        // arguments are taken out of order on purpose to match the constructor's parameters.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (bindings[4] != null) ? ToolbarMessageBinding.bind((android.view.View) bindings[4]) : null;
        this.toolbar.setTag(null);
        this.toolbarButton.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, which every mask in executeBindings includes, so the first pass
                // writes all views.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.baseViewModel == variableId) {
            setBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseViewModel(com.priridex.droid.common.databinding.BaseViewModel BaseViewModel) {
        // Moves slot 1's listener to the new model before storing it, so later whole-object
        // changes on it reach onChangeBaseViewModel.
        updateRegistration(1, BaseViewModel);
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            // Flag 1 (0x2) is part of every view mask, so replacing the model refreshes every
            // bound view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 title, 1 view model, 2 visibility, 3
        // button text colour, 4 button enabled.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseViewModelBToolbarTitle((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) object, fieldId);
            case 2 :
                return onChangeBaseViewModelBToolbarVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 3 :
                return onChangeBaseViewModelToolBarButtonTextColor((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 4 :
                return onChangeBaseViewModelToolBarButtonEnabled((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseViewModelBToolbarTitle(com.priridex.droid.common.databinding.BindableString BaseViewModelBToolbarTitle, int fieldId) {
        // Only whole-object notifications (BR._all) mark a flag; single-property ids fall through
        // and return false, which requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseViewModel(com.priridex.droid.common.databinding.BaseViewModel BaseViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseViewModelBToolbarVisible(com.priridex.droid.common.databinding.BindableBoolean BaseViewModelBToolbarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseViewModelToolBarButtonTextColor(com.priridex.droid.common.databinding.BindableInteger BaseViewModelToolBarButtonTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseViewModelToolBarButtonEnabled(com.priridex.droid.common.databinding.BindableBoolean BaseViewModelToolBarButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableString baseViewModelBToolbarTitleGet = null;
        com.priridex.droid.common.databinding.BaseViewModel baseViewModel = mBaseViewModel;
        java.lang.String baseViewModelGetToolbarButtonText = null;
        com.priridex.droid.common.databinding.BindableInteger baseViewModelToolBarButtonTextColorGet = null;
        com.priridex.droid.common.databinding.BindableBoolean baseViewModelToolBarButtonEnabledGet = null;
        com.priridex.droid.common.databinding.BindableBoolean baseViewModelBToolbarVisibleGet = null;
        android.view.View.OnClickListener baseViewModelOnToolbarButtonClickAndroidViewViewOnClickListener = null;

        // 0x3f covers all six flags; if none is set, every local stays null and the view writes
        // below are skipped too.
        if ((dirtyFlags & 0x3fL) != 0) {



                // 0x23 is title (0x1), model (0x2) and the initial flag (0x20); for example a
                // title change alone gives 0x1 and 0x1 & 0x23 = 0x1, so only the title is re-read
                // here and rebound below.
                if ((dirtyFlags & 0x23L) != 0) {
                    // read baseViewModel.bToolbarTitle
                    baseViewModelBToolbarTitleGet = ((baseViewModel != null) ? baseViewModel.bToolbarTitle : null);
                    // Re-registers slot 0 with the field just read, so title change events follow
                    // whichever BindableString the current model holds.
                    updateRegistration(0, baseViewModelBToolbarTitleGet);
                }
                // Button text and listener depend on the model alone (0x22); with a null model
                // both stay null, so the button's text and click listener are set to null below.
                if ((dirtyFlags & 0x22L) != 0 && baseViewModel != null) {
                    // read baseViewModel.getToolbarButtonText()
                    baseViewModelGetToolbarButtonText = baseViewModel.getToolbarButtonText();


                    // read baseViewModel::onToolbarButtonClick
                    baseViewModelOnToolbarButtonClickAndroidViewViewOnClickListener = (((mBaseViewModelOnToolbarButtonClickAndroidViewViewOnClickListener == null) ? (mBaseViewModelOnToolbarButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBaseViewModelOnToolbarButtonClickAndroidViewViewOnClickListener).setValue(baseViewModel));
                }
                if ((dirtyFlags & 0x26L) != 0) {
                    // read baseViewModel.bToolbarVisible
                    baseViewModelBToolbarVisibleGet = ((baseViewModel != null) ? baseViewModel.bToolbarVisible : null);
                    updateRegistration(2, baseViewModelBToolbarVisibleGet);
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    // read baseViewModel.toolBarButtonTextColor
                    baseViewModelToolBarButtonTextColorGet = ((baseViewModel != null) ? baseViewModel.toolBarButtonTextColor : null);
                    updateRegistration(3, baseViewModelToolBarButtonTextColorGet);
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    // read baseViewModel.toolBarButtonEnabled
                    baseViewModelToolBarButtonEnabledGet = ((baseViewModel != null) ? baseViewModel.toolBarButtonEnabled : null);
                    updateRegistration(4, baseViewModelToolBarButtonEnabledGet);
                }
        }
        // Each block below uses the same mask as the read above, so a view is written only when
        // its own field, the model or the initial flag changed.
        if ((dirtyFlags & 0x26L) != 0) {

            ViewBindingAttribute.bindVisible(this.toolbar, baseViewModelBToolbarVisibleGet);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The listener is set before the text; both come from the same null check on the
            // model.
            this.toolbarButton.setOnClickListener(baseViewModelOnToolbarButtonClickAndroidViewViewOnClickListener);
            this.toolbarButton.setText(baseViewModelGetToolbarButtonText);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindEnable(this.toolbarButton, baseViewModelToolBarButtonEnabledGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            com.priridex.droid.common.databinding.ButtonBindingAttribute.bindTextColor(this.toolbarButton, baseViewModelToolBarButtonTextColorGet);
        }
        // The title is written last and alone reads the title slot, so a title change touches no
        // other view.
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAttribute.bindText(this.toolbarTitle, baseViewModelBToolbarTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.common.databinding.BaseViewModel value;
        /**
         * Returns null for a null model so that the caller ends up setting no click listener
         * rather than one with no target.
         */
        public OnClickListenerImpl setValue(com.priridex.droid.common.databinding.BaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the model stored by the latest setValue, so clicks reach the model current at
            // the last binding pass.
            this.value.onToolbarButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseViewModel.bToolbarTitle
        flag 1 (0x2L): baseViewModel
        flag 2 (0x4L): baseViewModel.bToolbarVisible
        flag 3 (0x8L): baseViewModel.toolBarButtonTextColor
        flag 4 (0x10L): baseViewModel.toolBarButtonEnabled
        flag 5 (0x20L): null
    flag mapping end*/
}
