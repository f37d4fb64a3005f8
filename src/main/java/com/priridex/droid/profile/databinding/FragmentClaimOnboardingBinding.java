/*
 * Base binding type for the fragment_claim_onboarding layout. It holds the three image views and
 * five text views taken from that layout, along with the ClaimDoctorInitViewModel bound to it.
 * Every static inflate and bind method resolves to that layout resource. The variants without a
 * component argument pass the default component from DataBindingUtil. The setter for the model is
 * left to a subclass, and the getter returns the field that subclass writes.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.onboarding.viewmodel.ClaimDoctorInitViewModel;

public abstract class FragmentClaimOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivOne;
    @NonNull
    public final ImageView ivThree;
    @NonNull
    public final ImageView ivTwo;
    @NonNull
    public final TextViewPlus tvClaimHeadline;
    @NonNull
    public final TextViewPlus tvClaimMessage;
    @NonNull
    public final TextViewPlus tvOne;
    @NonNull
    public final TextViewPlus tvThree;
    @NonNull
    public final TextViewPlus tvTwo;
    /**
     * Null until a model is set. The getter returns this field as it is.
     */
    public ClaimDoctorInitViewModel mClaimDoctorInitViewModel;

    public FragmentClaimOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivOne, ImageView ivThree, ImageView ivTwo, TextViewPlus tvClaimHeadline, TextViewPlus tvClaimMessage, TextViewPlus tvOne, TextViewPlus tvThree, TextViewPlus tvTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOne = ivOne;
        this.ivThree = ivThree;
        this.ivTwo = ivTwo;
        this.tvClaimHeadline = tvClaimHeadline;
        this.tvClaimMessage = tvClaimMessage;
        this.tvOne = tvOne;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
    }

    /**
     * An implementation has to store the value in mClaimDoctorInitViewModel for
     * getClaimDoctorInitViewModel to return it.
     */
    public abstract void setClaimDoctorInitViewModel(@Nullable ClaimDoctorInitViewModel ClaimDoctorInitViewModel);

    @Nullable
    public ClaimDoctorInitViewModel getClaimDoctorInitViewModel() {
        return mClaimDoctorInitViewModel;
    }

    @NonNull
    public static FragmentClaimOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root. The default component
        // is used here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentClaimOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(
            inflater, R.layout.fragment_claim_onboarding, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentClaimOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentClaimOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root view is not
        // attached to any ViewGroup.
        return androidx.databinding.ViewDataBinding.inflateInternal(
            inflater, R.layout.fragment_claim_onboarding, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentClaimOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentClaimOnboardingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view hierarchy. The cast relies on the view having been inflated from
        // fragment_claim_onboarding.
        return (FragmentClaimOnboardingBinding)bind(bindingComponent, view, R.layout.fragment_claim_onboarding);
    }
}
