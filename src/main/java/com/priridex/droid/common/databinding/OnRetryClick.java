package com.priridex.droid.common.databinding;

/** Called when the user taps retry on a screen's error view. */
public interface OnRetryClick {
    void onRetryClick();
}
