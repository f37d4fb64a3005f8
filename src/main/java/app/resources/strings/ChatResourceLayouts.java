/*
 * Gives the chat screens fixed names for layout ids, each copying the R.layout entry with the same
 * name. Each of six message kinds (album, audio, image, pdf, text and video) has three layouts,
 * one each for bot, in and out, and layout_album_item and layout_message_status stand beside them.
 */
package app.resources.strings;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ChatResourceLayouts {
    public static final int layout_album_item = R.layout.layout_album_item;
    /**
     * The album trio comes first, and the other kinds follow grouped by bot, then in, then out.
     * Choosing a layout takes both the kind and the side, for example layout_chat_out_pdf_message
     * for the out side of a pdf message.
     */
    public static final int layout_chat_bot_album_message = R.layout.layout_chat_bot_album_message;
    public static final int layout_chat_in_album_message = R.layout.layout_chat_in_album_message;
    public static final int layout_chat_out_album_message = R.layout.layout_chat_out_album_message;
    public static final int layout_chat_bot_audio_message = R.layout.layout_chat_bot_audio_message;
    public static final int layout_chat_bot_image_message = R.layout.layout_chat_bot_image_message;
    public static final int layout_chat_bot_pdf_message = R.layout.layout_chat_bot_pdf_message;
    public static final int layout_chat_bot_text_message = R.layout.layout_chat_bot_text_message;
    public static final int layout_chat_bot_video_message = R.layout.layout_chat_bot_video_message;
    public static final int layout_chat_in_audio_message = R.layout.layout_chat_in_audio_message;
    public static final int layout_chat_in_image_message = R.layout.layout_chat_in_image_message;
    public static final int layout_chat_in_pdf_message = R.layout.layout_chat_in_pdf_message;
    public static final int layout_chat_in_text_message = R.layout.layout_chat_in_text_message;
    public static final int layout_chat_in_video_message = R.layout.layout_chat_in_video_message;
    public static final int layout_chat_out_audio_message = R.layout.layout_chat_out_audio_message;
    public static final int layout_chat_out_image_message = R.layout.layout_chat_out_image_message;
    public static final int layout_chat_out_pdf_message = R.layout.layout_chat_out_pdf_message;
    public static final int layout_chat_out_text_message = R.layout.layout_chat_out_text_message;
    public static final int layout_chat_out_video_message = R.layout.layout_chat_out_video_message;
    public static final int layout_message_status = R.layout.layout_message_status;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ChatResourceLayouts() {
    }
}
