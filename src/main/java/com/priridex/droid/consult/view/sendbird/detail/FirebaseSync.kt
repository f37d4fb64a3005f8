/*
 * Starts patient info syncing and chat thread syncing as two separate coroutines in the given
 * scope, so neither collection blocks the other.
 */
package com.priridex.droid.consult.view.sendbird.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ChatDetailViewModel.startFirebaseSync(scope: CoroutineScope) {
    val source = firebaseDataSource
    scope.launch { syncPatientInfo(source) }
    scope.launch { syncChatThread(source) }
}
