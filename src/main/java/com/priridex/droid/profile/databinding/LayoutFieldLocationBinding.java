/*
 * Holds the single location edit text of R.layout.layout_field_location and the
 * AddressFieldViewModel bound to it, and offers static ways to inflate the layout or attach to an
 * inflated one. The plain inflate and bind overloads pass the default binding component on to the
 * deprecated overloads, which call ViewDataBinding to inflate or look up the layout. A subclass
 * must implement setAddressFieldViewModel to store and bind the model.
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
import com.priridex.droid.profile.common.fields.AddressFieldViewModel;

public abstract class LayoutFieldLocationBinding extends ViewDataBinding {
    @NonNull
    public final EditTextPlus etLocation;

    /**
     * Current model, returned by getAddressFieldViewModel; assigning it here skips whatever
     * setAddressFieldViewModel does in the subclass.
     */
    public AddressFieldViewModel mAddressFieldViewModel;

    /**
     * etLocation arrives already located from the inflated layout, and _localFieldCount sizes the
     * base class's table of observed objects.
     */
    public LayoutFieldLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, EditTextPlus etLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLocation = etLocation;
    }

    public abstract void setAddressFieldViewModel(@Nullable AddressFieldViewModel addressFieldViewModel);

    @Nullable
    public AddressFieldViewModel getAddressFieldViewModel() {
        return mAddressFieldViewModel;
    }

    @NonNull
    public static LayoutFieldLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFieldLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view has no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFieldLocationBinding bind(@NonNull View view) {
        // The view must be the root of an inflated layout_field_location layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFieldLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_field_location, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutFieldLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_field_location, null, false, component);
    }

    @NonNull
    @Deprecated
    public static LayoutFieldLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses the layout id, and its result is cast to this binding type.
        return (LayoutFieldLocationBinding)bind(component, view, R.layout.layout_field_location);
    }
}
