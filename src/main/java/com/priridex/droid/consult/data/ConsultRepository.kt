/*
 * Implements the consult data source by forwarding each request to ConsultApi and returning its Rx
 * stream. Most streams pass through applySchedulers with the injected SchedulerProvider, while a
 * few are returned unchanged. Some calls shape their input first: uploads are wrapped into
 * multipart parts, quick questions are converted to HTML, and the Firebase token request takes the
 * account id from AccountUtils. Three suspend functions bridge Rx calls into coroutines with await
 * and turn any exception into null or false, so their callers see failure as a plain value rather
 * than an error.
 */
package com.priridex.droid.consult.data

import android.text.SpannableString

import com.priridex.droid.account.utils.AccountUtils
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
import com.priridex.droid.consult.provider.entity.DoctorInit
import com.priridex.droid.consult.provider.entity.paid.Messages
import com.priridex.droid.consult.provider.entity.paid.firebase.FireBaseCustomToken

import g.n.a.h.s.extensions.applySchedulers
import app.concurrent.SchedulerProvider
import app.consult.repository.factory.ConsultDataSource
import app.consult.repository.factory.api.ConsultApi
import app.util.AndroidUtils

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import retrofit2.Response

import java.io.File

import kotlinx.coroutines.rx2.await

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Keeps no results between calls; its only state is the three dependencies it is built with.
 */
