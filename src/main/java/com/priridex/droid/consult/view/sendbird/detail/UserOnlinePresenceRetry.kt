/*
 * Reports each failed presence attempt together with its attempt count, then allows a retry only
 * for SendBird or null-pointer errors.
 */
package com.priridex.droid.consult.view.sendbird.detail

import androidx.collection.arrayMapOf
import com.sendbird.android.SendBirdException

private suspend fun ChatDetailViewModel.shouldRetryPresence(
    error: Throwable,
    attempt: Long
): Boolean {
    errorLogger.reportError(error, arrayMapOf("Retry attempts:" to attempt.toString()))
    return error is SendBirdException || error is NullPointerException
}
