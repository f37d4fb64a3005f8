/*
 * Binds a DoctorProgressCardViewModel to the doctor progress card: the doctor name text, a
 * progress image, the visibility of three buttons, the progress container and one more view, and
 * click handlers on the three buttons. Each observable the view model exposes is watched under a
 * local slot 0–7, and a change to slot n sets bit 1<<n of mDirtyFlags. executeBindings takes and
 * clears those bits, re-reads only the observables whose own bit, the view-model bit 0x4 or the
 * full-rebind bit 0x100 is set, and pushes the values to the views. The three nested listener
 * classes hold the current view model and forward clicks to it.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.profile.BR;

/**
 * Fills in the abstract binding's view fields from the mapped views and adds the three views the
 * superclass does not expose.
 */
public class LayoutProfileProgressDoctorBindingImpl extends LayoutProfileProgressDoctorBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views looked up by id
     * alone, so mapBindings finds all seven views by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.priridex.droid.common.ui.TextViewPlus mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final View mboundView6;
    // variables
    private OnClickListenerImpl mDoctorProgressViewModelOnDoctorInfoClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mDoctorProgressViewModelOnEditDoctorClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDoctorProgressViewModelOnCompleteProfileClickAndroidViewViewOnClickListener;

    public LayoutProfileProgressDoctorBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 7 views indexed by binding tag; index 0 is the root
        // FrameLayout and indexes 1, 5 and 6 become the private mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutProfileProgressDoctorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching ids 0–7 used by onFieldChange and
        // updateRegistration; bit 8 of mDirtyFlags has no slot and is only set by invalidateAll.
        super(bindingComponent, root, 8
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[2]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clearing the tags removes the binding markers mapBindings used to locate these views.
        this.btnEditDoctorProfile.setTag(null);
        this.buttonCompleteProfile.setTag(null);
        this.doctorInfoButton.setTag(null);
        this.doctorProgressLayout.setTag(null);
        this.mboundView1 = (com.priridex.droid.common.ui.TextViewPlus) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        // Ties the root view to this binding so a later bind on the same root can return it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view, even while
        // no view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because every mask in executeBindings
                // includes 0x100, so that bit alone forces a full pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than doctorProgressViewModel, leaving the
        // binding unchanged.
        boolean variableSet = true;
        if (BR.doctorProgressViewModel == variableId) {
            setDoctorProgressViewModel((com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDoctorProgressViewModel(@Nullable com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel DoctorProgressViewModel) {
        // Moves slot 2 from the previous view model to this one, so property changes on the new
        // object arrive as onFieldChange case 2; a null argument just drops the old registration.
        updateRegistration(2, DoctorProgressViewModel);
        this.mDoctorProgressViewModel = DoctorProgressViewModel;
        synchronized(this) {
            // Bit 0x4 is part of every field mask, so the next pass re-reads all seven observables
            // from the new view model and rebinds the click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.doctorProgressViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids equal bit positions in mDirtyFlags; returning true tells the framework a rebind
        // is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDoctorProgressViewModelDoctorProgressBarVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 1 :
                return onChangeDoctorProgressViewModelDoctorName((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeDoctorProgressViewModel((com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel) object, fieldId);
            case 3 :
                return onChangeDoctorProgressViewModelCompleteProfileVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 4 :
                return onChangeDoctorProgressViewModelDoctorInfoVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 5 :
                return onChangeDoctorProgressViewModelDoctorProgressImage((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 6 :
                return onChangeDoctorProgressViewModelDoctorProgressVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 7 :
                return onChangeDoctorProgressViewModelDoctorEditVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDoctorProgressViewModelDoctorProgressBarVisible(com.priridex.droid.common.databinding.BindableBoolean DoctorProgressViewModelDoctorProgressBarVisible, int fieldId) {
        // Only a BR._all notification marks the name/visibility/image bits; any other field id
        // returns false and the view is not refreshed, so the observable must notify with _all.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoctorProgressViewModelDoctorName(com.priridex.droid.common.databinding.BindableString DoctorProgressViewModelDoctorName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoctorProgressViewModel(com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel DoctorProgressViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoctorProgressViewModelCompleteProfileVisible(com.priridex.droid.common.databinding.BindableBoolean DoctorProgressViewModelCompleteProfileVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoctorProgressViewModelDoctorInfoVisible(com.priridex.droid.common.databinding.BindableBoolean DoctorProgressViewModelDoctorInfoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoctorProgressViewModelDoctorProgressImage(com.priridex.droid.common.databinding.BindableInteger DoctorProgressViewModelDoctorProgressImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoctorProgressViewModelDoctorProgressVisible(com.priridex.droid.common.databinding.BindableBoolean DoctorProgressViewModelDoctorProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoctorProgressViewModelDoctorEditVisible(com.priridex.droid.common.databinding.BindableBoolean DoctorProgressViewModelDoctorEditVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel viewModel = mDoctorProgressViewModel;
        com.priridex.droid.common.databinding.BindableInteger viewModelDoctorProgressImage = null;
        com.priridex.droid.common.databinding.BindableString viewModelDoctorName = null;
        com.priridex.droid.common.databinding.BindableBoolean viewModelCompleteProfileVisible = null;
        com.priridex.droid.common.databinding.BindableBoolean viewModelDoctorInfoVisible = null;
        com.priridex.droid.common.databinding.BindableBoolean viewModelDoctorProgressVisible = null;
        com.priridex.droid.common.databinding.BindableBoolean viewModelDoctorProgressBarVisible = null;
        com.priridex.droid.common.databinding.BindableBoolean viewModelDoctorEditVisible = null;
        OnClickListenerImpl viewModelOnDoctorInfoClick = null;
        OnClickListenerImpl1 viewModelOnEditDoctorClick = null;
        OnClickListenerImpl2 viewModelOnCompleteProfileClick = null;

        // 0x1ff covers all nine bits; this block only reads values, and the later blocks write
        // them to views.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x105 is bit 0 (the bar-visibility observable), bit 2 (the view model) and bit 8
            // (full rebind). Example: only the doctor name changes, so dirtyFlags is 0x2; only the
            // 0x106 checks match, so just the name is re-read and only the text view is rebound.
            if ((dirtyFlags & 0x105L) != 0) {
                    // read viewModel != null ? viewModel.doctorProgressBarVisible : null
                viewModelDoctorProgressBarVisible = ((viewModel != null) ? viewModel.getDoctorProgressBarVisible() : null);
                // Re-points slot 0 to the observable just read, so later changes to it come back
                // as case 0; when the view model is null the slot is cleared.
                updateRegistration(0, viewModelDoctorProgressBarVisible);
            }
            if ((dirtyFlags & 0x106L) != 0) {
                    // read viewModel != null ? viewModel.doctorName : null
                viewModelDoctorName = ((viewModel != null) ? viewModel.getDoctorName() : null);
                updateRegistration(1, viewModelDoctorName);
            }
            // Listeners depend only on the view model itself, not on any observable field, so only
            // bits 2 and 8 matter here.
            if ((dirtyFlags & 0x104L) != 0) {


                // Each listener object is created once and reused; setValue re-targets it at the
                // current view model. With a null view model the locals stay null and the buttons
                // below get a null listener, which removes any earlier one.
                if (viewModel != null) {
                    // read viewModel::onDoctorInfoClick
                    viewModelOnDoctorInfoClick = ((mDoctorProgressViewModelOnDoctorInfoClickAndroidViewViewOnClickListener == null) ? (mDoctorProgressViewModelOnDoctorInfoClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDoctorProgressViewModelOnDoctorInfoClickAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onEditDoctorClick
                    viewModelOnEditDoctorClick = ((mDoctorProgressViewModelOnEditDoctorClickAndroidViewViewOnClickListener == null) ? (mDoctorProgressViewModelOnEditDoctorClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDoctorProgressViewModelOnEditDoctorClickAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onCompleteProfileClick
                    viewModelOnCompleteProfileClick = ((mDoctorProgressViewModelOnCompleteProfileClickAndroidViewViewOnClickListener == null) ? (mDoctorProgressViewModelOnCompleteProfileClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDoctorProgressViewModelOnCompleteProfileClickAndroidViewViewOnClickListener).setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                    // read viewModel != null ? viewModel.completeProfileVisible : null
                viewModelCompleteProfileVisible = ((viewModel != null) ? viewModel.getCompleteProfileVisible() : null);
                updateRegistration(3, viewModelCompleteProfileVisible);
            }
            if ((dirtyFlags & 0x114L) != 0) {
                    // read viewModel != null ? viewModel.doctorInfoVisible : null
                viewModelDoctorInfoVisible = ((viewModel != null) ? viewModel.getDoctorInfoVisible() : null);
                updateRegistration(4, viewModelDoctorInfoVisible);
            }
            if ((dirtyFlags & 0x124L) != 0) {
                    // read viewModel != null ? viewModel.doctorProgressImage : null
                viewModelDoctorProgressImage = ((viewModel != null) ? viewModel.getDoctorProgressImage() : null);
                updateRegistration(5, viewModelDoctorProgressImage);
            }
            if ((dirtyFlags & 0x144L) != 0) {
                    // read viewModel != null ? viewModel.doctorProgressVisible : null
                viewModelDoctorProgressVisible = ((viewModel != null) ? viewModel.getDoctorProgressVisible() : null);
                updateRegistration(6, viewModelDoctorProgressVisible);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    // read viewModel != null ? viewModel.doctorEditVisible : null
                viewModelDoctorEditVisible = ((viewModel != null) ? viewModel.getDoctorEditVisible() : null);
                updateRegistration(7, viewModelDoctorEditVisible);
            }
        }
        // Write phase: each view is updated only under the same mask used to read its value above,
        // so a view is never written with an unread null local.
        if ((dirtyFlags & 0x104L) != 0) {

            this.btnEditDoctorProfile.setOnClickListener(viewModelOnEditDoctorClick);
            this.buttonCompleteProfile.setOnClickListener(viewModelOnCompleteProfileClick);
            this.doctorInfoButton.setOnClickListener(viewModelOnDoctorInfoClick);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The edit button's visibility follows doctorEditVisible; the value passed is null
            // whenever the view model is null.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.btnEditDoctorProfile, viewModelDoctorEditVisible);
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            // The complete-profile button's visibility follows completeProfileVisible.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.buttonCompleteProfile, viewModelCompleteProfileVisible);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            // The info button's visibility follows doctorInfoVisible.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.doctorInfoButton, viewModelDoctorInfoVisible);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // The whole root container's visibility follows doctorProgressVisible.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.doctorProgressLayout, viewModelDoctorProgressVisible);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            // The view at index 1 shows doctorName.
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.mboundView1, viewModelDoctorName);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            // The image at index 5 takes its source from the integer in doctorProgressImage.
            com.priridex.droid.common.databinding.ImageViewBindingAttribute.bindSrc(this.mboundView5, viewModelDoctorProgressImage);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // The view at index 6 is shown or hidden by doctorProgressBarVisible.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.mboundView6, viewModelDoctorProgressBarVisible);
        }
    }
    /**
     * Forwards clicks on the info button to the view model's onDoctorInfoClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel value) {
            this.value = value;
            // Returning null for a null view model means the button gets no listener, so onClick
            // only runs after a non-null value was stored.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDoctorInfoClick(arg0); 
        }
    }
    /**
     * Forwards clicks on the edit button to onEditDoctorClick, with the same null rule in
     * setValue.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel value;
        public OnClickListenerImpl1 setValue(com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditDoctorClick(arg0); 
        }
    }
    /**
     * Forwards clicks on the complete-profile button to onCompleteProfileClick, with the same null
     * rule in setValue.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel value;
        public OnClickListenerImpl2 setValue(com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCompleteProfileClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doctorProgressViewModel.doctorProgressBarVisible
        flag 1 (0x2L): doctorProgressViewModel.doctorName
        flag 2 (0x4L): doctorProgressViewModel
        flag 3 (0x8L): doctorProgressViewModel.completeProfileVisible
        flag 4 (0x10L): doctorProgressViewModel.doctorInfoVisible
        flag 5 (0x20L): doctorProgressViewModel.doctorProgressImage
        flag 6 (0x40L): doctorProgressViewModel.doctorProgressVisible
        flag 7 (0x80L): doctorProgressViewModel.doctorEditVisible
        flag 8 (0x100L): null
    flag mapping end*/

}
