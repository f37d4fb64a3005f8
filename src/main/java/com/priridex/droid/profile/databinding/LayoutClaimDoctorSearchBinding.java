/*
 * Declares the binding for the layout_claim_doctor_search layout. The layout nests a city field
 * and a speciality field as their own bindings and holds a SearchDoctorProfileViewModel. A
 * subclass supplies setViewModel, and the static helpers inflate or bind the layout through the
 * default binding component when none is given.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.profile.search.doctor.viewmodel.SearchDoctorProfileViewModel;

public abstract class LayoutClaimDoctorSearchBinding extends ViewDataBinding {

    /**
     * Bindings of the included city and speciality layouts, handed in by the subclass constructor
     * and fixed afterwards.
     */
    public final LayoutFieldCityBinding layoutFieldCity;
    public final LayoutFieldSpecialityBinding layoutFieldSpeciality;

    /**
     * Last model passed to setViewModel and read back by getViewModel; it is null until set.
     */
    public SearchDoctorProfileViewModel mViewModel;

    public LayoutClaimDoctorSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          LayoutFieldCityBinding layoutFieldCity,
                                          LayoutFieldSpecialityBinding layoutFieldSpeciality) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFieldCity = layoutFieldCity;
        this.layoutFieldSpeciality = layoutFieldSpeciality;
    }

    /**
     * Abstract; the concrete binding decides how the model reaches the views.
     */
    public abstract void setViewModel (SearchDoctorProfileViewModel ViewModel);

    public SearchDoctorProfileViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates under the given parent, attaching only when attachToRoot is true, and casts the
     * result to this binding type.
     */
    @Deprecated
    public static LayoutClaimDoctorSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object dataBindingComponent) {
        return (LayoutClaimDoctorSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_claim_doctor_search, viewGroup, attachToRoot, dataBindingComponent);
    }
    /**
     * Goes through the two-argument inflate with the default component, inflating with no parent
     * and without attaching.
     */
    public static LayoutClaimDoctorSearchBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses the default component; the cast in the two-argument bind holds only for a view inflated
     * from layout_claim_doctor_search.
     */
    public static LayoutClaimDoctorSearchBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }@Deprecated public static LayoutClaimDoctorSearchBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (LayoutClaimDoctorSearchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_claim_doctor_search, null, false, component);
    }
    /**
     * Same as the four-argument form, with the default component filled in.
     */
    public static LayoutClaimDoctorSearchBinding inflate(android.view.LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated public static LayoutClaimDoctorSearchBinding bind(android.view.View view, Object component) {
        return (LayoutClaimDoctorSearchBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.layout_claim_doctor_search);
    }
}
