/*
 * Declares the binding type for the fragment_claim_clinic_init layout. It holds the layout's root
 * LinearLayout, two TextViewPlus texts and two ButtonPlus buttons, plus a ClaimClinicInitViewModel
 * variable whose setter a subclass supplies. The static inflate and bind methods create or attach
 * an instance for that layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.clinic.viewmodel.ClaimClinicInitViewModel;

public abstract class FragmentClaimClinicInitBinding extends ViewDataBinding {
    public final LinearLayout activityBaseClaimInitialScreen;
    public final TextViewPlus claimInitialMessage;
    public final TextViewPlus claimInitialTitle;
    public final ButtonPlus ownedClinicBtn;
    public final ButtonPlus visitingClinicBtn;
    /**
     * Read by getClaimClinicInitViewModel and written through the subclass's
     * setClaimClinicInitViewModel.
     */
    public ClaimClinicInitViewModel mClaimClinicInitViewModel;

    public FragmentClaimClinicInitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout activityBaseClaimInitialScreen
        , TextViewPlus claimInitialMessage
        , TextViewPlus claimInitialTitle
        , ButtonPlus ownedClinicBtn
        , ButtonPlus visitingClinicBtn
    ) {
        // The subclass passes the number of observable local fields it registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBaseClaimInitialScreen = activityBaseClaimInitialScreen;
        this.claimInitialMessage = claimInitialMessage;
        this.claimInitialTitle = claimInitialTitle;
        this.ownedClinicBtn = ownedClinicBtn;
        this.visitingClinicBtn = visitingClinicBtn;
    }

    public abstract void setClaimClinicInitViewModel(ClaimClinicInitViewModel claimClinicInitViewModel);

    public ClaimClinicInitViewModel getClaimClinicInitViewModel() {
        return mClaimClinicInitViewModel;
    }

    @Deprecated
    public static FragmentClaimClinicInitBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // Inflates the layout using root for layout parameters; attachToRoot decides whether the
        // new view is added to root.
        return ViewDataBinding.<FragmentClaimClinicInitBinding>inflateInternal(inflater, R.layout.fragment_claim_clinic_init, root, attachToRoot, bindingComponent);
    }

    public static FragmentClaimClinicInitBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static FragmentClaimClinicInitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static FragmentClaimClinicInitBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<FragmentClaimClinicInitBinding>inflateInternal(inflater, R.layout.fragment_claim_clinic_init, null, false, bindingComponent);
    }

    public static FragmentClaimClinicInitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static FragmentClaimClinicInitBinding bind(View view, Object bindingComponent) {
        // The view must be the root of fragment_claim_clinic_init; the cast assumes the binding
        // returned for that layout is of this type.
        return (FragmentClaimClinicInitBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_claim_clinic_init);
    }
}
