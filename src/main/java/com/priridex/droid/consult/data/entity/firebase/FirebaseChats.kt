/*
 * Holds one chat record as Gson reads it from JSON or writes it back, with several Kotlin names
 * differing from their keys: message comes from "lastMessage", date from "modifiedAt" and
 * unReadCount from "unread".
 */
package com.priridex.droid.consult.data.entity.firebase

import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName, such as id, subTitleColor, tag, userChatId and
 * privateThreadId, use their own property names as JSON keys under Gson's default naming; name and
 * message default to an empty string, while every other optional field defaults to null.
 */
data class FirebaseChats(

        var id: Int,

        @SerializedName("name")
        var name: String? = "",

        @SerializedName("pendingText")
        var pendingText: String? = null,

        var subTitleColor: String? = null,

        @SerializedName("lastMessage")
        var message: String? = "",

        @SerializedName("modifiedAt")
        var date: Long? = null,

        val tag: String? = null,

        @SerializedName("isNew")
        val isNew: Boolean? = null,

        @SerializedName("startTime")
        val startTime: Long? = null,

        @SerializedName("unread")
        var unReadCount: Int? = null,

        @SerializedName("pendingState")
        val pendingState: String? = null,

        var userChatId: Int? = null,

        @SerializedName("age")
        var age: Int? = null,

        @SerializedName("gender")
        var gender: String? = null,

        @SerializedName("createdAt")
        var createdAt: Long? = null,

        @SerializedName("status")
        var status: String? = null,

        @SerializedName("subscriptionPlanId")
        var subscriptionPlanId: Int? = null,

        @SerializedName("transactionId")
        var transactionId: String? = null,

        @SerializedName("messagesLeft")
        var messagesLeft: Int? = null,

        @SerializedName("problemAreaId")
        var problemAreaId: Int? = null,

        var privateThreadId: Int? = null,

        @SerializedName("validity")
        var validity: Int? = null,

    @SerializedName("bucketName")
    val bucketName: String? = null

)
