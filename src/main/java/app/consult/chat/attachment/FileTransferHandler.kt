/*
 * Starts file uploads and downloads through a FileManager and turns their results into chat
 * actions. A finished upload sends a file message with the returned fullUrl and the reply text
 * through ChatMessageHelper. A finished download is handed to FileUtils.downloadToFile with the
 * file name and "pdf", and then the caller's UpdateMessage is notified. Failures in either
 * direction are logged and shown to the user. No schedulers are applied here, so callbacks run
 * wherever the FileManager's Singles emit.
 */
package app.consult.chat.attachment

import androidx.appcompat.app.AppCompatActivity
import com.priridex.droid.R
import app.util.CrashLogger
import com.priridex.droid.common.utils.FileUtils
import com.priridex.droid.consult.data.entity.FileUploadResponse
import g.n.a.h.s.extensions.getActivityHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File

class FileTransferHandler(private val activity: AppCompatActivity,
                          private val fileManagerViewModel: FileManager,
                          private val messageHelper: ChatMessageHelper) : FileTransfer {

    /**
     * Shared by uploads and downloads. A new transfer replaces the reference; every transfer is
     * also kept in disposables so clear disposes all of them.
     */
    private var disposable: Disposable? = null

    private val disposables = CompositeDisposable()

    override fun uploadFile(asset: File, threadId: Int, replyText: String) {
        // The threadId is passed on as the FileManager's sourceId.
        disposable = fileManagerViewModel.uploadFile(asset, threadId)
                .subscribe({
                    handleSuccess(it, replyText)
                },
                        { handleError(it) })
        disposable?.let { disposables.add(it) }
    }

    override fun downloadFile(uuid: String, fileName: String, updateMessage: UpdateMessage) {
        disposable = fileManagerViewModel.downloadFile(uuid)
                .subscribe({
                    FileUtils.downloadToFile(activity,
                            it,
                            fileName,
                            "pdf")
                    updateMessage.update()
                },
                        { handleError(it) })
        disposable?.let { disposables.add(it) }
    }

    private fun handleError(e: Throwable) {
        CrashLogger.logThrowable(Exception(e.localizedMessage))
        activity.getActivityHelper().showMessage(
                activity.getString(R.string.consult_download_failed))
    }

    override fun clear() {
        disposable?.dispose()
        // clear disposes every tracked transfer but leaves the container usable, so transfers
        // started later are still tracked.
        disposables.clear()
    }

    private fun handleSuccess(response: FileUploadResponse, replyText: String) {
        messageHelper.sendFileMessage(response.fullUrl, replyText)
    }
}
