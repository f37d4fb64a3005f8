/*
 * Binds one points row by building a new BulletListViewModel from the row's icon URL and point
 * list, then flushing the binding so a recycled row shows the new values at once.
 */
package app.consult.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import app.consult.dashboard.viewmodel.BulletListViewModel
import app.consult.databinding.ImageTextBaseBinding
import com.priridex.droid.consult.dashboard.entity.Data

class PointViewHolder(private val binding: ImageTextBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: Data) {
        binding.viewModel = BulletListViewModel().apply {
            bindBullets(data.pointIconUrl, data.points)
        }
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, layoutId: Int)
                : PointViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Not attached to the parent, because RecyclerView attaches the row itself.
            val binding = inflate<ImageTextBaseBinding>(inflater, layoutId, parent, false)
            return PointViewHolder(binding)
        }
    }
}
