/*
 * Declares the consult HTTP endpoints for Retrofit, which builds the implementation from the
 * annotations through create. Most calls return RxJava Maybe, Single or Completable, so the
 * Retrofit instance needs an Rx call adapter; the two marketplace calls are suspend functions that
 * return the body directly. Paths without a leading slash resolve against the base URL path, while
 * the video nudge paths start with one. Several parameters carry defaults, so callers pass them
 * only to override the values sent.
 */
package app.consult.repository.factory.api

import com.priridex.droid.consult.dashboard.entity.DoctorDashboard
import com.priridex.droid.consult.data.entity.CancellationPatchBody
import com.priridex.droid.consult.data.entity.ChatLoadEventRequestBody
import com.priridex.droid.consult.data.entity.ChatLoadEventResponse
import com.priridex.droid.consult.data.entity.ChatTransaction
import com.priridex.droid.consult.data.entity.ConsumerFeedback
import com.priridex.droid.consult.data.entity.FileUploadResponse
import com.priridex.droid.consult.data.entity.NudgeDetailsResponse
import com.priridex.droid.consult.data.entity.NudgeUpdateRequest
import com.priridex.droid.consult.data.entity.PreEndConsultation
import com.priridex.droid.consult.data.entity.QuickQuestion
import com.priridex.droid.consult.data.entity.QuickQuestionPost
import com.priridex.droid.consult.data.entity.QuickQuestions
import com.priridex.droid.consult.data.entity.SearchSuggestionsResponse
import com.priridex.droid.consult.data.entity.VideoResponse
import com.priridex.droid.consult.data.entity.VoiceResponse
import com.priridex.droid.consult.data.entity.bottomsheet.AlertRepositoryEntity
import com.priridex.droid.consult.provider.entity.DoctorInit
import com.priridex.droid.consult.provider.entity.paid.Messages
import com.priridex.droid.consult.provider.entity.paid.firebase.FireBaseCustomToken
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

interface ConsultApi {
    /**
     * Each map entry becomes one query parameter, so the caller decides which keys the check
     * receives.
     */
    @GET("consult/isVideoCallPossible")
    fun getVideoCallPossible(
        @QueryMap params: Map<String, String>,
    ): Maybe<VideoResponse>

    /**
     * Without an explicit caller, the request sends caller=DOCTOR.
     */
    @GET("consult/isVoiceCallPossible")
    fun getIsVoiceCallPossible(
        @Query("transaction_id") transactionId: String,
        @Query("caller") caller: String = "DOCTOR",
    ): Single<VoiceResponse>

    @Streaming
    @GET("consult/conversations/images/{uuid}")
    fun downloadConversationImage(
        @Path("uuid") uuid: String,
    ): Single<ResponseBody>

    @GET("consult/firebase/custom_token")
    fun getFirebaseCustomToken(
        @Query("priridex_account_id") priridexAccountId: String,
    ):
        Maybe<FireBaseCustomToken>

    /**
     * Unless a caller overrides them, the defaults send paid=true and conversations=false as text
     * query values.
     */
    @GET("consult/doctor/private/reply/{threadId}")
    fun getPrivateThread(
        @Path("threadId") threadID: String,
        @Query("priridex_account_id") priridexAccountId: String,
        @Query("paid") paidConsultation: String = "true",
        @Query("conversations") showConversations: String = "false",
    ): Maybe<Messages.MessageThread>

    /**
     * endpoint for voice call
     */
    @FormUrlEncoded
    @POST("consult/voicecall")
    fun postChatCall(
        @Field("patient_account_id") patientAccountID: String,
        @Field("doctor_account_id") doctorAccountID: String,
        @Field("transaction_id") transactionID: String,
        @Header("version") version: String = "v2",
    ): Maybe<Response<ResponseBody?>>

    /**
     * checks is passed verbatim as one query value, and the path takes the private thread id.
     */
    @GET("consult/doctor/preEndConsultation/{privatethreadId}")
    fun getPreEndConsultation(
        @Path("privatethreadId") threadID: String,
        @Query("checks") checks: String,
    ): Maybe<PreEndConsultation>

    /**
     * Create and delete share the customQuickMessages path with the GET below and differ only by
     * HTTP method; both reply with a single QuickQuestion.
     */
    @POST("consult/doctor/customQuickMessages")
    fun postQuickQuestion(
        @Body quickQuestionPost: QuickQuestionPost,
    ): Single<QuickQuestion>

    @DELETE("consult/doctor/customQuickMessages/{messageId}")
    fun deleteQuickQuestion(
        @Path("messageId") messageId: Int,
    ): Single<QuickQuestion>

