/*
 * Loads search results for choosing a speciality, from either a typed query or the default
 * suggestions. Both loaders run on the view-model scope and write into one shared LiveData, which
 * the count and item accessors then read.
 */
package com.priridex.droid.consult.dialog.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.data.entity.SearchSuggestion
import com.priridex.droid.consult.data.entity.SearchSuggestionsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SelectSpecialityViewModel(
    val consultRepository: ConsultRepository
) : ViewModel() {

    private val mutableResults = MutableLiveData<SearchSuggestionsResponse>()
    val results: LiveData<SearchSuggestionsResponse> = mutableResults

    fun getSearchResultsForQuery(query: String): Job = viewModelScope.launch {
        val result = consultRepository.getSearchResultsForQuery(query)
        // A null result leaves the previous response in place, so the list keeps showing the last
        // successful load.
        if (result != null) {
            mutableResults.value = result
        }
    }

    fun getSearchSuggestions(): Job = viewModelScope.launch {
        val result = consultRepository.getSearchSuggestionsForSpeciality()
        if (result != null) {
            mutableResults.value = result
        }
    }

    fun getResultCount() = results.value?.result?.size ?: 0

    /**
     * Returns null only when no response or result is loaded; the position is not range-checked
     * against getResultCount.
     */
    fun getSuggestionAt(position: Int): SearchSuggestion? = results.value?.result?.get(position)
}
