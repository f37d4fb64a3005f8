/*
 * Declares the base binding for the visiting-clinic detail layout. It exposes the
 * PracticeSessionTimingView that shows doctor timings and holds an EditRelationViewModel under the
 * variable name claimClinicEditProfileViewModel. Subclasses implement the setter. Static bind and
 * inflate helpers resolve the layout's binding through the data-binding library, and the shorter
 * overloads fill in the default component.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView;
import com.priridex.droid.profile.edit.relation.viewmodel.EditRelationViewModel;

public abstract class FragmentClaimClinicVisitingDetailBinding extends ViewDataBinding {

    /**
     * The session-timing view from the layout, handed in by the subclass constructor and never
     * reassigned.
     */
    @NonNull
    public final PracticeSessionTimingView doctorTimings;

    /**
     * The current model for this screen; it is null until the subclass setter stores one.
     */
    public EditRelationViewModel mClaimClinicEditProfileViewModel;

    /**
     * The local field count is the number of observable slots the subclass uses for change
     * tracking.
     */
    public FragmentClaimClinicVisitingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PracticeSessionTimingView doctorTimings
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doctorTimings = doctorTimings;
    }

    @NonNull
    public static FragmentClaimClinicVisitingDetailBinding bind(@NonNull View view) {
      // Binds an already inflated view of this layout using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentClaimClinicVisitingDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations are expected to store the model in mClaimClinicEditProfileViewModel, so that
     * the getter below returns it.
     */
    public abstract void setClaimClinicEditProfileViewModel(@Nullable EditRelationViewModel claimClinicEditProfileViewModel);

	@Nullable
    public EditRelationViewModel getClaimClinicEditProfileViewModel() {
        return mClaimClinicEditProfileViewModel;
    }

    @Deprecated
    @NonNull
    public static FragmentClaimClinicVisitingDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the view and casts the generic result to this
        // type.
        return (FragmentClaimClinicVisitingDetailBinding)bind(component, view, R.layout.fragment_claim_clinic_visiting_detail);
    }

    @Deprecated
    @NonNull
    public static FragmentClaimClinicVisitingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout into the optional parent; attachToRoot decides whether the root is
        // added to that parent immediately.
        return (FragmentClaimClinicVisitingDetailBinding)inflateInternal(inflater, R.layout.fragment_claim_clinic_visiting_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentClaimClinicVisitingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller must place the returned root
        // in a view hierarchy.
        return (FragmentClaimClinicVisitingDetailBinding)inflateInternal(inflater, R.layout.fragment_claim_clinic_visiting_detail, null, false, component);
    }

    @NonNull
    public static FragmentClaimClinicVisitingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
