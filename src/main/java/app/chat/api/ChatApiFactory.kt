/*
 * Builds the ChatApi implementation from a supplied Retrofit instance through Retrofit's create.
 */
package app.chat.api

import app.chat.message.type.ChatApi
import retrofit2.Retrofit

abstract class ChatApiFactory {
    companion object {
        @JvmStatic
        fun createChatApi(retrofit: Retrofit): ChatApi {
            return retrofit.create(ChatApi::class.java)
        }
    }
}