class ConsultRepository(
    private val consultApi: ConsultApi,
    private val scheduler: SchedulerProvider,
    private val accountUtils: AccountUtils
) : ConsultDataSource {

    override fun getQuickQuestions(
        problemAreaId: Int,
        transactionId: String,
        threadId: String
    ): Maybe<QuickQuestions> {
        return consultApi.getQuickMessages(problemAreaId, transactionId, threadId).applySchedulers(scheduler)
    }

    override fun getMessageThread(
        threadId: String,
        accountId: String
    ): Maybe<Messages.MessageThread> {
        return consultApi.getPrivateThread(threadId, accountId).applySchedulers(scheduler)
    }

    override fun downloadImage(uuid: String): Single<ResponseBody> {
        return consultApi.downloadConversationImage(uuid).applySchedulers(scheduler)
    }

    override fun uploadFile(
        asset: File,
        privateThreadId: Int
    ): Single<FileUploadResponse> {
        // The file part is always labelled image/jpeg, whatever the file holds, and is sent under
        // the form field "file" with the file's own name.
        val fileRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), asset)
        val filePart =
            MultipartBody.Part.createFormData("file", asset.name, fileRequestBody)
        // The thread id travels as a separate text part, e.g. thread 42 is sent as the string "42"
        // in the same multipart request as the file part.
        val threadIdBody = RequestBody.create(
            MediaType.parse("multipart/form-data"), privateThreadId.toString()
        )
        return consultApi.uploadFileParts(threadIdBody, filePart)
            .applySchedulers(scheduler)
    }

    override fun isChatAvailable(
        patientId: String,
        doctorId: String,
        transactionId: String
    ): Maybe<Boolean> {
        // Maps the response to whether the call succeeded
        return consultApi.postChatCall(
            patientId, doctorId, transactionId
        ).applySchedulers(scheduler).map { it.isSuccessful }
    }

    override fun getVideoCallPossible(params: Map<String, String>): Maybe<VideoResponse> {
        return consultApi.getVideoCallPossible(params)
            .applySchedulers(scheduler)
    }

    override fun getVoiceCall(transactionId: String): Single<VoiceResponse> {
        return consultApi.getIsVoiceCallPossible(transactionId)
            .applySchedulers(scheduler)
    }

    override fun getFirebaseToken(): Maybe<FireBaseCustomToken> {
        // The account id is read each time this method runs, so the request uses whichever account
        // AccountUtils reports at that moment; the stream is returned without applySchedulers.
        val accountId = accountUtils.userAccountId
        return consultApi.getFirebaseCustomToken(accountId)
    }

    fun getConsumerFeedback(page: Int, pageSize: Int): Single<ConsumerFeedback> {
        return consultApi.getConsumerFeedbacks(page, pageSize)
    }

    fun getQuickQuestion(
        questionId: Int
    ): Single<QuickQuestion> =
        consultApi.deleteQuickQuestion(questionId).applySchedulers(scheduler)


    fun getDoctorInit(accountId: String): Single<Response<DoctorInit>> {
        return consultApi.getDoctorInit(accountId)
            .applySchedulers(scheduler)
    }

    fun getDoctorDashboard(accountId: String): Single<DoctorDashboard> {
        return consultApi.getDashboard(accountId)
    }

    fun getPreEndConsultation(
        privateThreadId: String,
        checks: String
    ): Maybe<PreEndConsultation> {
        // Like getFirebaseToken, getConsumerFeedback, getDoctorDashboard, updateNudge and
        // getNudgeDetails, this returns the API stream without applySchedulers.
        return consultApi.getPreEndConsultation(privateThreadId, checks)
    }

    suspend fun getSearchSuggestionsForSpeciality(): SearchSuggestionsResponse? {
        return try {
            // await suspends until the stream finishes; any Exception is caught and turned into
            // null, so a null result alone does not show whether the request failed.
            consultApi.getSearchSuggestionsForSpeciality().applySchedulers(scheduler).await()
        } catch (exception: Exception) {
            null
        }
    }

    fun updateNudge(nudgeId: Long, nudgeUpdateRequest: NudgeUpdateRequest): Completable {
        return consultApi.updateVideoNudge(nudgeId, nudgeUpdateRequest)
    }

    /**
     * Only page is required; e.g. getChatTransactions(2) asks for page 2 with 30 items of
     * "scheduled_consult" in status "initiated", sorted "ASC".
     */
    fun getChatTransactions(
        page: Int,
        pageSize: Int = 30,
        consultationType: String = "scheduled_consult",
        status: String = "initiated",
        sortOrder: String = "ASC"
    ): Single<List<ChatTransaction>> {
        return consultApi.getTransactions(
            page,
            pageSize,
            consultationType,
            status,
            sortOrder
        ).applySchedulers(scheduler)
    }

    fun getChatTransaction(transactionId: Int): Single<ChatTransaction> {
        return consultApi.getChatTransaction(transactionId).applySchedulers(scheduler)
    }

    fun getNudgeDetails(nudgeId: Long):
            Single<NudgeDetailsResponse> {

        return consultApi.getVideoNudge(nudgeId)
    }

    fun loadChatEvent(body: ChatLoadEventRequestBody): Single<ChatLoadEventResponse> {
        return consultApi.postChatLoadEvent(body).applySchedulers(scheduler)
    }

    fun createQuickQuestion(message: String, category: Int): Single<QuickQuestion> {
        // The raw message is wrapped in a SpannableString for AndroidUtils.toHtml, and the server
        // receives that HTML together with the category id, not the plain text.
        val html = AndroidUtils.toHtml(SpannableString(message))
        return consultApi.postQuickQuestion(
            QuickQuestionPost(html, category)
        ).applySchedulers(scheduler)
    }

    suspend fun getSearchResultsForQuery(query: String?): SearchSuggestionsResponse? {
        return try {
            // Works like getSearchSuggestionsForSpeciality: the query, which may be null, goes
            // straight to the API, and any exception yields null.
            consultApi.getSearchResultsForQuery(query).applySchedulers(scheduler).await()
        } catch (exception: Exception) {
            null
        }
    }

    suspend fun patchCancelConsultation(
        threadId: String?,
        cancellationPatchBody: CancellationPatchBody?,
    ): Boolean {
        return try {
            // The response's isCancelled flag is the result, and a thrown exception gives false,
            // so false covers both a consultation that was not cancelled and a request that
            // failed.
            consultApi.patchPrivateReply(threadId, cancellationPatchBody)
                .applySchedulers(scheduler).await().isCancelled
        } catch (exception: Exception) {
            false
        }
    }
}
