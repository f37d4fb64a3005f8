/*
 * Binds a base view model to an error layout made of a root linear layout, a retry button and a
 * text view. Setting the model, or a whole-object change on its error-visibility flag, sets bits
 * in a dirty mask under the binding's lock and requests a rebind. executeBindings then takes and
 * clears that mask. For each bit that is set, it reattaches the retry click handler or updates the
 * layout's visibility, and it touches no view when the mask is clean.
 */
package com.priridex.droid.common.databinding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BR;
import com.priridex.droid.R;

public class LayoutWidgetErrorDataBindingBindingImpl extends LayoutWidgetErrorDataBindingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the text view is found by id; mapBindings puts it in slot 2 of the array the
        // private constructor casts, beside the root layout in slot 0 and the button in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_no_internet, 2);
    }
    /**
     * Click listener created on the first bind that has a non-null model, then reused; each bind
     * only swaps the model it forwards to.
     */
    private OnClickListenerImpl mBaseViewModelOnRetryClickAndroidViewViewOnClickListener;

    // bit flags of the bindables that changed since the last rebind:
    // 0x1 baseViewModel, 0x2 baseViewModel.bErrorViewVisible, 0x4 everything
    private long mDirtyFlags = -1L;

    public LayoutWidgetErrorDataBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutWidgetErrorDataBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable registration slots: slot 0 for the model and slot 1 for
        // its error-visibility flag.
        super(bindingComponent, root, 2
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            );
        this.buttonConnectionRetry.setTag(null);
        this.layoutNoInternet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Moves observable slot 0 from the previous model to the new one, so later changes on the
        // new model reach onFieldChange with id 0.
        updateRegistration(0, BaseViewModel);
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) object, fieldId);
            case 1 :
                return onChangeBaseViewModelBErrorViewVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseViewModel(com.priridex.droid.common.databinding.BaseViewModel BaseViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets a dirty bit; a change reported for one
        // property id returns false and leaves the mask alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseViewModelBErrorViewVisible(com.priridex.droid.common.databinding.BindableBoolean BaseViewModelBErrorViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear together under the lock, so a change that arrives while views are
            // being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BaseViewModel baseViewModel = mBaseViewModel;
        android.view.View.OnClickListener baseViewModelOnRetryClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableBoolean BaseViewModelBErrorViewVisible = null;

        if ((dirtyFlags & 0x7L) != 0) {
                    // 0x5 is the model bit plus the everything bit: the click handler depends only
                    // on which model is set, not on its visibility flag.
                    if ((dirtyFlags & 0x5L) != 0 && baseViewModel != null) {
                        // read baseViewModel.onRetryClick()
                        baseViewModelOnRetryClickAndroidViewViewOnClickListener = (((mBaseViewModelOnRetryClickAndroidViewViewOnClickListener == null) ? (mBaseViewModelOnRetryClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBaseViewModelOnRetryClickAndroidViewViewOnClickListener).setValue(baseViewModel));
                    }

                    if (baseViewModel != null) {
                        // read baseViewModel.bErrorViewVisible
                        BaseViewModelBErrorViewVisible = baseViewModel.bErrorViewVisible;
                    }
                    // Keeps slot 1 on the flag object of the current model; with a null model it
                    // is given null.
                    updateRegistration(1, BaseViewModelBErrorViewVisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.buttonConnectionRetry.setOnClickListener(baseViewModelOnRetryClickAndroidViewViewOnClickListener);
        }
        // Example: if only the flag changed the mask is 0x2, so this 0x7 check rebinds visibility
        // while the 0x5 check above skipped the click handler.
        if ((dirtyFlags & 0x7L) != 0) {
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.layoutNoInternet, BaseViewModelBErrorViewVisible);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.common.databinding.BaseViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.common.databinding.BaseViewModel value) {
            this.value = value;
            // Returning null for a null model makes executeBindings clear the button's listener
            // rather than install one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRetryClick(arg0);
        }
    }
}
