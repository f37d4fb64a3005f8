/*
 * Binds a BaseViewModel to the error layout. bErrorMessage sets the errorMessage text,
 * bErrorViewVisible sets the visibility of the root layout, and taps on the retry button go to the
 * model's onRetryClick. Slot 0 watches the message field, slot 1 the model and slot 2 the
 * visibility field, with dirty bits 0x1, 0x2 and 0x4, plus 0x8 for a full invalidation.
 * executeBindings takes and clears the bits, then updates only the views whose mask meets them.
 */
package com.priridex.droid.common.databinding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BR;
import com.priridex.droid.R;

public class LayoutErrorWithRetryDataBindingBindingImpl extends LayoutErrorWithRetryDataBindingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image is the only view found by id, at index 3. The array size of 4 passed below
        // covers indexes 0 to 3.
        sViewsWithIds.put(R.id.image_smiley_data_binding, 3);
    }
    /**
     * A single listener instance is created on the first rebind that has a model. Later rebinds
     * point it at the current model instead of creating a new one.
     */
    private OnClickListenerImpl mBaseViewModelOnRetryClickAndroidViewViewOnClickListener;

    public LayoutErrorWithRetryDataBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutErrorWithRetryDataBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots but 4 views: the image is mapped and never bound. By index, 2 is the
        // button, 1 the message, 3 the image and 0 the root.
        super(bindingComponent, root, 3
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.buttonRetryDataBinding.setTag(null);
        this.errorMessage.setTag(null);
        this.layoutErrorRetryDataBinding.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in masks 0xb, 0xa and 0xe, so a full invalidation refreshes the
                // message, the click listener and the visibility.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.baseViewModel == variableId) {
            setBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseViewModel(@Nullable com.priridex.droid.common.databinding.BaseViewModel BaseViewModel) {
        // The model uses slot 1 here, not slot 0 as in the empty layout. This must match case 1 in
        // onFieldChange.
        updateRegistration(1, BaseViewModel);
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            // 0x2 lies in all three masks (0xb, 0xa, 0xe), so a new model rebinds the text, the
            // listener and the visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls: 0 is the message field, 1 the
        // model, 2 the visibility field.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseViewModelBErrorMessage((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onChangeBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) object, fieldId);
            case 2 :
                return onChangeBaseViewModelBErrorViewVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseViewModelBErrorMessage(com.priridex.droid.common.databinding.BindableString BaseViewModelBErrorMessage, int fieldId) {
        // Only BR._all counts. Bit 0x1 then lies only in 0xb, so only the message text is
        // refreshed.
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
                    // A BR._all notice from the model sets the same bit as setBaseViewModel, so
                    // all three bindings are redone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseViewModelBErrorViewVisible(com.priridex.droid.common.databinding.BindableBoolean BaseViewModelBErrorViewVisible, int fieldId) {
        // Bit 0x4 lies only in 0xe, so only the visibility is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a change during binding
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableString baseViewModelBErrorMessage = null;
        com.priridex.droid.common.databinding.BaseViewModel baseViewModel = mBaseViewModel;
        android.view.View.OnClickListener baseViewModelOnRetryClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableBoolean baseViewModelBErrorViewVisible = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb holds bits 0, 1 and 3: a message change, a new model or a full invalidation.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (baseViewModel != null) {
                        // read BaseViewModel.bErrorMessage
                        baseViewModelBErrorMessage = baseViewModel.bErrorMessage;
                    }
                    // The observer in slot 0 moves to the message field read now. Null, when no
                    // model is set, drops the old one.
                    updateRegistration(0, baseViewModelBErrorMessage);
            }
            // 0xa holds only bits 1 and 3, because the listener depends only on which model is
            // set. With flags 0x4, 0x4 & 0xa = 0, so the listener is left alone.
            if ((dirtyFlags & 0xaL) != 0) {

                    // With no model the local listener stays null. The button then gets a null
                    // listener at the step below, which clears its handler.
                    if (baseViewModel != null) {
                        // read BaseViewModel.onRetryClick(android.view.View)
                        baseViewModelOnRetryClickAndroidViewViewOnClickListener = (((mBaseViewModelOnRetryClickAndroidViewViewOnClickListener == null) ? (mBaseViewModelOnRetryClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBaseViewModelOnRetryClickAndroidViewViewOnClickListener).setValue(baseViewModel));
                    }
            }
            // 0xe holds bits 1, 2 and 3: a new model, a visibility change or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (baseViewModel != null) {
                        // read BaseViewModel.bErrorViewVisible
                        baseViewModelBErrorViewVisible = baseViewModel.bErrorViewVisible;
                    }
                    // Slot 2 is re-registered so the visibility field the model holds now is the
                    // one observed.
                    updateRegistration(2, baseViewModelBErrorViewVisible);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs only when the model or the full-invalidation bit is set, so a change to the
            // message or the visibility never resets the click listener.
            this.buttonRetryDataBinding.setOnClickListener(baseViewModelOnRetryClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.errorMessage, baseViewModelBErrorMessage);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.layoutErrorRetryDataBinding, baseViewModelBErrorViewVisible);
        }
    }
    /**
     * Forwards button clicks to the model held in value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.common.databinding.BaseViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.common.databinding.BaseViewModel value) {
            this.value = value;
            // For a null model it returns null rather than this. executeBindings only calls it
            // after checking the model is non-null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Uses the value from the latest setValue. Because the instance is reused, clicks go
            // to whichever model was bound last.
            this.value.onRetryClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseViewModel.bErrorMessage
        flag 1 (0x2L): baseViewModel
        flag 2 (0x4L): baseViewModel.bErrorViewVisible
        flag 3 (0x8L): null
    flag mapping end*/
}