    @GET("consult/doctor/customQuickMessages")
    fun getQuickMessages(
        @Query("problem_area_id") problemAreaId: Int,
        @Query("transaction_id") transactionId: String,
        @Query("private_thread_id") privateThreadId: String,
    ): Maybe<QuickQuestions>

    /**
     * transactionId is an Int here but a String in the query-based calls.
     */
    @GET("consult/transactions/{transactionId}")
    fun getChatTransaction(
        @Path("transactionId") transactionId: Int,
    ): Single<ChatTransaction>

    /**
     * offset and limit page the list, and all five query values are required.
     */
    @GET("consult/transactions")
    fun getTransactions(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("consultation_type") consultationType: String,
        @Query("status") status: String,
        @Query("sort_order") sortOrder: String,
    ): Single<List<ChatTransaction>>

    @PATCH("consult/doctor/private/reply/{threadId}")
    fun patchPrivateReply(
        @Path("threadId") threadID: String?,
        @Body cancellationPatchBody: CancellationPatchBody?,
    ): Single<Messages.MessageThread>

    /**
     * with_doctor_cards defaults to true.
     */
    @GET("consult/doctor/dashboard")
    fun getDashboard(
        @Query("priridex_account_id") priridexAccountId: String,
        @Query("with_doctor_cards") withDoctorCards: Boolean = true,
    ): Single<DoctorDashboard>

    @GET("consult/breachstatus")
    fun getBreachStatus(
        @Query("type") type: String,
        @Query("viewed_pop_up") viewPopup: Boolean,
    ): Single<AlertRepositoryEntity>

    @GET("consult/search/suggestions")
    fun getSearchSuggestionsForSpeciality(
        @Query("include_types") includeTypes: ArrayList<String> = ArrayList(),
        @Query("exclude_types") excludeTypes: ArrayList<String> = ArrayList(),
    ): Single<SearchSuggestionsResponse>

    @GET("consult/search")
    fun getSearchResultsForQuery(
        @Query("q") query: String?,
        @Query("include_types") includeTypes: ArrayList<String> = ArrayList(),
        @Query("exclude_types") excludeTypes: ArrayList<String> = ArrayList(),
    ): Single<SearchSuggestionsResponse>

    @GET("consult/consumers/feedbacks")
    fun getConsumerFeedbacks(
        @Query("feedback_type_id") feedbackTypeId: Int,
        @Query("feedback_option_id") feedbackOptionId: Int,
    ): Single<ConsumerFeedback>

    /**
     * The thread id travels as its own named part built from a RequestBody, while the file part
     * brings its own name and content type.
     */
    @Multipart
    @POST("consult/files/upload")
    fun uploadFileParts(
        @Part("private_thread_id") privateThreadId: RequestBody,
        @Part file: MultipartBody.Part,
    ): Single<FileUploadResponse>

    /**
     * Wrapping the result in Response means non-2xx replies arrive as values with their code and
     * error body instead of failing the Single.
     */
    @GET("consult/doctors/init")
    fun getDoctorInit(@Query("priridex_account_id") priridexAccountId: String): Single<Response<DoctorInit>>

    @GET("fabric/marketplace/meta")
    suspend fun getMarketplaceMeta(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): MetaData

    /**
     * The leading slash resolves the path from the host root rather than the base URL path, and
     * caller=DOCTOR and screen=chat are fixed in the URL.
     */
    @GET("/consult/video_nudge/{transaction_id}?caller=DOCTOR&screen=chat")
    fun getVideoNudge(
        @Path("transaction_id") transactionId: Long,
    ): Single<NudgeDetailsResponse>

    /**
     * Completable ignores any response body and only signals success or error.
     */
    @POST("/consult/video_nudge/{transaction_id}")
    fun updateVideoNudge(
        @Path("transaction_id") transactionId: Long,
        @Body nudgeUpdateRequest: NudgeUpdateRequest,
    ): Completable

    @POST("consult/chat_load_events/doctor")
    fun postChatLoadEvent(
        @Body chatLoadEventRequestBody: ChatLoadEventRequestBody,
    ): Single<ChatLoadEventResponse>

    @GET("fabric/marketplace/nudge")
    suspend fun getMarketplaceNudge(@QueryMap queryParams: Map<String, @JvmSuppressWildcards Any>): NudgeDetailsResponse

    companion object {
        /**
         * The given Retrofit instance supplies the base URL, converters and call adapters. Its
         * adapters must support the Maybe, Single and Completable return types used here.
         */
        fun create(retroFit: Retrofit): ConsultApi {
            // Retrofit returns a proxy that turns each call on this interface into a request
            // described by the annotations.
            return retroFit.create(ConsultApi::class.java)
        }
    }
}
