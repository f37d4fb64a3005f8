/*
 * Declares the binding for the doctor search layout, holding its included search layout binding
 * and a search view model. The static inflate and bind factories all resolve to ViewDataBinding
 * with the fragment_claim_doctor_search layout. The overloads without a component argument pass
 * DataBindingUtil's default component. Subclasses supply the setter for the view model.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.profile.search.doctor.viewmodel.SearchDoctorProfileViewModel;

import androidx.databinding.DataBindingUtil;

/**
 * Databinding for the claim doctor search fragment layout
 */
public abstract class FragmentClaimDoctorSearchBinding extends ViewDataBinding {
    /**
     * Returned as is by the getter; it stays null until a view model is assigned.
     */
    public SearchDoctorProfileViewModel mClaimDoctorSearchProfileViewModel;

    public final LayoutClaimDoctorSearchBinding layoutClaimDoctorSearch;

    /**
     * Constructor
     *
     * @param bindingComponent databinding component
     * @param root             parent view
     * @param localFieldCount  binding field count
     * @param layoutClaim      included layout binding
     */
    public FragmentClaimDoctorSearchBinding(Object bindingComponent, View root, int localFieldCount,
                                            LayoutClaimDoctorSearchBinding layoutClaim) {
        // The included binding is stored before any subclass code runs, so it is available as soon
        // as construction ends.
        super(bindingComponent, root, localFieldCount);
        this.layoutClaimDoctorSearch = layoutClaim;
    }

    /**
     * Gets the claim doctor search view model
     *
     * @return search doctor profile view model
     */
    public SearchDoctorProfileViewModel getClaimDoctorSearchProfileViewModel() {
        return mClaimDoctorSearchProfileViewModel;
    }

    /**
     * Implementations decide how the view model is stored and when bindings are refreshed.
     */
    public abstract void setClaimDoctorSearchProfileViewModel(SearchDoctorProfileViewModel viewModel);

    /**
     * Inflates with no parent and without attaching, so parent layout parameters are not applied
     * to the root.
     */
    public static FragmentClaimDoctorSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit component; the non-deprecated forms pass the
     * default one.
     */
    @Deprecated
    public static FragmentClaimDoctorSearchBinding inflate(LayoutInflater inflater,
                                                           Object bindingComponent) {
        return ViewDataBinding.<FragmentClaimDoctorSearchBinding>inflateInternal(inflater,
                R.layout.fragment_claim_doctor_search, null, false, bindingComponent);
    }

    /**
     * Inflates against the given parent; attachToRoot decides whether the root view is added to
     * it.
     */
    public static FragmentClaimDoctorSearchBinding inflate(LayoutInflater inflater,
                                                           ViewGroup root,
                                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentClaimDoctorSearchBinding inflate(LayoutInflater inflater,
                                                           ViewGroup root,
                                                           boolean attachToRoot,
                                                           Object bindingComponent) {
        return ViewDataBinding.<FragmentClaimDoctorSearchBinding>inflateInternal(inflater,
                R.layout.fragment_claim_doctor_search, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already inflated view instead of inflating a new one; the result of
     * ViewDataBinding.bind is cast to this type.
     */
    public static FragmentClaimDoctorSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentClaimDoctorSearchBinding bind(View view, Object bindingComponent) {
        return (FragmentClaimDoctorSearchBinding) bind(bindingComponent, view, R.layout.fragment_claim_doctor_search);
    }
}
