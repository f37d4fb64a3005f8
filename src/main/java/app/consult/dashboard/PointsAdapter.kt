/*
 * Lists the Data entries of one points card, creating a PointViewHolder from the points row layout
 * for every position regardless of view type.
 */
package app.consult.dashboard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.LayoutIds
import com.priridex.droid.consult.dashboard.entity.Data

class PointsAdapter(private val data: ArrayList<Data>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Only a PointViewHolder is bound; any other holder is left as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PointViewHolder -> holder.bind(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder {

        return PointViewHolder.create(parent, LayoutIds.list_item_points)

    }
}
