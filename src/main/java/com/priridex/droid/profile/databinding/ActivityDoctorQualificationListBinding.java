/*
 * Ties the activity_doctor_qualification_list layout to a DoctorQualificationViewModel and exposes
 * the RecyclerPlusView from that layout as a public field. Instances come only from the static
 * inflate and bind overloads, which end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id. The concrete subclass implements the setter that fills
 * mQualificationViewModel, and the getter here reads it back.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityDoctorQualificationListBinding extends ViewDataBinding {

    public final RecyclerPlusView doctorQualificationRv;
    /**
     * Holds whatever the subclass setter last received, including null; stays null until a model
     * is set.
     */
    public DoctorQualificationViewModel mQualificationViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the view argument is
     * the list already found in the inflated hierarchy.
     */
    public ActivityDoctorQualificationListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerPlusView doctorQualificationRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doctorQualificationRv = doctorQualificationRv;
    }

    public abstract void setQualificationViewModel(@Nullable DoctorQualificationViewModel qualificationViewModel);

    @Nullable
    public DoctorQualificationViewModel getQualificationViewModel() {
        return mQualificationViewModel;
    }

    @NonNull
    public static ActivityDoctorQualificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDoctorQualificationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDoctorQualificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view has no parent
        // until the caller adds it.
        return ViewDataBinding.<ActivityDoctorQualificationListBinding>inflateInternal(inflater, R.layout.activity_doctor_qualification_list, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ActivityDoctorQualificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDoctorQualificationListBinding>inflateInternal(inflater, R.layout.activity_doctor_qualification_list, root, attachToRoot, component);
    }

    public static ActivityDoctorQualificationListBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, the same way the component-less inflate
        // overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDoctorQualificationListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from activity_doctor_qualification_list,
        // because the base bind chooses the binding class by that layout id.
        return (ActivityDoctorQualificationListBinding)bind(component, view, R.layout.activity_doctor_qualification_list);
    }
}
