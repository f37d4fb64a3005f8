/*
 * Sends each URL through the fragment in list order, waiting 250 ms before each send.
 */
package com.priridex.droid.consult.view.sendbird.detail

import kotlinx.coroutines.delay

suspend fun sendImageMessages(
    urls: List<String>,
    fragment: SendbirdChatDetailFragment
) {
    urls.forEach { url ->
        delay(250L)
        fragment.sendImageUrl(url)
    }
}
