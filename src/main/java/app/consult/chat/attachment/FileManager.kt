/*
 * Contract for uploading a local File tagged with a source id and for downloading a response body
 * by uuid, each returned as a Single.
 */
package app.consult.chat.attachment

import com.priridex.droid.consult.data.entity.FileUploadResponse
import io.reactivex.Single
import java.io.File
import okhttp3.ResponseBody

interface FileManager {
    fun uploadFile(asset: File, sourceId: Int) : Single<FileUploadResponse>
    fun downloadFile(uuid: String): Single<ResponseBody>
}
