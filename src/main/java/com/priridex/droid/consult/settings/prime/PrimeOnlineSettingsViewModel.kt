/*
 * Exposes the practice-settings list and one request status to the UI as LiveData, filled by
 * coroutines in viewModelScope that call the repository. A load sets InProgress, then Failure or
 * Success, then the item list. A consent toggle reports only RelationUpdated or
 * RelationUpdateFailed through the same state.
 */
package com.priridex.droid.consult.settings.prime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priridex.droid.consult.settings.prime.data.PrimeOnlineRepository
import kotlinx.coroutines.launch

class PrimeOnlineSettingsViewModel(
        val repository: PrimeOnlineRepository) : ViewModel() {

    val state: LiveData<State>
        get() = mutableState

    val items: LiveData<List<PracticeSettingItem>>
        get() = mutableItems

    /**
     * Reads zero until a list has been loaded.
     */
    val itemCount: Int
        get() = items.value?.size ?: 0

    private val mutableItems = MutableLiveData<List<PracticeSettingItem>>()
    private val mutableState = MutableLiveData<State>()


    fun load() = loadRelations()

    fun loadRelations() {
        viewModelScope.launch {
            loadRelationsAsync()
        }
    }

    private suspend fun loadRelationsAsync() {
        setState(State.InProgress)

        val doctor = repository.loadRelations()
        if (doctor == null) {
            setState(State.Failure)
            return
        }

        // Success is published before the items are set, so a state observer runs while items
        // still holds the previous list or none.
        setState(State.Success)

        mutableItems.value = PracticeSettingItem.toSettingItems(doctor)
    }


    fun updateSettings(relationId: Int, enabled: Boolean) {
        viewModelScope.launch {
            // The relation id is passed on as its decimal text, so 42 becomes "42".
            updateSettingsAsync(relationId.toString(), enabled)
        }
    }

    private suspend fun updateSettingsAsync(profileFabricId: String, enabled: Boolean) {
        val isSuccess = repository.updatePrimeOnlineDoctorConsent(profileFabricId, enabled)
        setState(if (isSuccess) State.RelationUpdated else State.RelationUpdateFailed)
    }

    fun setState(state: State) {
        mutableState.value = state
    }

    fun getItem(position: Int): PracticeSettingItem? {
        // Returns null only when nothing is loaded yet. A position outside a loaded list throws
        // from get.
        return mutableItems.value?.get(position)
    }


    enum class State {
        InProgress, Success, Failure, RelationUpdated, RelationUpdateFailed
    }
}
