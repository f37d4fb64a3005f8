/*
 * Shows a list of event types in a RecyclerView, one text row per item with a divider under every
 * row except the last. A click on a row's text hands that row's EventType to the onItemClick
 * callback passed to the constructor.
 */
package app.calendar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextEventBindingBase
import app.res3.LayoutIds2
import com.priridex.droid.ray.data.entity.EventType
import androidx.databinding.DataBindingUtil

class EventTypeAdapter(private var eventTypeList: List<EventType>,
                       val onItemClick: (EventType) -> Unit)
    : RecyclerView.Adapter<EventTypeAdapter.EventViewHolder>() {

    /**
     * Overwritten by every onCreateViewHolder call, so it only refers to the most recently
     * inflated row, not to any particular position.
     */
    lateinit var viewHolderBinding: TextEventBindingBase

    class EventViewHolder(val binding: TextEventBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        viewHolderBinding = DataBindingUtil.inflate<TextEventBindingBase>(LayoutInflater.from(parent.context), LayoutIds2.event_item, parent, false)
        return EventViewHolder(viewHolderBinding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val eventType = eventTypeList[position]
        // Hides the divider only under the final row. For a list of three items, positions 0 and 1
        // show it and position 2 does not.
        val isLastItem = position == eventTypeList.lastIndex
        with(holder.binding){
            textViewEvent.text = eventType.title
            divider.visibility = if(isLastItem) View.GONE else View.VISIBLE

            // The listener is set again on each bind, so a recycled row reports the item it
            // currently shows rather than the one it was created for.
            textViewEvent.setOnClickListener {
                onItemClick(eventType)
            }
            executePendingBindings()
        }
    }

    override fun getItemCount() = eventTypeList.size

}
