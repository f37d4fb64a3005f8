/*
 * Loads chat metadata for a private thread and publishes it as a Result2 through a StateFlow that
 * is also exposed as LiveData. fetchMetaData runs on viewModelScope, emits the loaded value, then
 * stores the thread id and the receiver's user id in ChatPreferences; any other exception becomes
 * a MessageResult.
 */
package com.priridex.droid.consult.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.consult.repository.MetaDataSource
import app.util.CrashLogger
import app.util.Result2
import chat.sendbird.prefs.ChatPreferences
import chat.sendbird.prefs.ChatTokenProvider
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChatDetailLauncherViewModel(
    private val chatSessionManager: ChatTokenProvider,
    private val metaDataSource: MetaDataSource,
    private val chatPreference: ChatPreferences
) : ViewModel() {
    /**
     * Starts as a DataResult holding an empty MetaData, so observers get a value before any fetch
     * finishes.
     */
    val metaDataFlow: MutableStateFlow<Result2<MetaData>> by lazy {
        MutableStateFlow(Result2.DataResult(MetaData()))
    }

    val metaDataLiveData: LiveData<Result2<MetaData>> = metaDataFlow.asLiveData()

    fun fetchMetaData(privateThreadId: String?) {
        // A null id skips the fetch and leaves the current flow value as it is.
        if (privateThreadId == null) return
        viewModelScope.launch {
            try {
                val metaData = metaDataSource.fetchMetaData(privateThreadId)
                metaDataFlow.emit(Result2.ValueResult(metaData))
                metaData.privateThreadId?.let { chatPreference.privateThreadId = it }
                // The receiver is looked up with the provider's current token; a null receiver or
                // user id leaves the stored id unchanged.
                val userId = metaData.getReceiverInfo(chatSessionManager.getToken())?.userId
                userId?.let { chatPreference.sendbirdUserId = it }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope is not logged or emitted as a
                // failure.
                throw e
            } catch (e: Exception) {
                // Any other exception becomes a MessageResult, so observers see the failure.
                CrashLogger.logMessage("Meta API Fail: ${e.localizedMessage}")
                CrashLogger.logThrowable(e)
                (metaDataFlow).emit(Result2.MessageResult(e.localizedMessage))
            }
        }
    }

}
