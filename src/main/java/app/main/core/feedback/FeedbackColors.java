package app.main.core.feedback;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class FeedbackColors {
    public static final int graph_color_1 = R.color.graph_color_1;

    private FeedbackColors() {
    }
}
