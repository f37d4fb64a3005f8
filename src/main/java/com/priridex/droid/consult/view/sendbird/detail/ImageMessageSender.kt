package com.priridex.droid.consult.view.sendbird.detail

import kotlinx.coroutines.delay

class ImageMessageSender(
    private val urls: List<String>,
    private val fragment: ChatDetailFragment
) {
    suspend fun sendAll() {
        urls.forEach {
            // Waits 250 ms before every send, the first included, spacing messages apart.
            delay(250L)
            // each url is sent as its own image message
            fragment.sendImageMessage(it)
        }
    }
}
