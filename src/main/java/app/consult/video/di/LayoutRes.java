package app.consult.video.di;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutRes {
    public static final int activity_video_chat = R.layout.activity_video_chat;
    public static final int layout_call_disconnected_dialog = R.layout.layout_call_disconnected_dialog;
    public static final int layout_video_call_early_disconnect_bottom_sheet = R.layout.layout_video_call_early_disconnect_bottom_sheet;

    private LayoutRes() {
    }
}
