package com.priridex.droid.common.databinding;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.databinding.BindingAdapter;

import androidx.core.content.ContextCompat;

/**
 * Custom button attributes
 */

public class ButtonBindingAttribute {
    /**
     * Sets button text and optionally text can be
     * made underlined text
     *
     * @param button Button object on which styling should be done
     * @param text   Text to be shown inside the button
     */
    @BindingAdapter(value = {"buttonText", "strikeThroughText"}, requireAll = false)
    public static void bindText(Button button, BindableString text, boolean underlineText) {
        // A null text leaves the button's current text unchanged.
        if (text != null) {
            button.setText(text.get());
        }
        // With requireAll false, a missing flag arrives as false. The underline flag is added to
        // the existing paint flags, and false never removes an underline set
        // earlier.
        if (underlineText) {
            button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Sets color of the text of button
     *
     * @param button    Button object on which styling should be done
     * @param textColor Color to be applied on button text
     */
    @BindingAdapter("textColor")
    public static void bindTextColor(Button button, BindableInteger textColor) {
        // textColor must be non-null.
        button.setTextColor(textColor.get());
    }

    /**
     * Sets drawable on the left side of the button
     *
     * @param button       Button object on which styling should be done
     * @param leftDrawable Resource id of drawable to be shown on the left
     */
    @BindingAdapter(value = "leftDrawable")
    public static void bindLeftDrawable(Button button, BindableInteger leftDrawable) {
        // Only positive resource ids are applied. null or 0 leaves the current drawable, so this
        // adapter never clears one.
        if (leftDrawable != null && leftDrawable.get() > 0) {
            Drawable d = ContextCompat.getDrawable(button.getContext(), leftDrawable.get());

            button.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        }
    }
}
