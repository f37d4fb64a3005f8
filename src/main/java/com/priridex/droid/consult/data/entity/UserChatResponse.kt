package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

/**
 * One chat of a chat-list bucket (in progress, follow-up, completed, cancelled) as the lists show it.
 * validity is in hours from createdAt; subscriptionPlanId 2 marks a follow-up.
 */
data class UserChatResponse(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("privateThreadId") var privateThreadId: Int? = null,
    @SerializedName("transactionId") var transactionId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("age") var age: Int? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("lastMessage") var message: String? = null,
    @SerializedName("pendingText") var pendingText: String? = null,
    @SerializedName("subTitleColor") var subTitleColor: String? = null,
    @SerializedName("modifiedAt") var date: Long? = null,
    @SerializedName("createdAt") var createdAt: Long? = null,
    @SerializedName("unread") var unReadCount: Int? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("subscriptionPlanId") var subscriptionPlanId: Int? = null,
    @SerializedName("messagesLeft") var messagesLeft: Int? = null,
    @SerializedName("validity") var validity: Int? = null,
    @SerializedName("bucketName") var bucketName: String? = null,
    @SerializedName("startTime") var startTime: Long? = null
) {
    /** The consultation is still running. */
    val isActive: Boolean get() = status == "active"
}
