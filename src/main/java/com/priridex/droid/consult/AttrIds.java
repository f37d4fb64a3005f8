package com.priridex.droid.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class AttrIds {
    public static final int respond_options = R.array.respond_options;

    private AttrIds() {
    }
}
