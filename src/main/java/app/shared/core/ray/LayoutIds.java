package app.shared.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int activity_ray_onboard = R.layout.activity_ray_onboard;
    public static final int activity_appointment_time_picker = R.layout.activity_appointment_time_picker;

    private LayoutIds() {
    }
}
