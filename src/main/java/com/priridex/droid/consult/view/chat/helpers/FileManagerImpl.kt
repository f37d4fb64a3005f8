package com.priridex.droid.consult.view.chat.helpers

import androidx.appcompat.app.AppCompatActivity

import com.medic.droid.common.ui.extensions.messageBarOf
import com.medic.droid.common.utils.ErrorReporter
import com.priridex.droid.R
import com.medic.droid.consult.view.chat.helpers.FileManager
import com.medic.droid.consult.view.chat.helpers.FileManagerViewModel
import com.medic.droid.consult.view.chat.helpers.MessageHelper
import com.medic.droid.consult.view.chat.helpers.MessageUpdateListener
import com.priridex.droid.common.utils.FileUtils
import com.priridex.droid.consult.data.entity.FileUploadResponse

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File

class FileManagerImpl(
    private val activity: AppCompatActivity,
    private val fileManagerViewModel: FileManagerViewModel,
    private val messageHelper: MessageHelper
) : FileManager {

    /**
     * One field is shared by uploads and downloads. A newer transfer replaces the reference, so
     * clear() disposes only the latest one.
     */
    private lateinit var disposable: Disposable

    override fun handleFileUpload(asset: File, fileSize: Int, replyText: String) {
        disposable = fileManagerViewModel.uploadFile(asset, fileSize)
            .v(Consumer { handleUploadResponse(it, replyText) }, ::handleError)
    }

    override fun handleFileDownload(uuid: String, fileName: String, updateMessage: MessageUpdateListener) {
        disposable = fileManagerViewModel.downloadFile(uuid)
            .v(Consumer {
                // The file is written with a "pdf" extension before the listener is told the
                // message changed.
                FileUtils.writeFile(activity, it, fileName, "pdf")
                updateMessage.onMessageUpdated()
            }, ::handleError)
    }

    override fun clear() {
        // Without this check, calling clear() before any transfer would throw
        // UninitializedPropertyAccessException.
        if (::disposable.isInitialized) {
            disposable.dispose()
        }
    }

    private fun handleError(error: Throwable) {
        // Only the message is wrapped, so the report does not carry the original stack trace.
        ErrorReporter.report(Exception(error.localizedMessage))
        messageBarOf(activity).show(activity.getString(R.string.consult_download_failed))
    }

    private fun handleUploadResponse(response: FileUploadResponse, replyText: String) {
        messageHelper.sendFileMessage(response.fullUrl, replyText)
    }

}
