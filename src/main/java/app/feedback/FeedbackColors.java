package app.feedback;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class FeedbackColors {
    public static final int colorTextNegative = R.color.colorTextNegative;
    public static final int colorTextPositive = R.color.colorTextPositive;
    public static final int transparent_pressed = R.color.transparent_pressed;

    private FeedbackColors() {
    }
}
