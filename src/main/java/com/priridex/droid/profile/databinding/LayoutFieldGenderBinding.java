/*
 * Holds typed references to the gender field's views (an error text view, a radio group, and its
 * female and male radio buttons) along with the GenderFieldViewModel they display. The static
 * inflate and bind methods create or attach an instance for R.layout.layout_field_gender. The
 * non-deprecated overloads only add the default binding component and then forward to the
 * deprecated ones, which do the work. LayoutFieldGenderBindingImpl supplies
 * setGenderFieldViewModel, which stores the model and schedules a rebind.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.fields.GenderFieldViewModel;

public abstract class LayoutFieldGenderBinding extends ViewDataBinding {
    @NonNull
    public final TextViewPlus genderErrorMessageTv;

    @NonNull
    public final RadioGroup genderRadioGroup;

    @NonNull
    public final RadioButton profileRadioFemale;

    @NonNull
    public final RadioButton profileRadioMale;

    /**
     * Change this only through setGenderFieldViewModel, because assigning the field directly skips
     * the observer registration and the rebind that the setter performs.
     */
    public GenderFieldViewModel mGenderFieldViewModel;

    /**
     * The subclass passes the views in already located; _localFieldCount sizes the base class's
     * table of observed objects that report changes through onFieldChange.
     */
    public LayoutFieldGenderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewPlus genderErrorMessageTv, RadioGroup genderRadioGroup, RadioButton profileRadioFemale, RadioButton profileRadioMale) {
        super(_bindingComponent, _root, _localFieldCount);
        this.genderErrorMessageTv = genderErrorMessageTv;
        this.genderRadioGroup = genderRadioGroup;
        this.profileRadioFemale = profileRadioFemale;
        this.profileRadioMale = profileRadioMale;
    }

    /**
     * A null model is accepted, and the views are then bound to null values.
     */
    public abstract void setGenderFieldViewModel(@Nullable GenderFieldViewModel genderFieldViewModel);

    @Nullable
    public GenderFieldViewModel getGenderFieldViewModel() {
        return mGenderFieldViewModel;
    }

    @NonNull
    public static LayoutFieldGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: with false, root only supplies layout params
        // and the caller must add the root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFieldGenderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root view is unattached and gets no parent
        // layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFieldGenderBinding bind(@NonNull View view) {
        // The view must be the root of an inflated layout_field_gender layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFieldGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_field_gender, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutFieldGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_field_gender, null, false, component);
    }

    @NonNull
    @Deprecated
    public static LayoutFieldGenderBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the layout id, and the result is cast to this binding type.
        return (LayoutFieldGenderBinding)bind(component, view, R.layout.layout_field_gender);
    }
}
