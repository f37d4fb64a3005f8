package app.shared.core.prescription;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class AppDrawables {
    public static final int vc_prescription_disabled = R.drawable.vc_prescription_disabled;

    private AppDrawables() {
    }
}
