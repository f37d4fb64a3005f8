package com.priridex.droid.common.databinding;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for image views: the image as a drawable resource.
 */
public class ImageViewBindingAttribute {

    /** 0 or unset clears the image. */
    @BindingAdapter("src")
    public static void bindSrc(ImageView view, BindableInteger resId) {
        bindSrc(view, resId != null ? resId.get() : 0);
    }

    @BindingAdapter("src")
    public static void bindSrc(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
        } else {
            view.setImageDrawable(null);
        }
    }
}
