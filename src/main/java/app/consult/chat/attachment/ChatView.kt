package app.consult.chat.attachment

import android.content.Intent
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage

/**
 * The attachment preview of a chat and the messages opened from it: an image picked to send with a
 * caption, images shown in the gallery, PDFs downloaded and audio handed on.
 */
interface ChatView {
    /** Closes the preview when it shows; true when it did (a back press is then used up). */
    fun isAttachmentPending(): Boolean

    /** Shows the image picked in the gallery; true when a picked image was taken. */
    fun handleAttachmentResult(data: Intent?): Boolean

    fun onPermissionsResult(requestCode: Int, grantResults: IntArray)

    /** Opens a message: an image in the gallery, a PDF from the downloads, audio in the player. */
    fun showMessage(message: FirebaseChatMessage?)

    /** Hides the preview and resets its caption. */
    fun openAttachmentPicker()

    /** Sends the previewed image with its caption, then hides the preview. */
    fun clearAttachment()
}
