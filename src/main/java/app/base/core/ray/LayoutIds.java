package app.base.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int customizable_dosage_frequency = R.array.customizable_dosage_frequency;

    private LayoutIds() {
    }
}
