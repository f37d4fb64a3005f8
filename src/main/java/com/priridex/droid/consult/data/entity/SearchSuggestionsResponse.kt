/*
 * Gson model of the search suggestion list under the results key.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class SearchSuggestionsResponse (
        @SerializedName("results")
        val result: List<SearchSuggestion>
)
