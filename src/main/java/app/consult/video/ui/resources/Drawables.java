package app.consult.video.ui.resources;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class Drawables {
    public static final int ic_audio_disabled = R.drawable.ic_audio_disabled;
    public static final int ic_audio_enabled = R.drawable.ic_audio_enabled;
    public static final int ic_video_disabled = R.drawable.ic_video_disabled;
    public static final int ic_video_enabled = R.drawable.ic_video_enabled;

    private Drawables() {
    }
}
