package app.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int consult_video_call_failure = R.string.consult_video_call_failure;
    public static final int tab_title_earnings = R.string.tab_title_earnings;

    private StringIds() {
    }
}
