package app.modules.shared.prescription;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int fragment_container = R.id.fragment_container;
    public static final int layout_progress = R.id.layout_progress;
    public static final int text_progress = R.id.text_progress;

    private ViewIds() {
    }
}
