/*
 * Maps chats one to one: fromEntityList keeps their order and count, and fromEntity copies every
 * field unchanged, so an empty input gives an empty list.
 */
package com.priridex.droid.consult.data.entity.firebase.mapper

import com.priridex.droid.consult.data.entity.UserChatResponse
import com.priridex.droid.consult.data.entity.firebase.FirebaseChats

/**
 * Turns the chats read from the chat database into the chat-list entries the bucket lists show.
 */
class FirebaseChatsMapper {

    fun fromEntityList(chats: List<FirebaseChats>): List<UserChatResponse> = chats.map { fromEntity(it) }

    /**
     * Fields are matched by named argument, so a UserChatResponse field left out here would keep
     * its default: 0 for id and null for every other field.
     */
    private fun fromEntity(chat: FirebaseChats) = UserChatResponse(
        id = chat.id,
        privateThreadId = chat.privateThreadId,
        transactionId = chat.transactionId,
        name = chat.name,
        age = chat.age,
        gender = chat.gender,
        message = chat.message,
        pendingText = chat.pendingText,
        subTitleColor = chat.subTitleColor,
        date = chat.date,
        createdAt = chat.createdAt,
        unReadCount = chat.unReadCount,
        status = chat.status,
        subscriptionPlanId = chat.subscriptionPlanId,
        messagesLeft = chat.messagesLeft,
        validity = chat.validity,
        bucketName = chat.bucketName,
        startTime = chat.startTime
    )
}
