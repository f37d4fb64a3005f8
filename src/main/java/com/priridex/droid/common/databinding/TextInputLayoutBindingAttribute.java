package com.priridex.droid.common.databinding;

import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for text input layouts: the error text and the hint animation.
 */
public class TextInputLayoutBindingAttribute {

    /** Shows the error while the text is not empty; an empty or unset text hides it. */
    @BindingAdapter("error")
    public static void bindError(TextInputLayout layout, BindableString error) {
        if (error == null || error.isEmpty()) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        } else {
            layout.setErrorEnabled(true);
            layout.setError(error.get());
        }
    }

    /**
     * The hint animates only while the field is empty, so text set from the model shows the hint
     * already above it instead of animating over the text.
     */
    @BindingAdapter("hintAnimationEnabled")
    public static void bindHintAnimationEnabled(TextInputLayout layout, BindableString text) {
        layout.setHintAnimationEnabled(text == null || text.isEmpty());
    }
}
