package app.platform.shared.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class AnimResources {
    public static final int slide_fix = R.anim.slide_fix;
    public static final int slide_out_down = R.anim.slide_out_down;

    private AnimResources() {
    }
}
