/*
 * Shows one search suggestion as a clickable text row: bind puts the suggestion's name in the
 * title view and sends clicks back with that same suggestion.
 */
package app.consult.adapter2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.consult.data.entity.SearchSuggestion
import app.consult.databinding.TextBaseBinding

class SearchSuggestionViewHolder(private val binding: TextBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SearchSuggestion, onItemClick: ((SearchSuggestion) -> Unit)?) {
        binding.apply {
            titleView.apply {
                text = item.name
                // The listener captures this item, so rebinding replaces it; with a null
                // onItemClick the listener is still set, but a click does nothing.
                setOnClickListener {
                    onItemClick?.invoke(item)
                }
            }

        }
    }

    companion object {
        fun create(parent: ViewGroup, layoutId: Int): SearchSuggestionViewHolder {
            return SearchSuggestionViewHolder(parent.inflateDataBindingLayout(layoutId))
        }
    }

}
