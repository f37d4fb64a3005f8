/*
 * Suspending helpers that rerun a block with waits that multiply by factor up to maxDelay. poll
 * keeps calling the block whether it fails or not. retry returns the first success, and the last
 * attempt's exception escapes to the caller.
 */
package com.priridex.feature.chats.sendbird.utils

import kotlinx.coroutines.delay

public suspend fun poll(
    initialDelay: Long = 100,
    maxDelay: Long = Long.MAX_VALUE,
    factor: Double = 2.0,
    block: suspend () -> Unit,
    onError: suspend (Exception) -> Unit
) {
    var currentDelay = initialDelay

    repeat(Int.MAX_VALUE - 1) {
        try {
            block()
        } catch (e: Exception) {
            // In poll the wait only grows after a failure, and a success keeps the current wait.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            onError(e)
        }
        delay(currentDelay)
    }
    block()
}

suspend fun <T> retry(
    maxAttempts: Int = Int.MAX_VALUE,
    initialDelay: Long = 100,
    maxDelay: Long = 1000L,
    factor: Double = 2.0,
    block: suspend () -> T,
    onError: suspend (Int, Exception) -> Unit
): T {
    var currentDelay = initialDelay
    repeat(maxAttempts - 1) { attempt ->
        try {
            return block()
        } catch (e: Exception) {
            onError(attempt, e)
        }
        // With the defaults, failures wait 200, 400, 800 and then 1000 from then on.
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        delay(currentDelay)
    }
    return block() // last attempt
}
