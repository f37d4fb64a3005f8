/*
 * Sends one Unit through the view model's refresh signal, suspending while emit does.
 */
package com.priridex.droid.consult.view.sendbird.detail

internal suspend fun SendbirdChatDetailViewModel.emitRefresh() {
    refreshSignal.emit(Unit)
}
