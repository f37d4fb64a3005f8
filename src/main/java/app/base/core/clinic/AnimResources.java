package app.base.core.clinic;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class AnimResources {
    public static final int slide_in_right = R.anim.slide_in_right;
    public static final int slide_out_left = R.anim.slide_out_left;

    private AnimResources() {
    }
}
