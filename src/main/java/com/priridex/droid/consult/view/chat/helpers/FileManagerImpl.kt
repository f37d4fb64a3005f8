/*
 * Implements the chat's file transfer by handing uploads and downloads to fileManagerViewModel.
 * Each subscription is collected so clear() can cancel them together. A finished upload becomes a
 * file message through messageHelper, and a finished download is written to a file before its
 * message is refreshed.
 */
package com.priridex.droid.consult.view.chat.helpers

import androidx.appcompat.app.AppCompatActivity

import app.consult.chat.attachment.ChatMessageHelper as MessageHelper
import app.consult.chat.attachment.FileManager as FileManagerViewModel
import app.consult.chat.attachment.FileTransfer as FileManager
import app.consult.chat.attachment.UpdateMessage as MessageUpdateListener
import app.util.CrashLogger
import com.priridex.droid.R
import g.n.a.h.s.extensions.getActivityHelper
import com.priridex.droid.common.utils.FileUtils
import com.priridex.droid.consult.data.entity.FileUploadResponse

import io.reactivex.disposables.CompositeDisposable

import java.io.File

class FileManagerImpl(
    private val activity: AppCompatActivity,
    private val fileManagerViewModel: FileManagerViewModel,
    private val messageHelper: MessageHelper
) : FileManager {

    /**
     * Every upload and download is kept here, so clear() disposes all of them.
     */
    private val disposables = CompositeDisposable()

    override fun uploadFile(asset: File, threadId: Int, replyText: String) {
        // On success, the returned fullUrl is sent as a file message together with replyText.
        disposables.add(fileManagerViewModel.uploadFile(asset, threadId)
            .subscribe({ handleUploadResponse(it, replyText) }, ::handleError))
    }

    override fun downloadFile(uuid: String, fileName: String, updateMessage: MessageUpdateListener) {
        disposables.add(fileManagerViewModel.downloadFile(uuid)
            .subscribe({
                // The downloaded content is always saved with a pdf extension, after which the
                // listener refreshes the message.
                FileUtils.downloadToFile(activity, it, fileName, "pdf")
                updateMessage.update()
            }, ::handleError))
    }

    override fun clear() {
        // Unlike dispose(), clear() leaves the container usable for later transfers.
        disposables.clear()
    }

    private fun handleError(error: Throwable) {
        // Only the error text is logged, wrapped in a new Exception, and the user is shown the
        // download-failed message.
        CrashLogger.logThrowable(Exception(error.localizedMessage))
        activity.getActivityHelper().showMessage(activity.getString(R.string.consult_download_failed))
    }

    private fun handleUploadResponse(response: FileUploadResponse, replyText: String) {
        messageHelper.sendFileMessage(response.fullUrl, replyText)
    }

}
