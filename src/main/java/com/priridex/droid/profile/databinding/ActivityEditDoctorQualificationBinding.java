/*
 * Ties the activity_edit_doctor_qualification layout to a DoctorEditQualificationViewModel. It
 * exposes three pairs of input views, one each for college, degree and year, where each pair is an
 * EditTextPlus inside a TextInputLayoutPlus. It also exposes a toolbar along with its button and
 * title. Callers get an instance through the inflate and bind overloads, which pass this layout id
 * to ViewDataBinding. The abstract setter, implemented in a subclass, fills
 * mEditQualificationViewModel.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityEditDoctorQualificationBinding extends ViewDataBinding {

    public final EditTextPlus editCollegeEt;
    public final TextInputLayoutPlus editCollegeTil;
    public final EditTextPlus editDegreeEt;
    public final TextInputLayoutPlus editDegreeTil;
    public final EditTextPlus editYearEt;
    public final TextInputLayoutPlus editYearTil;
    public final Toolbar toolbar;
    public final ButtonPlus toolbarButton;
    public final TextViewPlus toolbarTitle;
    /**
     * Null until the subclass setter is called; the getter returns it unchanged, so callers must
     * handle null.
     */
    public DoctorEditQualificationViewModel mEditQualificationViewModel;

    /**
     * Each view argument is stored in a final field here, so the fields are fixed once the view
     * hierarchy has been mapped.
     */
    public ActivityEditDoctorQualificationBinding(Object _bindingComponent, View _root, int _localFieldCount, EditTextPlus editCollegeEt, TextInputLayoutPlus editCollegeTil, EditTextPlus editDegreeEt, TextInputLayoutPlus editDegreeTil, EditTextPlus editYearEt, TextInputLayoutPlus editYearTil, Toolbar toolbar, ButtonPlus toolbarButton, TextViewPlus toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editCollegeEt = editCollegeEt;
        this.editCollegeTil = editCollegeTil;
        this.editDegreeEt = editDegreeEt;
        this.editDegreeTil = editDegreeTil;
        this.editYearEt = editYearEt;
        this.editYearTil = editYearTil;
        this.toolbar = toolbar;
        this.toolbarButton = toolbarButton;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Implementations decide whether setting the model also schedules a rebind; this class only
     * declares the contract.
     */
    public abstract void setEditQualificationViewModel(@Nullable DoctorEditQualificationViewModel editQualificationViewModel);

    @Nullable
    public DoctorEditQualificationViewModel getEditQualificationViewModel() {
        return mEditQualificationViewModel;
    }

    @NonNull
    public static ActivityEditDoctorQualificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditDoctorQualificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the deprecated two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditDoctorQualificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the layout's root has no parent, and
        // parent-dependent layout params are not applied.
        return ViewDataBinding.<ActivityEditDoctorQualificationBinding>inflateInternal(inflater, R.layout.activity_edit_doctor_qualification, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ActivityEditDoctorQualificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated hierarchy is added to root before the binding is
        // returned.
        return ViewDataBinding.<ActivityEditDoctorQualificationBinding>inflateInternal(inflater, R.layout.activity_edit_doctor_qualification, root, attachToRoot, component);
    }

    public static ActivityEditDoctorQualificationBinding bind(@NonNull View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditDoctorQualificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view came from activity_edit_doctor_qualification, since the
        // base bind resolves the binding class from that layout id.
        return (ActivityEditDoctorQualificationBinding)bind(component, view, R.layout.activity_edit_doctor_qualification);
    }
}
