package app.client.core.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ArrayIds {
    public static final int consult_quick_messages = R.array.consult_quick_messages;
    public static final int consult_ray_quick_messages = R.array.consult_ray_quick_messages;

    private ArrayIds() {
    }
}
