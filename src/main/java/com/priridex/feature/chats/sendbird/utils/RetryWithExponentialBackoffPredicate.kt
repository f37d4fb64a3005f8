/*
 * A predicate that allows a retry for every throwable and ignores its argument.
 */
package com.priridex.feature.chats.sendbird.utils

private suspend fun retryWithExponentialBackoffPredicate(e: Throwable): Boolean {
    return true
}
