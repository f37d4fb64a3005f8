/*
 * Allows a retry only while attempt is below maxAttempt, and then defers to the predicate on the
 * cause.
 */
package com.priridex.feature.chats.sendbird.utils

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.retryWithExponentialBackoffLimit(
    cause: Throwable,
    attempt: Long,
    maxAttempt: Long,
    predicate: suspend (Throwable) -> Boolean
): Boolean {
    return if (attempt < maxAttempt) {
        predicate(cause)
    } else false
}
