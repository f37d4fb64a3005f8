/*
 * Binds search suggestions to speciality-selection rows, with one click callback per suggestion.
 * The row count and each row's suggestion come from the view model, not from the differ.
 * submitList passes a list to an AsyncListDiffer, which diffs it off the main thread and posts
 * change notifications to this adapter.
 */
package com.priridex.droid.consult.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import com.priridex.droid.consult.data.entity.SearchSuggestion
import com.priridex.droid.consult.dialog.viewmodel.SelectSpecialityViewModel
import app.consult.adapter2.SearchSuggestionDiffCallback
import app.consult.adapter2.SearchSuggestionViewHolder

class SearchResultAdapter(private val viewModel: SelectSpecialityViewModel,
                          private val onItemClick: ((SearchSuggestion) -> Unit)?) :
        RecyclerView.Adapter<SearchSuggestionViewHolder>() {

    /**
     * Lazy, so the differ is only built on the first submitList call.
     */
    private val differ = lazy { AsyncListDiffer(this, SearchSuggestionDiffCallback()) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestionViewHolder {
        return SearchSuggestionViewHolder.create(parent, R.layout.list_item_speciality_selection)
    }

    override fun getItemCount(): Int {
        return viewModel.getResultCount()
    }

    override fun onBindViewHolder(holderSearchResult: SearchSuggestionViewHolder, position: Int) {
        // A null suggestion leaves the holder unbound and without a click handler.
        val searchSuggestion: SearchSuggestion? = viewModel.getSuggestionAt(position)
        searchSuggestion?.let { suggestion ->
            holderSearchResult.bind(suggestion) { onItemClick?.invoke(suggestion) }
        }
    }

    fun submitList(result: List<SearchSuggestion>) {
        differ.value.submitList(result)
    }

}
