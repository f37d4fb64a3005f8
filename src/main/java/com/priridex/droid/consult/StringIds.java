package com.priridex.droid.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int age = R.plurals.age;
    public static final int bookmark = R.plurals.bookmark;
    public static final int views = R.plurals.views;
    public static final int weight_unit = R.plurals.weight_unit;

    private StringIds() {
    }
}
