/*
 * Base class for a doctor profile-progress layout bound to a DoctorProgressCardViewModel. It
 * exposes the layout's views as public fields and keeps the current view model, leaving the setter
 * to the concrete binding. Static inflate and bind helpers resolve the layout
 * layout_profile_progress_doctor and cast the result to this type.
 */
package com.priridex.droid.profile.databinding;

import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * LayoutProfileProgressDoctorBinding.java
 */
public abstract class LayoutProfileProgressDoctorBinding extends ViewDataBinding {



    // views
    @Nullable
    public final com.priridex.droid.common.ui.ButtonPlus btnEditDoctorProfile;
    @Nullable
    public final com.priridex.droid.common.ui.ButtonPlus buttonCompleteProfile;
    @Nullable
    public final ImageButton doctorInfoButton;
    @NonNull
    public final android.widget.FrameLayout doctorProgressLayout;
    // variables
    public com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel mDoctorProgressViewModel;



    /**
     * The views arrive already looked up from the layout and are stored unchanged; the field count
     * goes to ViewDataBinding for its observer slots.
     */
    public LayoutProfileProgressDoctorBinding(Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , com.priridex.droid.common.ui.ButtonPlus btnEditDoctorProfile, com.priridex.droid.common.ui.ButtonPlus buttonCompleteProfile, ImageButton doctorInfoButton, android.widget.FrameLayout doctorProgressLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEditDoctorProfile = btnEditDoctorProfile;
        this.buttonCompleteProfile = buttonCompleteProfile;
        this.doctorInfoButton = doctorInfoButton;
        this.doctorProgressLayout = doctorProgressLayout;
    }

    /**
     * Implementations store the model in mDoctorProgressViewModel and schedule a rebind.
     */
    public abstract void setDoctorProgressViewModel(@Nullable com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel doctorProgressViewModel);
    @Nullable
    public com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel getDoctorProgressViewModel() {
        return mDoctorProgressViewModel;
    }
    @NonNull
    public static LayoutProfileProgressDoctorBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                             @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutProfileProgressDoctorBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                             @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutProfileProgressDoctorBinding)inflateInternal(inflater, com.priridex.droid.R.layout.layout_profile_progress_doctor, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutProfileProgressDoctorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the view is inflated unattached, as the overload below passes
        // null and false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutProfileProgressDoctorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (LayoutProfileProgressDoctorBinding)inflateInternal(inflater, com.priridex.droid.R.layout.layout_profile_progress_doctor, null, false, component);
    }
    @NonNull
    public static LayoutProfileProgressDoctorBinding bind(@NonNull android.view.View view) {
        // Binds a view that already exists; the view must come from layout_profile_progress_doctor
        // for the cast to hold.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutProfileProgressDoctorBinding bind(@NonNull android.view.View view, Object component) {
        return (LayoutProfileProgressDoctorBinding)bind(component, view, com.priridex.droid.R.layout.layout_profile_progress_doctor);
    }
}
