/*
 * Gives the video call screens' view ids fixed names in this package. Each field holds the int of
 * the R.id entry of the same name, the value that view lookups such as findViewById take. The
 * class is final and has only a private constructor, so it is never instantiated and carries
 * nothing but these static constants. No field depends on another.
 */
package app.consult.video.di;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    /**
     * Each field name matches its R.id name exactly. Renaming or deleting an id in a layout makes
     * the matching line here fail to compile, which keeps this list in step with the layouts.
     */
    public static final int close = R.id.close;
    public static final int close_video_ib = R.id.close_video_ib;
    public static final int divider = R.id.divider;
    public static final int end_call_ib = R.id.end_call_ib;
    public static final int guideline_vertical = R.id.guideline_vertical;
    public static final int leave_the_video_room = R.id.leave_the_video_room;
    public static final int local_video_container = R.id.local_video_container;
    /**
     * local_video_muted and local_video_muted_icon are separate ids. A lookup with one never
     * returns the view that carries the other.
     */
    public static final int local_video_muted = R.id.local_video_muted;
    public static final int local_video_muted_icon = R.id.local_video_muted_icon;
    public static final int mute_audio_ib = R.id.mute_audio_ib;
    public static final int okay = R.id.okay;
    /**
     * Entries are sorted alphabetically, so a new id belongs at its sorted place. A repeated name
     * would not compile, because Java forbids two fields with one name.
     */
    public static final int priridex_accept_text_tv = R.id.priridex_accept_text_tv;
    public static final int priridex_caller_info_tv = R.id.priridex_caller_info_tv;
    public static final int priridex_caller_name_tv = R.id.priridex_caller_name_tv;
    public static final int priridex_decline_text_tv = R.id.priridex_decline_text_tv;
    public static final int priridex_video_call_tv = R.id.priridex_video_call_tv;
    public static final int receive_call_ib = R.id.receive_call_ib;
    public static final int reconnecting_progress_bar = R.id.reconnecting_progress_bar;
    public static final int reconnecting_tv = R.id.reconnecting_tv;
    public static final int reject_call_ib = R.id.reject_call_ib;
    public static final int remote_video_muted = R.id.remote_video_muted;
    public static final int remote_video_muted_icon = R.id.remote_video_muted_icon;
    /**
     * remote_video_view_container and local_video_container are distinct ids, and each value comes
     * straight from R with no offset or mapping.
     */
    public static final int remote_video_view_container = R.id.remote_video_view_container;
    public static final int spacer = R.id.spacer;
    public static final int subtitle = R.id.subtitle;
    public static final int switch_camera_ib = R.id.switch_camera_ib;
    public static final int title = R.id.title;
    public static final int video_call_info = R.id.video_call_info;
    public static final int video_call_loader = R.id.video_call_loader;
    public static final int video_call_local = R.id.video_call_local;
    public static final int video_call_receiving_controls = R.id.video_call_receiving_controls;
    public static final int video_call_reconnecting = R.id.video_call_reconnecting;
    public static final int video_call_remote = R.id.video_call_remote;
    public static final int video_call_status = R.id.video_call_status;
    public static final int video_call_status_text = R.id.video_call_status_text;
    public static final int video_call_waiting = R.id.video_call_waiting;
    public static final int video_controls = R.id.video_controls;
    public static final int wait = R.id.wait;
    public static final int waiting_subtitle = R.id.waiting_subtitle;
    public static final int waiting_timer = R.id.waiting_timer;
    public static final int waiting_timer_text = R.id.waiting_timer_text;
    public static final int waiting_title = R.id.waiting_title;

    /**
     * This is the only constructor and it is private, so nothing outside the class can create an
     * instance. All access goes through the static fields.
     */
    private ViewIds() {
    }
}
