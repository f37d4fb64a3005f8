package com.priridex.droid.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ColorRes {
    public static final int colorTextPrimary = R.color.colorTextPrimary;
    public static final int colorTextSecondary = R.color.colorTextSecondary;

    private ColorRes() {
    }
}
