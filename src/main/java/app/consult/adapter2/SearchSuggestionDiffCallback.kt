/*
 * Tells DiffUtil how to compare search suggestions, using equals for both identity and content, so
 * a changed suggestion shows up as a removal plus an insertion rather than an update.
 */
package app.consult.adapter2

import androidx.recyclerview.widget.DiffUtil
import com.priridex.droid.consult.data.entity.SearchSuggestion

class SearchSuggestionDiffCallback : DiffUtil.ItemCallback<SearchSuggestion>() {
    override fun areItemsTheSame(oldItem: SearchSuggestion, newItem: SearchSuggestion): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SearchSuggestion, newItem: SearchSuggestion): Boolean {
        return oldItem == newItem
    }
}
