/*
 * Re-collects a failed flow while the predicate allows it, waiting longer before each retry, and
 * re-emits every value into the outer collector.
 */
package com.priridex.feature.chats.sendbird.utils

import kotlin.math.roundToLong
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.retryWhen

private suspend fun FlowCollector<Any?>.retryWhenWithExponentialBackoffCollect(
    initialDelay: Long,
    flow: Flow<Any?>,
    predicate: suspend FlowCollector<Any?>.(cause: Throwable, attempt: Long) -> Boolean,
    factor: Double,
    maxDelay: Long
) {
    var currentDelay = initialDelay
    flow.retryWhen { cause, attempt ->
        val shouldRetry = predicate(cause, attempt)
        if (!shouldRetry)
            false
        else {
            // The wait comes before the growth, so the first retry waits initialDelay. With factor
            // 1.5, which rounds to 2, retries wait 100, 200, 400.
            delay(currentDelay)
            // The factor is rounded to a whole number before it scales the delay
            currentDelay = (currentDelay * factor.roundToLong()).coerceAtMost(maxDelay)
            true
        }
    }.let { emitAll(it) }
}
