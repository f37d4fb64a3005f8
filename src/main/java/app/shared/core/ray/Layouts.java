package app.shared.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class Layouts {
    public static final int activity_priridex_drive = R.layout.activity_priridex_drive;

    private Layouts() {
    }
}
