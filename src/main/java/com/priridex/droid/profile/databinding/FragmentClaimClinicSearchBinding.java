/*
 * Declares the base binding for the clinic-claim search layout, which subclasses fill in. It
 * exposes the included locality field binding and holds the SearchPracticeProfileViewModel. Its
 * static bind and inflate helpers resolve the layout's binding through the data-binding library.
 * Overloads without a component delegate to those taking one, using the default component.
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
import com.priridex.droid.profile.search.clinic.viewmodel.SearchPracticeProfileViewModel;

public abstract class FragmentClaimClinicSearchBinding extends ViewDataBinding {

    @NonNull
    public final LayoutFieldLocalityBinding layoutFieldLocality;

    /**
     * Holds the current search model; the subclass setter assigns it, and the getter returns null
     * until then.
     */
    public SearchPracticeProfileViewModel mSearchPracticeProfileViewModel;

    public FragmentClaimClinicSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutFieldLocalityBinding layoutFieldLocality
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFieldLocality = layoutFieldLocality;
    }

    @NonNull
    public static FragmentClaimClinicSearchBinding bind(@NonNull View view) {
      // Attaches to an already inflated view of this layout using the default binding component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentClaimClinicSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Subclasses store the model, observe it and schedule a rebind.
     */
    public abstract void setSearchPracticeProfileViewModel(@Nullable SearchPracticeProfileViewModel searchPracticeProfileViewModel);

	@Nullable
    public SearchPracticeProfileViewModel getSearchPracticeProfileViewModel() {
        return mSearchPracticeProfileViewModel;
    }

    @Deprecated
    @NonNull
    public static FragmentClaimClinicSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for this layout id on the given view and casts the generic result
        // to this type.
        return (FragmentClaimClinicSearchBinding)bind(component, view, R.layout.fragment_claim_clinic_search);
    }

    @Deprecated
    @NonNull
    public static FragmentClaimClinicSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentClaimClinicSearchBinding)inflateInternal(inflater, R.layout.fragment_claim_clinic_search, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentClaimClinicSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy.
        return (FragmentClaimClinicSearchBinding)inflateInternal(inflater, R.layout.fragment_claim_clinic_search, null, false, component);
    }

    @NonNull
    public static FragmentClaimClinicSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
