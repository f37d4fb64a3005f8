package app.core.shared.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class AnimIds {
    public static final int slide_out_down = R.anim.slide_out_down;

    private AnimIds() {
    }
}
