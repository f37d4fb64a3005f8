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
import io.reactivex.disposables.Disposable

import java.io.File

class FileManagerImpl(
    private val activity: AppCompatActivity,
    private val fileManagerViewModel: FileManagerViewModel,
    private val messageHelper: MessageHelper
) : FileManager {

    /**
     * One field is shared by uploads and downloads. A newer transfer replaces the reference, but
     * every transfer is also kept in disposables, so clear() disposes all of them.
     */
    private lateinit var disposable: Disposable

    private val disposables = CompositeDisposable()

    override fun uploadFile(asset: File, fileSize: Int, replyText: String) {
        disposable = fileManagerViewModel.uploadFile(asset, fileSize)
            .subscribe({ handleUploadResponse(it, replyText) }, ::handleError)
        disposables.add(disposable)
    }

    override fun downloadFile(uuid: String, fileName: String, updateMessage: MessageUpdateListener) {
        disposable = fileManagerViewModel.downloadFile(uuid)
            .subscribe({
                // The file is written with a "pdf" extension before the listener is told the
                // message changed.
                FileUtils.downloadToFile(activity, it, fileName, "pdf")
                updateMessage.update()
            }, ::handleError)
        disposables.add(disposable)
    }

    override fun clear() {
        // Without this check, calling clear() before any transfer would throw
        // UninitializedPropertyAccessException.
        if (::disposable.isInitialized) {
            disposables.clear()
        }
    }

    private fun handleError(error: Throwable) {
        // Only the message is wrapped, so the report does not carry the original stack trace.
        CrashLogger.logThrowable(Exception(error.localizedMessage))
        activity.getActivityHelper().showMessage(activity.getString(R.string.consult_download_failed))
    }

    private fun handleUploadResponse(response: FileUploadResponse, replyText: String) {
        messageHelper.sendFileMessage(response.fullUrl, replyText)
    }

}
