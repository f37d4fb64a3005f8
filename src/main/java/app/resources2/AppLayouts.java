package app.resources2;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class AppLayouts {
    public static final int fragment_prescription = R.layout.fragment_prescription;

    private AppLayouts() {
    }
}
