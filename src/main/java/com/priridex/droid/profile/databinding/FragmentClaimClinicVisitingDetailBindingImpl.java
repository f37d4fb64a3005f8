/*
 * Connects the visiting-detail views to an EditRelationViewModel. The model's name and
 * consultation fee fill two text views, and its timing and fee errors drive the error displays.
 * Its practice timings and click handler go to the timings view, and the same model is handed to
 * the included error and footer layouts. Changes are recorded as bits in mDirtyFlags by the
 * setter, by invalidateAll and by onFieldChange; executeBindings reads and clears those bits and
 * writes only the affected views. Text typed into the fee field flows back into the model through
 * mboundView3androidTextAttrChanged.
 */
package com.priridex.droid.profile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextInputLayoutBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.profile.BR;
import com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView;
import com.priridex.droid.profile.edit.relation.viewmodel.EditRelationViewModel;

import app.ui.binding.ToolbarTitleBinding;

public class FragmentClaimClinicVisitingDetailBindingImpl extends FragmentClaimClinicVisitingDetailBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots. The root (slot 0) includes the error layout into slot 7, and the
        // FrameLayout in slot 5 includes the footer layout into slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_error_with_retry_data_binding"},
            new int[] {7},
            new int[] { com.priridex.droid.R.layout.layout_error_with_retry_data_binding});
        sIncludes.setIncludes(5, 
            new String[] {"layout_claim_footer_button"},
            new int[] {8},
            new int[] { com.priridex.droid.R.layout.layout_claim_footer_button});
        // No view is mapped by id, so each view below is taken from a numbered slot filled by
        // mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull private final ToolbarTitleBinding mboundView0;
    @NonNull private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final LayoutErrorWithRetryDataBindingBinding mboundView02;
    @NonNull
    private final TextViewPlus mboundView1;
    @NonNull
    private final TextInputLayoutPlus mboundView2;
    @NonNull
    private final EditTextPlus mboundView3;
    @NonNull
    private final FrameLayout mboundView5;
    @NonNull
    private final LayoutClaimFooterButtonBinding mboundView51;
    // variables
    private OnClickListenerImpl mClaimClinicEditProfileViewModelOnDoctorSessionTimingsClickAndroidViewViewOnClickListener;

    public FragmentClaimClinicVisitingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into the nine-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentClaimClinicVisitingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, ids 0 to 2 as handled in onFieldChange; slot 4
        // becomes the doctorTimings view.
        super(bindingComponent, root, 3
            , (com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView) bindings[4]
            );
        this.doctorTimings.setTag(null);
        // Slot 6 is bound directly through ToolbarTitleBinding.bind and is not registered with
        // setContainedBinding, so invalidateAll, executeBindings and setLifecycleOwner here do not
        // reach it.
        this.mboundView0 = bindings[6] != null ? ToolbarTitleBinding.bind((View) bindings[6]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (LayoutErrorWithRetryDataBindingBinding) bindings[7];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (TextViewPlus) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextInputLayoutPlus) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditTextPlus) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (LayoutClaimFooterButtonBinding) bindings[8];
        setContainedBinding(this.mboundView51);
        setRootTag(root);
        // Leaves only bit 0x10 set, so the first executeBindings pushes every value and installs
        // the fee text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings, so it alone forces a full
                // pass; assigning rather than OR-ing drops other pending bits, which 0x10 already
                // covers.
                mDirtyFlags = 0x10L;
        }
        // The included layouts are invalidated too, so they rebind in the same pass.
        mboundView02.invalidateAll();
        mboundView51.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in either included layout counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view model id is recognised; any other id returns false.
        boolean variableSet = true;
        if (BR.claimClinicEditProfileViewModel == variableId) {
            setClaimClinicEditProfileViewModel((EditRelationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClaimClinicEditProfileViewModel(@Nullable EditRelationViewModel ClaimClinicEditProfileViewModel) {
        // Re-registers local field 1 so that changes from the new model reach onFieldChange case 1
        // instead of changes from the old one.
        updateRegistration(1, ClaimClinicEditProfileViewModel);
        this.mClaimClinicEditProfileViewModel = ClaimClinicEditProfileViewModel;
        synchronized(this) {
            // Bit 0x2 appears in every mask below, so a new model causes every value to be
            // re-read.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.claimClinicEditProfileViewModel);
        // Schedules executeBindings rather than running it immediately.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the index given to updateRegistration: 0 is the timing error, 1
        // the model and 2 the fee error.
        switch (localFieldId) {
            case 0 :
                return onChangeClaimClinicEditProfileViewModelDoctorTimingError((BindableString) object, fieldId);
            case 1 :
                return onChangeClaimClinicEditProfileViewModel((EditRelationViewModel) object, fieldId);
            case 2 :
                return onChangeClaimClinicEditProfileViewModelConsultationFeeError((BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClaimClinicEditProfileViewModelDoctorTimingError(BindableString ClaimClinicEditProfileViewModelDoctorTimingError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x1 is matched only by the 0x13 and 0x1f masks, so only the timing error
                // display is refreshed.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClaimClinicEditProfileViewModel(EditRelationViewModel ClaimClinicEditProfileViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.doctorPracticeTimings) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other property ids of the model set no bit and trigger no rebind.
        return false;
    }
    private boolean onChangeClaimClinicEditProfileViewModelConsultationFeeError(BindableString ClaimClinicEditProfileViewModelConsultationFeeError, int fieldId) {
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
        // Snapshot and clear under the lock, so a change reported while binding sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseProfile.VisitTimings doctorPracticeTimings = null;
        java.lang.String ClaimClinicEditProfileViewModelName = null;
        java.lang.String ClaimClinicEditProfileViewModelConsultationFee = null;
        OnClickListenerImpl ClaimClinicEditProfileViewModelOnDoctorSessionTimingsClickAndroidViewViewOnClickListener = null;
        BindableString ClaimClinicEditProfileViewModelDoctorTimingError = null;
        BindableString ClaimClinicEditProfileViewModelConsultationFeeError = null;
        EditRelationViewModel ClaimClinicEditProfileViewModel = mClaimClinicEditProfileViewModel;

        // 0x1f is the union of all five bits; nothing is read when none is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 covers the timing error bit, the model bit and the full-refresh bit; the
            // registration runs even when the model is null, passing null for field 0.
            if ((dirtyFlags & 0x13L) != 0) {
                if (ClaimClinicEditProfileViewModel != null) {
                    // read claimClinicEditProfileViewModel.doctorTimingError
                    ClaimClinicEditProfileViewModelDoctorTimingError = ClaimClinicEditProfileViewModel.getDoctorTimingError();
                }
                updateRegistration(0, ClaimClinicEditProfileViewModelDoctorTimingError);
            }
            // The listener instance is reused across passes and pointed at the current model; with
            // a null model this block is skipped and the null listener clears the click handler
            // below.
            if (((dirtyFlags & 0x12L) != 0) && ClaimClinicEditProfileViewModel != null) {
                // read claimClinicEditProfileViewModel::onDoctorSessionTimingsClick
                ClaimClinicEditProfileViewModelOnDoctorSessionTimingsClickAndroidViewViewOnClickListener = (((mClaimClinicEditProfileViewModelOnDoctorSessionTimingsClickAndroidViewViewOnClickListener == null) ? (mClaimClinicEditProfileViewModelOnDoctorSessionTimingsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClaimClinicEditProfileViewModelOnDoctorSessionTimingsClickAndroidViewViewOnClickListener).setValue(ClaimClinicEditProfileViewModel));
                // read claimClinicEditProfileViewModel.name
                ClaimClinicEditProfileViewModelName = ClaimClinicEditProfileViewModel.name;
                // read claimClinicEditProfileViewModel.consultationFee
                ClaimClinicEditProfileViewModelConsultationFee = ClaimClinicEditProfileViewModel.consultationFee;
            }
            // 0x1a covers the timings bit, the model bit and the full-refresh bit.
            if (((dirtyFlags & 0x1aL) != 0) && ClaimClinicEditProfileViewModel != null) {
                // read claimClinicEditProfileViewModel.doctorPracticeTimings
                doctorPracticeTimings = ClaimClinicEditProfileViewModel.getDoctorPracticeTimings();
            }
            // 0x16 covers the fee error bit, the model bit and the full-refresh bit; as with field
            // 0, field 2 is re-registered with whatever was read, possibly null.
            if ((dirtyFlags & 0x16L) != 0) {
                if (ClaimClinicEditProfileViewModel != null) {
                    // read claimClinicEditProfileViewModel.consultationFeeError
                    ClaimClinicEditProfileViewModelConsultationFeeError = ClaimClinicEditProfileViewModel.getConsultationFeeError();
                }
                updateRegistration(2, ClaimClinicEditProfileViewModelConsultationFeeError);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // Each block below repeats a mask from the read phase, so a view is written only when
            // its source was re-read.
            this.doctorTimings.setOnClickListener(ClaimClinicEditProfileViewModelOnDoctorSessionTimingsClickAndroidViewViewOnClickListener);
            this.mboundView02.setBaseViewModel(ClaimClinicEditProfileViewModel);
            TextViewBindingAdapter.setText(this.mboundView1, ClaimClinicEditProfileViewModelName);
            TextViewBindingAdapter.setText(this.mboundView3, ClaimClinicEditProfileViewModelConsultationFee);
            this.mboundView51.setViewModel(ClaimClinicEditProfileViewModel);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            PracticeSessionTimingView.bindSessionError(this.doctorTimings, ClaimClinicEditProfileViewModelDoctorTimingError);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            PracticeSessionTimingView.bindVisitTimings(this.doctorTimings, doctorPracticeTimings);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            TextInputLayoutBindingAttribute.bindError(this.mboundView2, ClaimClinicEditProfileViewModelConsultationFeeError);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The fee text watcher is installed only on a full refresh (bit 0x10), which includes
            // the first pass after construction.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        // The included layouts run their own pending bindings after this pass has handed them the
        // model.
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView51);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private EditRelationViewModel value;
        /**
         * Returns null for a null model, so the view receives no click listener rather than one
         * holding a null model.
         */
        public OnClickListenerImpl setValue(EditRelationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onDoctorSessionTimingsClick.
            this.value.onDoctorSessionTimingsClick(arg0);
        }
    }
    /**
     * Copies the fee field's text into the model's consultationFee; it sets no dirty bit, so
     * typing does not cause the field to be rebound.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of claimClinicEditProfileViewModel.consultationFee
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // claimClinicEditProfileViewModel
            EditRelationViewModel ClaimClinicEditProfileViewModel = mClaimClinicEditProfileViewModel;
            // claimClinicEditProfileViewModel != null
            boolean ClaimClinicEditProfileViewModelJavaLangObjectNull = false;



            ClaimClinicEditProfileViewModelJavaLangObjectNull = (ClaimClinicEditProfileViewModel) != (null);
            // With no model bound, the typed text is not stored anywhere.
            if (ClaimClinicEditProfileViewModelJavaLangObjectNull) {




                ClaimClinicEditProfileViewModel.consultationFee = callbackArg_0;
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): claimClinicEditProfileViewModel.doctorTimingError
        flag 1 (0x2L): claimClinicEditProfileViewModel
        flag 2 (0x4L): claimClinicEditProfileViewModel.consultationFeeError
        flag 3 (0x8L): claimClinicEditProfileViewModel.doctorPracticeTimings
        flag 4 (0x10L): null
    flag mapping end*/
}
