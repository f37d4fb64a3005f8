package app.client.core.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int layout_consult_quick_questions = R.layout.layout_consult_quick_questions;

    private LayoutIds() {
    }
}
