/*
 * Declares the Retrofit calls the chat code makes over HTTP: download an image by its uuid, upload
 * files tied to a message id, and create a Sendbird session token. Only downloadImage returns a
 * Call, which the caller must execute or enqueue itself; the others are suspend functions that
 * return the parsed response body.
 */
package app.chat.message.type

import com.priridex.feature.chats.sendbird.data.model.FileUploadResponse
import com.priridex.feature.chats.sendbird.data.model.SessionTokenResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming

interface ChatApi {

    @GET("consult/conversations/images/{uuid}")
    @Streaming
    fun downloadImage(@Path("uuid") uuid : String): Call<ResponseBody>

    @Multipart
    @POST("consult/chat/files/upload")
    suspend fun uploadChatFile(
        @Part("message_id") messageId: RequestBody,
        @Part("private_thread_id") privateThreadId: RequestBody,
        @Part filePart:MultipartBody.Part
    ) : FileUploadResponse

    /**
     * The prescription id goes into the URL path, while the file and message id are sent as
     * multipart parts.
     */
    @Multipart
    @POST("consult/prescriptions/v2/{prescriptionId}/send")
    suspend fun sendPrescriptionFile(
        @Path("prescriptionId") prescriptionId: Int,
        @Part filePart:MultipartBody.Part,
        @Part("message_id") messageId: RequestBody
    ): FileUploadResponse

    @POST("communicator/sendbird/session-token")
    suspend fun createSessionToken() : SessionTokenResponse
}
