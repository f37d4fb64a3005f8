// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc:full-sdk, a native video host that does not load under
// Robolectric): the state constants the app compares, with the SDK's values.
package io.agora.rtc;

public class Constants {
    public static final int LOCAL_VIDEO_STREAM_STATE_FAILED = 3;
    public static final int REMOTE_VIDEO_STATE_DECODING = 2;
}
