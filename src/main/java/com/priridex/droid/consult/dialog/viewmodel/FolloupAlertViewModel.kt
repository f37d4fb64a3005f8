/*
 * Loads the follow-up alert for a type and exposes its progress as one `AlertState` stream.
 * `getAlertInfo` emits `Loading(true)`, fetches on the main dispatcher and then emits
 * `Loading(false)`. After that it emits either `Data` with the fetched entity or `Error("No Alert
 * Data")`.
 */
package com.priridex.droid.consult.dialog.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priridex.droid.consult.data.entity.bottomsheet.AlertRepositoryEntity
import app.consult.alert.factory.FollowupAlertRepository
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch

class FolloupAlertViewModel(
    private val followupAlertRepository: FollowupAlertRepository
) : ViewModel() {

    private val mutableState = MutableLiveData<AlertState>()

    val alertState: LiveData<AlertState> = mutableState

    fun getAlertInfo(type: String, isViewedPopup: Boolean) {
        // Emitted synchronously before the coroutine starts, so observers see loading before any
        // result.
        mutableState.value = AlertState.Loading(true)
        viewModelScope.launch(Main) {
            val alertInfo = followupAlertRepository.fetchFollowupAlert(type, isViewedPopup)
            // The result counts as empty when `alertInfo` itself is null or when its bottom sheet,
            // banner type and placeholder are all null. For example, an entity with only
            // `bannerType` set still goes to the `Data` branch.
            if (alertInfo?.bottomSheet == null
                    && alertInfo?.bannerType == null
                    && alertInfo?.placeholder == null) {
                // The loading flag is cleared before the error so an observer never sees the
                // spinner left on.
                mutableState.value = AlertState.Loading(false)
                mutableState.value = AlertState.Error("No Alert Data")
            } else {
                try {
                    mutableState.value = AlertState.Loading(false)
                    alertInfo?.let {
                        mutableState.value = AlertState.Data(alertInfo)
                    }
                } catch (ex: Exception) {
                    mutableState.value = AlertState.Error("No Alert Data")
                }
            }
        }
    }

    /**
     * Each state is one event, so one call emits three states in order.
     */
    sealed class AlertState {

        data class Loading(val isLoading: Boolean) : AlertState()

        data class Data(val alertRepositoryEntity: AlertRepositoryEntity) : AlertState()

        data class Error(val error: String) : AlertState()
    }
}
