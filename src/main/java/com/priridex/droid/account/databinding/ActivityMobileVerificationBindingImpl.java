/*
 * Binds the mobile-verification screen to a MobileVerificationViewModel. The constructor maps the
 * view tree and nests progress, mobile-verification and OTP-validation include bindings. Setters
 * and observable callbacks set bits in mDirtyFlags; executeBindings reads and clears them to
 * update the toolbar and pass the model down. Bit 0x1 tracks the model, 0x2 its bToolbarTitle, 0x4
 * its bToolbarActionButtonVisible, and 0x8 a full invalidation. Each toolbar property has its own
 * mask, so a change to one observable redraws only its view.
 */
package com.priridex.droid.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.priridex.droid.account.BR;
import com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding;
import com.priridex.droid.common.ui.TextViewPlus;

import app.ui.binding.ToolbarMessageBinding;

public class ActivityMobileVerificationBindingImpl extends ActivityMobileVerificationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots match mapBindings below; slots 4, 5 and 6 hold the three includes of the
        // root at slot 0, paired in order with their names and layout ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_progress_data_binding", "layout_mobile_verification", "layout_otp_validation"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_progress_data_binding,
                    com.priridex.droid.R.layout.layout_mobile_verification,
                    com.priridex.droid.R.layout.layout_otp_validation});
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by id and placed in slot 7, which the constructor casts to Toolbar.
        sViewsWithIds.put(com.priridex.droid.R.id.toolbar, 7);
    }
    // views
    private final LinearLayout mboundView01;
    private final ToolbarMessageBinding mboundView02;
    private final LayoutProgressDataBindingBinding mboundView0;
    private final LayoutMobileVerificationBinding mboundView03;
    private final LayoutOtpValidationBinding mboundView04;
    // listeners
    private OnClickListenerImpl mMobileVerificationViewModelOnSupportButtonClickAndroidViewViewOnClickListener;
    /**
     * All bits are set at first, but the constructor's invalidateAll replaces them with 0x8, which
     * is inside every mask checked in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityMobileVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMobileVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 for the model, 1 for its title, 2 for its action-button
        // visibility, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (Toolbar) bindings[7]
            , (ImageButton) bindings[2]
            , (TextViewPlus) bindings[1]
            );
        this.mboundView0 = (LayoutProgressDataBindingBinding) bindings[4];
        // Registering each include as contained ties its rebinding and lifecycle owner to this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Slot 3 is bound only when it holds a view; otherwise the field stays null.
        this.mboundView02 = bindings[3] != null ? ToolbarMessageBinding.bind((View) bindings[3]) : null;
        this.mboundView03 = (LayoutMobileVerificationBinding) bindings[5];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (LayoutOtpValidationBinding) bindings[6];
        setContainedBinding(this.mboundView04);
        this.toolbarButton.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Runs only after all fields are assigned, since it calls into each include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces finer pending bits without losing work, because 0x8 is in
                // 0xf, 0x9, 0xb and 0xd.
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; the includes are asked only when this
            // binding has nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.mobileVerificationViewModel == variableId) {
            setMobileVerificationViewModel((MobileVerificationViewModel) variable);
        }
        else {
            // Any id other than mobileVerificationViewModel returns false, so the caller knows the
            // variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMobileVerificationViewModel(MobileVerificationViewModel MobileVerificationViewModel) {
        // Moves the slot-0 observer onto the new model; its later whole-object changes come back
        // as local id 0.
        updateRegistration(0, MobileVerificationViewModel);
        this.mMobileVerificationViewModel = MobileVerificationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mobileVerificationViewModel);
        // Only schedules a rebind; views change on the next executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration slots; an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMobileVerificationViewModel((MobileVerificationViewModel) object, fieldId);
            case 1 :
                return onChangeMobileVerificationViewModelBToolbarTitle((BindableString) object, fieldId);
            case 2 :
                return onChangeMobileVerificationViewModelBToolbarActionButtonVisible((BindableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMobileVerificationViewModel(MobileVerificationViewModel MobileVerificationViewModel, int fieldId) {
        // Only a whole-object notification sets a bit; a single named property change returns
        // false and is not rebound here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMobileVerificationViewModelBToolbarTitle(BindableString MobileVerificationViewModelBToolbarTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMobileVerificationViewModelBToolbarActionButtonVisible(BindableBoolean MobileVerificationViewModelBToolbarActionButtonVisible, int fieldId) {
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
        // Flags are copied and cleared under one lock, so updates arriving mid-bind set fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MobileVerificationViewModel mobileVerificationViewModel = mMobileVerificationViewModel;
        BindableBoolean mobileVerificationViewModelBToolbarActionButtonVisible = null;
        BindableString mobileVerificationViewModelBToolbarTitle = null;
        OnClickListenerImpl mobileVerificationViewModelOnSupportButtonClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0x9 is the model bit plus the full-invalidation bit; changes to the title or
                // visibility observables alone skip the listener.
                if ((dirtyFlags & 0x9L) != 0 && mobileVerificationViewModel != null) {
                    // reuse the cached listener and point it at the current view model
                    if (mMobileVerificationViewModelOnSupportButtonClickAndroidViewViewOnClickListener == null) {
                        mMobileVerificationViewModelOnSupportButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // One cached listener is retargeted on each rebind instead of creating a new
                    // one.
                    mobileVerificationViewModelOnSupportButtonClickAndroidViewViewOnClickListener = mMobileVerificationViewModelOnSupportButtonClickAndroidViewViewOnClickListener.setValue(mobileVerificationViewModel);
                }
                // 0xb is model, title and full invalidation; a visibility-only change (0x4) gives
                // 0x4 & 0xb = 0, so the title is neither re-read nor re-registered.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (mobileVerificationViewModel != null) {
                        // read MobileVerificationViewModel.bToolbarTitle
                        mobileVerificationViewModelBToolbarTitle = mobileVerificationViewModel.bToolbarTitle;
                    }
                    // Re-registers slot 1 on the current title object, null included, so its
                    // updates arrive as local id 1 and set bit 0x2.
                    updateRegistration(1, mobileVerificationViewModelBToolbarTitle);
                }
                // 0xd is model, visibility and full invalidation; a title-only change (0x2) gives
                // 0x2 & 0xd = 0, so visibility is left alone.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (mobileVerificationViewModel != null) {
                        // read MobileVerificationViewModel.bToolbarActionButtonVisible
                        mobileVerificationViewModelBToolbarActionButtonVisible = mobileVerificationViewModel.bToolbarActionButtonVisible;
                    }
                    // Re-registers slot 2 on the current visibility object so its updates arrive
                    // as local id 2 and set bit 0x4.
                    updateRegistration(2, mobileVerificationViewModelBToolbarActionButtonVisible);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView0.setBaseViewModel(mobileVerificationViewModel);
            this.mboundView03.setMobileVerificationViewModel(mobileVerificationViewModel);
            // The OTP-validation include receives the same model object, under its own variable
            // name.
            this.mboundView04.setOtpValidationViewModel(mobileVerificationViewModel);
            // With a null model the listener local was never assigned, so the button's click
            // listener is cleared.
            this.toolbarButton.setOnClickListener(mobileVerificationViewModelOnSupportButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a visibility-only change (0x4), 0x4 & 0xd = 4, so only this call and not the
            // title or includes runs.
            ViewBindingAttribute.bindVisible(this.toolbarButton, mobileVerificationViewModelBToolbarActionButtonVisible);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAttribute.bindText(this.toolbarTitle, mobileVerificationViewModelBToolbarTitle);
        }
        // Includes run after receiving their new models, so they bind current values in this same
        // pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private MobileVerificationViewModel value;
        public OnClickListenerImpl setValue(MobileVerificationViewModel value) {
            this.value = value;
            // Null in gives null out, so passing the result to setOnClickListener clears the
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the model from the latest setValue.
            value.onSupportButtonClick(arg0); 
        }
    }

}
