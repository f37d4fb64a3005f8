/*
 * Gives the chat screens fixed names for view ids. Each field copies the id of the R.id entry with
 * the same name, so a view lookup with a name from here finds the same view as a lookup with R.
 */
package app.resources.strings;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ChatResourceIds {
    public static final int attachment_image_view = R.id.attachment_image_view;
    public static final int audio_controller = R.id.audio_controller;
    public static final int audio_seeker = R.id.audio_seeker;
    public static final int audio_timestamp = R.id.audio_timestamp;
    public static final int button_retry = R.id.button_retry;
    public static final int chat_item = R.id.chat_item;
    public static final int chat_message_bottom_bar = R.id.chat_message_bottom_bar;
    public static final int date = R.id.date;
    public static final int dots = R.id.dots;
    public static final int dp = R.id.dp;
    public static final int error_message = R.id.error_message;
    public static final int guideline_bottom = R.id.guideline_bottom;
    public static final int guideline_left = R.id.guideline_left;
    public static final int guideline_right = R.id.guideline_right;
    public static final int guideline_top = R.id.guideline_top;
    public static final int image = R.id.image;
    public static final int image_smiley = R.id.image_smiley;
    public static final int message_edit_text = R.id.message_edit_text;
    public static final int message_status_icon = R.id.message_status_icon;
    public static final int message_status_text = R.id.message_status_text;
    public static final int pdf_message = R.id.pdf_message;
    public static final int pdf_subtitle_tv = R.id.pdf_subtitle_tv;
    public static final int play_button = R.id.play_button;
    public static final int prescription_view = R.id.prescription_view;
    public static final int priridex_trademark = R.id.priridex_trademark;
    public static final int profile_picture = R.id.profile_picture;
    public static final int progress = R.id.progress;
    public static final int quick_question_image_view = R.id.quick_question_image_view;
    public static final int send_message_button = R.id.send_message_button;
    public static final int text_message_tv = R.id.text_message_tv;
    public static final int text_typing_indicator = R.id.text_typing_indicator;
    public static final int time = R.id.time;
    public static final int time_tv = R.id.time_tv;
    /**
     * title copies R.id.title, a general name. Because Android gives every view id of a given name
     * one R.id value across layouts, every layout that declares this id yields this same value.
     */
    public static final int title = R.id.title;
    /**
     * The three typing_indicator_dot_* ids are numbered 1 to 3 in their names only. Their int
     * values come from R and need not be consecutive, so one cannot be derived from another by
     * adding.
     */
    public static final int typing_indicator_dot_1 = R.id.typing_indicator_dot_1;
    public static final int typing_indicator_dot_2 = R.id.typing_indicator_dot_2;
    public static final int typing_indicator_dot_3 = R.id.typing_indicator_dot_3;
    public static final int video_message = R.id.video_message;
    public static final int video_timestamp = R.id.video_timestamp;

    /**
     * The private constructor keeps the class from being instantiated, leaving only its static
     * fields in use.
     */
    private ChatResourceIds() {
    }
}
