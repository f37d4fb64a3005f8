/*
 * Connects the onboarding layout's two buttons to a ClaimDoctorInitViewModel: the button in slot 1
 * calls onFooterButtonClick and the button in slot 2 calls onSkipButtonClick. Views are mapped
 * into an 11-slot array and passed to the base constructor. In mDirtyFlags, bit 0x1 marks a model
 * change and bit 0x2 a full invalidation. When either bit is set, executeBindings reuses one
 * listener object per button, points it at the current model and installs it. A null model gives
 * both buttons a null listener. Nothing else in the layout is bound.
 */
package com.priridex.droid.profile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.profile.BR;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.onboarding.viewmodel.ClaimDoctorInitViewModel;

public class FragmentClaimOnboardingBindingImpl extends FragmentClaimOnboardingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 3 to 10 are found by view id. Slots 0 to 2 hold the root and the two buttons,
        // which are reached without ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_claim_headline, 3);
        sViewsWithIds.put(R.id.tv_claim_message, 4);
        sViewsWithIds.put(R.id.iv_one, 5);
        sViewsWithIds.put(R.id.tv_one, 6);
        sViewsWithIds.put(R.id.iv_two, 7);
        sViewsWithIds.put(R.id.tv_two, 8);
        sViewsWithIds.put(R.id.iv_three, 9);
        sViewsWithIds.put(R.id.tv_three, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ButtonPlus mboundView1;
    @NonNull
    private final ButtonPlus mboundView2;
    // listeners
    private OnClickListenerImpl mClaimDoctorInitViewModelOnSkipButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClaimDoctorInitViewModelOnFooterButtonClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentClaimOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: three views located through tags plus the eight views located by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentClaimOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the model is observed, as field 0. The casts follow
        // the base constructor's parameter order: ivOne, ivThree, ivTwo, then the text views.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[6]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[10]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ButtonPlus) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ButtonPlus) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 tests in executeBindings.
                mDirtyFlags = 0x2L;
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
        // There are no included child bindings, so only this object's own flags count.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.claimDoctorInitViewModel == variableId) {
            setClaimDoctorInitViewModel((ClaimDoctorInitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClaimDoctorInitViewModel(@Nullable ClaimDoctorInitViewModel ClaimDoctorInitViewModel) {
        // Observation moves to the new model under local field 0, which is the only case handled
        // in onFieldChange.
        updateRegistration(0, ClaimDoctorInitViewModel);
        this.mClaimDoctorInitViewModel = ClaimDoctorInitViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.claimDoctorInitViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClaimDoctorInitViewModel((ClaimDoctorInitViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClaimDoctorInitViewModel(ClaimDoctorInitViewModel ClaimDoctorInitViewModel, int fieldId) {
        // Only a change to all properties marks the model dirty. Notifications for single
        // properties return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that arrives during binding sets
            // bits for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        ClaimDoctorInitViewModel claimDoctorInitViewModel = mClaimDoctorInitViewModel;
        // Both listeners start null, so a null model leaves them null and clears the buttons'
        // click listeners.
        OnClickListenerImpl androidXDatabindingViewDataBindingSafeUnboxClaimDoctorInitViewModelOnSkipButtonClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 androidXDatabindingViewDataBindingSafeUnboxClaimDoctorInitViewModelOnFooterButtonClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {






                // Example: setting model M sets 0x1, and 0x1 & 0x3 is non-zero. Each listener is
                // created once, and setValue(M) returns it. Setting null skips this block, so both
                // locals stay null.
                if (claimDoctorInitViewModel != null) {
                    // read claimDoctorInitViewModel::onSkipButtonClick
                    androidXDatabindingViewDataBindingSafeUnboxClaimDoctorInitViewModelOnSkipButtonClickAndroidViewViewOnClickListener = (((mClaimDoctorInitViewModelOnSkipButtonClickAndroidViewViewOnClickListener == null) ? (mClaimDoctorInitViewModelOnSkipButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClaimDoctorInitViewModelOnSkipButtonClickAndroidViewViewOnClickListener).setValue(claimDoctorInitViewModel));
                    // read claimDoctorInitViewModel::onFooterButtonClick
                    androidXDatabindingViewDataBindingSafeUnboxClaimDoctorInitViewModelOnFooterButtonClickAndroidViewViewOnClickListener = (((mClaimDoctorInitViewModelOnFooterButtonClickAndroidViewViewOnClickListener == null) ? (mClaimDoctorInitViewModelOnFooterButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClaimDoctorInitViewModelOnFooterButtonClickAndroidViewViewOnClickListener).setValue(claimDoctorInitViewModel));
                }
        }
        // The same mask is tested again. Listeners are installed even when they are null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(androidXDatabindingViewDataBindingSafeUnboxClaimDoctorInitViewModelOnFooterButtonClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(androidXDatabindingViewDataBindingSafeUnboxClaimDoctorInitViewModelOnSkipButtonClickAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ClaimDoctorInitViewModel value;
        /**
         * Returns null for a null model, so no listener is installed. Otherwise it returns itself,
         * which lets the call in executeBindings assign it directly.
         */
        public OnClickListenerImpl setValue(ClaimDoctorInitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the model most recently passed to setValue and forwards the clicked view.
            this.value.onSkipButtonClick(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but the click goes to onFooterButtonClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ClaimDoctorInitViewModel value;
        public OnClickListenerImpl1 setValue(ClaimDoctorInitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFooterButtonClick(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): claimDoctorInitViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
