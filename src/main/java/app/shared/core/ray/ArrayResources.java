package app.shared.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ArrayResources {
    public static final int duration_int_values = R.array.duration_int_values;

    private ArrayResources() {
    }
}
