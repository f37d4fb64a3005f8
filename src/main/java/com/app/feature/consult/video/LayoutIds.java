package com.app.feature.consult.video;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int activity_video_chat = R.layout.activity_video_chat;

    private LayoutIds() {
    }
}
