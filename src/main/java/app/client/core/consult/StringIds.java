/*
 * Exposes a set of the app's string resource ids under their own names, each field copying the
 * matching R.string value. Code in this package turns them into localised text through a Context
 * or Resources. The values are ids, not text, and the class holds nothing else.
 */
package app.client.core.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int call_low_volume = R.string.call_low_volume;
    public static final int call_playback_failed = R.string.call_playback_failed;
    public static final int consult_audio_dialog_description = R.string.consult_audio_dialog_description;
    public static final int consult_audio_dialog_title = R.string.consult_audio_dialog_title;
    public static final int consult_caption_error = R.string.consult_caption_error;
    public static final int consult_caption_prescription = R.string.consult_caption_prescription;
    public static final int consult_chat_call_text = R.string.consult_chat_call_text;
    public static final int consult_download_failed = R.string.consult_download_failed;
    public static final int consult_pop_up_got_it = R.string.consult_pop_up_got_it;
    public static final int consult_quick_message_title = R.string.consult_quick_message_title;
    public static final int consult_voice_call_failure = R.string.consult_voice_call_failure;
    public static final int default_no_connection = R.string.default_no_connection;
    public static final int navigation_up_content_description = R.string.navigation_up_content_description;
    public static final int tooltip_quick_question = R.string.tooltip_quick_question;

    /**
     * Private and empty, so the class only holds constants and is never instantiated.
     */
    private StringIds() {
    }
}
