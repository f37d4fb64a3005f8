/*
 * Adapts a ConsultDataSource to FileManager by passing each call straight through with the same
 * arguments; downloads go to its downloadImage call, keyed by uuid.
 */
package app.consult.chat.attachment

import app.consult.repository.factory.ConsultDataSource
import com.priridex.droid.consult.data.entity.FileUploadResponse
import io.reactivex.Single
import java.io.File
import okhttp3.ResponseBody

class ChatFileRepository(private val chatRepository: ConsultDataSource) : FileManager {

    override fun downloadFile(uuid: String): Single<ResponseBody> {
        return chatRepository.downloadImage(uuid)
    }

    override fun uploadFile(asset: File, sourceId: Int): Single<FileUploadResponse> {
        return chatRepository.uploadFile(asset, sourceId)
    }
}
