package com.priridex.droid.consult.evbenor.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.NetworkUtils
import app.util.Resource
import com.priridex.droid.consult.evbenor.data.model.SplitCardResponse
import com.priridex.droid.consult.evbenor.data.repository.SplitCardRepositoryImpl
import kotlinx.coroutines.launch

/**
 * The viewmodel for the SplitCard screen
 */


internal class SplitCardViewModel(
    private val connectionUtils: @JvmSuppressWildcards NetworkUtils,
    private val splitCardRepository: SplitCardRepositoryImpl
) : ViewModel() {


    /**
     * Live data that emits splitcard content
     */
    private val splitCardLiveData = MutableLiveData<Resource<List<SplitCardResponse>>>()

    init {
        //get the splitcard response as soon as the viewmodel is created
        fetchSplitCard()
    }

    /**
     * Fetches the list of items for the split card
     */
    fun fetchSplitCard() {
        // viewModelScope cancels this fetch when the viewmodel is cleared and runs it on the main
        // thread, so setting value directly is allowed.
        viewModelScope.launch {
            // Loading is emitted before every attempt, including refreshes, so observers always
            // see a state change.
            splitCardLiveData.value = Resource.running(null)
            if (!connectionUtils.isConnected()) {
                // Without a connection the repository is never called.
                splitCardLiveData.value = Resource.noConnection("", null)
            } else {

                try {

                    val response = splitCardRepository.getSplitData()

                    splitCardLiveData.value = if (response == null) {
                        Resource.failed("", null)
                    } else {
                        Resource.success(response)
                    }

                } catch (e: Exception) {
                    // Any exception from the repository becomes a failed state with its text
                    // rather than crashing.
                    splitCardLiveData.value = Resource.failed(e.toString(), null)
                }

            }

        }
    }


    /**
     * Returns the livedata for observing the current state of splitcard by the UI
     */
    internal fun getSplitCard(): LiveData<Resource<List<SplitCardResponse>>> {
        return splitCardLiveData
    }


    /**
     * Fetches the split card content again
     */
    internal fun refresh() {
        // Repeats the whole fetch, loading state included.
        fetchSplitCard()
    }

}
