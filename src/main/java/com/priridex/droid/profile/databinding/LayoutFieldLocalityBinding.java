/*
 * Holds typed references to the two text inputs of the locality field (city and locality) and the
 * LocalityFieldViewModel they show, and creates or attaches an instance for
 * R.layout.layout_field_locality. The non-deprecated inflate and bind overloads add the default
 * binding component and forward to the deprecated overloads, which call into ViewDataBinding.
 * LayoutFieldLocalityBindingImpl implements setLocalityFieldViewModel to store the model, observe
 * it and schedule a rebind.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.fields.LocalityFieldViewModel;

public abstract class LayoutFieldLocalityBinding extends ViewDataBinding {
    @NonNull
    public final EditTextPlus etCity;

    @NonNull
    public final EditTextPlus etLocality;

    /**
     * Set it through setLocalityFieldViewModel; a direct assignment would not observe the model or
     * trigger a rebind.
     */
    public LocalityFieldViewModel mLocalityFieldViewModel;

    /**
     * Only the two edit texts are exposed here; the subclass keeps the other views it binds to
     * itself.
     */
    public LayoutFieldLocalityBinding(Object _bindingComponent, View _root, int _localFieldCount, EditTextPlus etCity, EditTextPlus etLocality) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCity = etCity;
        this.etLocality = etLocality;
    }

    public abstract void setLocalityFieldViewModel(@Nullable LocalityFieldViewModel localityFieldViewModel);

    @Nullable
    public LocalityFieldViewModel getLocalityFieldViewModel() {
        return mLocalityFieldViewModel;
    }

    @NonNull
    public static LayoutFieldLocalityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout params, and the caller must add the
        // returned root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFieldLocalityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view has no parent layout params until it is
        // added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFieldLocalityBinding bind(@NonNull View view) {
        // The view must be the root of an inflated layout_field_locality layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFieldLocalityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_field_locality, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutFieldLocalityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_field_locality, null, false, component);
    }

    @NonNull
    @Deprecated
    public static LayoutFieldLocalityBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the layout id, and its result is cast to this binding type.
        return (LayoutFieldLocalityBinding)bind(component, view, R.layout.layout_field_locality);
    }
}
