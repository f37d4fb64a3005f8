package com.priridex.droid.consult.view.sendbird.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A chat's metadata as the consult server gives it: which chat SDK carries it ("sendbird" or the
 * database chat), its channel, thread and transaction, its state, what may be sent in it, and its
 * participants (the doctor and the patient) under meta.
 */
@Parcelize
data class MetaData(
    @SerializedName("sdk") val sdk: String? = null,
    @SerializedName("channel_url") val channelUrl: String? = null,
    @SerializedName("private_thread_id") val privateThreadId: String? = null,
    @SerializedName("transaction_id") val transactionId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("chat_status") val chatStatus: String? = null,
    @SerializedName("is_active") val isActive: Boolean? = null,
    @SerializedName("timestamp") val timeStamp: String? = null,
    @SerializedName("prescription") val prescription: Boolean? = null,
    @SerializedName("send_pdf") val sendPdf: Boolean? = null,
    @SerializedName("profile_url") val profileUrl: String? = null,
    @SerializedName("firebase_doctor_id") val firebaseDoctorId: String? = null,
    @SerializedName("allowed_message_types") val allowedMessageTypes: List<String>? = null,
    @SerializedName("meta") val meta: Data? = null
) : Parcelable {

    @Parcelize
    data class Data(
        @SerializedName("participants") val participants: List<Participant?>? = null
    ) : Parcelable {

        @Parcelize
        data class Participant(
            @SerializedName("user_id") val userId: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("avatar_url") val avatarUrl: String? = null
        ) : Parcelable
    }

    /** The participant with the given user id (the one who sends from this device). */
    fun getSenderInfo(userId: String?): Data.Participant? =
        meta?.participants?.firstOrNull { it?.userId == userId }

    /** The other participant. */
    fun getReceiverInfo(userId: String?): Data.Participant? =
        meta?.participants?.firstOrNull { it != null && it.userId != userId }

    /** The participants' user ids. */
    fun getUsers(): List<String> = meta?.participants?.mapNotNull { it?.userId } ?: emptyList()
}
