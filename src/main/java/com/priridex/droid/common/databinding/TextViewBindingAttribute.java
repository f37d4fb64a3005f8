package com.priridex.droid.common.databinding;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for text views: text, compound drawables and text colour.
 */
public class TextViewBindingAttribute {

    /** Sets the text when it differs from what the view shows; unset clears it. */
    @BindingAdapter("text")
    public static void bindText(TextView view, BindableString text) {
        String value = text != null ? text.get() : "";
        if (!value.contentEquals(view.getText())) {
            view.setText(value);
        }
    }

    @BindingAdapter("text")
    public static void bindText(TextView view, BindableSpannableString text) {
        view.setText(text != null ? text.get() : null);
    }

    /** A drawable resource on the left and one on the right; 0 shows none on that side. */
    @BindingAdapter(value = {"drawableLeft", "drawableRight"}, requireAll = false)
    public static void bindDrawable(TextView view, int drawableLeft, BindableInteger drawableRight) {
        int right = drawableRight != null ? drawableRight.get() : 0;
        view.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, right, 0);
    }

    /** The field holds a colour resource; 0 or unset leaves the colour as it is. */
    @BindingAdapter("textColor")
    public static void bindTextColor(TextView view, BindableInteger colorRes) {
        if (colorRes != null && colorRes.get() != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes.get()));
        }
    }
}
