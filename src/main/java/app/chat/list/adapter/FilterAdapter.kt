/*
 * Shows the chat buckets a list can be filtered by, one row per bucket with its name and an
 * optional coloured subtitle. It reports taps by the row's adapter position. setBuckets replaces
 * the whole list and redraws every row, so a caller maps the reported index back to the bucket at
 * that place in the list it passed in.
 */
package app.chat.list.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.consult.chat.attachment.BucketResult
import com.priridex.droid.R

/**
 * The chat buckets to filter by (name and subtitle); a tap reports the bucket's position.
 */
class FilterAdapter(
    private val onFilterClick: (Int) -> Unit
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    private val buckets = ArrayList<BucketResult>()

    fun setBuckets(buckets: List<BucketResult>) {
        this.buckets.clear()
        this.buckets.addAll(buckets)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = buckets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_chat_filter, parent, false))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val bucket = buckets[position]
        holder.name.text = bucket.bucketName
        holder.subtitle.text = bucket.bucketSubTitle
        holder.subtitle.visibility = if (bucket.bucketSubTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!bucket.bucketSubTitleColor.isNullOrEmpty()) {
            holder.subtitle.setTextColor(Color.parseColor(bucket.bucketSubTitleColor))
        } else {
            // Rows are recycled, so a bucket without its own colour must get the layout's original
            // colours back. Otherwise it would keep the colour of the bucket previously bound to
            // this holder.
            holder.subtitle.setTextColor(holder.defaultSubtitleColors)
        }
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onFilterClick(index)
        }
    }

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.txt_filter_title)
        val subtitle: TextView = itemView.findViewById(R.id.txt_filter_subtitle)
        /**
         * Captured once when the holder is created, before any bind changes the colour, so it
         * holds the layout's own subtitle colours.
         */
        val defaultSubtitleColors = subtitle.textColors
    }
}
