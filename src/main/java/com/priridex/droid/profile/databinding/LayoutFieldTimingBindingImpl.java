/*
 * Drives a single PracticeSessionTimingView from a TimingFieldViewModel, keeping hint, view id,
 * session error and visit timings in step with it. Observable view-model properties each sit in a
 * local slot whose changes set one bit in mDirtyFlags, and the view model's own notification for
 * visitingTimings sets a separate bit. executeBindings takes and clears the bits, re-reads only
 * the properties whose masks they hit, then pushes them to the view through static bind methods.
 * The flow is one way only, since no listener writes view changes back.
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
 * LayoutFieldTimingBindingImpl.java
 */
public class LayoutFieldTimingBindingImpl extends LayoutFieldTimingBinding  {

    /**
     * Both tables are null, so only the tagged views of the layout are collected.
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
     * Bits: 0x1 viewId, 0x2 view model, 0x4 hint, 0x8 visitingTimingError, 0x10 visitingTimings,
     * 0x20 full invalidation; the constructor's invalidateAll replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public LayoutFieldTimingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of views collected; index 0 is the timing view handed to the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutFieldTimingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots, matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView) bindings[0]
            );
        this.timingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every property mask, so assigning it alone still forces a full pass.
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
        // Only BR.timingFieldViewModel is accepted; any other id returns false.
        if (BR.timingFieldViewModel == variableId) {
            setTimingFieldViewModel((com.priridex.droid.profile.common.fields.TimingFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimingFieldViewModel(@Nullable com.priridex.droid.profile.common.fields.TimingFieldViewModel TimingFieldViewModel) {
        // Slot 1 observes the view model; bit 0x2 is in all four property masks, so a new model
        // refreshes everything.
        updateRegistration(1, TimingFieldViewModel);
        this.mTimingFieldViewModel = TimingFieldViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.timingFieldViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // visitingTimings has no slot here; its changes reach this binding only through the view
        // model's own notification.
        switch (localFieldId) {
            case 0 :
                return onChangeTimingFieldViewModelViewId((com.priridex.droid.common.databinding.BindableInteger) object, fieldId);
            case 1 :
                return onChangeTimingFieldViewModel((com.priridex.droid.profile.common.fields.TimingFieldViewModel) object, fieldId);
            case 2 :
                return onChangeTimingFieldViewModelHint((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeTimingFieldViewModelVisitingTimingError((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimingFieldViewModelViewId(com.priridex.droid.common.databinding.BindableInteger TimingFieldViewModelViewId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeTimingFieldViewModel(com.priridex.droid.profile.common.fields.TimingFieldViewModel TimingFieldViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        else if (fieldId == BR.visitingTimings) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimingFieldViewModelHint(com.priridex.droid.common.databinding.BindableString TimingFieldViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeTimingFieldViewModelVisitingTimingError(com.priridex.droid.common.databinding.BindableString TimingFieldViewModelVisitingTimingError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so changes arriving mid-pass set bits again
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.profile.common.fields.TimingFieldViewModel timingFieldViewModel = mTimingFieldViewModel;
        // timingFieldViewModel.viewId
        com.priridex.droid.common.databinding.BindableInteger timingFieldViewModelViewId = null;
        // timingFieldViewModel.visitingTimings
        com.priridex.droid.common.model.profile.BaseProfile.VisitTimings timingFieldViewModelVisitingTimings = null;
        // timingFieldViewModel.hint
        com.priridex.droid.common.databinding.BindableString timingFieldViewModelHint = null;
        // timingFieldViewModel.visitingTimingError
        com.priridex.droid.common.databinding.BindableString timingFieldViewModelVisitingTimingError = null;



        // 0x3f covers all six bits; with nothing dirty the reads are skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {

                    if (timingFieldViewModel != null) {
                        // read timingFieldViewModel.viewId
                        timingFieldViewModelViewId = timingFieldViewModel.getViewId();
                    }
                updateRegistration(0, timingFieldViewModelViewId);
            }
            // 0x32 is visitingTimings, view model and full invalidation; the value is read without
            // registering an observer, unlike the other three properties.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (timingFieldViewModel != null) {
                        // read timingFieldViewModel.visitingTimings
                        timingFieldViewModelVisitingTimings = timingFieldViewModel.getVisitingTimings();
                    }

            }
            // For example, a hint change sets 0x4; 0x4 & 0x26 is non-zero and the other masks give
            // 0, so only the hint is re-read.
            if ((dirtyFlags & 0x26L) != 0) {

                    if (timingFieldViewModel != null) {
                        // read timingFieldViewModel.hint
                        timingFieldViewModelHint = timingFieldViewModel.getHint();
                    }
                updateRegistration(2, timingFieldViewModelHint);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (timingFieldViewModel != null) {
                        // read timingFieldViewModel.visitingTimingError
                        timingFieldViewModelVisitingTimingError = timingFieldViewModel.getVisitingTimingError();
                    }
                updateRegistration(3, timingFieldViewModelVisitingTimingError);
            }
        }
        // The apply phase repeats the read masks, so each view call runs only when its value was
        // re-read.
        if ((dirtyFlags & 0x26L) != 0) {

            com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView.bindHint(this.timingView,
                    timingFieldViewModelHint);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindId(this.timingView, timingFieldViewModelViewId);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView.bindSessionError(this.timingView, timingFieldViewModelVisitingTimingError);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView.bindVisitTimings(this.timingView, timingFieldViewModelVisitingTimings);
        }
    }
}
