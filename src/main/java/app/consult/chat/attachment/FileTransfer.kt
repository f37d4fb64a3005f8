/*
 * Contract for starting uploads and downloads and cancelling them with clear.
 */
package app.consult.chat.attachment

import java.io.File

interface FileTransfer {
    fun uploadFile(asset: File, threadId: Int, replyText: String)
    fun downloadFile(uuid: String, fileName: String, updateMessage: UpdateMessage)
    fun clear()
}
