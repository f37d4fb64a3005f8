package app.consult.chat.attachment

import android.content.Intent
import android.os.Bundle

/**
 * The quick responses of a chat screen, told of the screen's state, results and input: the saved
 * responses, the sheet that lists them and the button that opens it.
 */
interface ActivityCallbacks {
    fun restoreState(savedInstanceState: Bundle?, size: Int)

    fun saveState(savedInstanceState: Bundle?)

    /** Takes the result of adding or deleting a saved response; true when it was one of those. */
    fun handleResult(requestCode: Int, data: Intent?, senderType: Int, doctorId: Long, size: Int): Boolean

    /** Shows or hides the quick response button. */
    fun setEnabled(enabled: Boolean)

    /** Shows the quick response tooltip once, when asked and the button shows. */
    fun setLoading(showBubble: Boolean)

    /** Opens the sheet of saved responses, loading them first when none are held. */
    fun onProgress(senderType: Int, doctorId: Long, size: Int)
}
