/*
 * Shows ImageMessage items as photo tiles in a RecyclerView. Lists handed to submitList are diffed
 * off the main thread by ImageMessageDiffCallback. Each visible row's PhotoViewHolder then loads
 * the image with Glide and prints the message time beneath it.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.DrawableIds
import app.chat.binding.AlbumItemBinding
import app.chat.message.model.ImageMessage
import app.util.DateHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Date

class MessageListAdapter() :
     ListAdapter<ImageMessage, MessageListAdapter.PhotoViewHolder>(
        ImageMessageDiffCallback
    ) {

    class PhotoViewHolder(val binding: AlbumItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ImageMessage): AlbumItemBinding = binding.apply {
            // Glide ties the request to itemView's lifecycle, and into(imageView) cancels any load
            // still pending for a recycled view. The placeholder shows until the new image
            // arrives.
            Glide.with(itemView)
                .load(item.getImageUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(DrawableIds.vc_image_placeholder)
                .centerCrop()
                .into(imageView)
            timeView.text = DateHelper.formatShortTime(Date(item.timestamp))
        }
    }

    override fun onBindViewHolder(
        holder: PhotoViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    /**
     * Gives the same count ListAdapter would report. It follows the last list the differ applied,
     * not one still being diffed.
     */
    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PhotoViewHolder {
        val binding = AlbumItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PhotoViewHolder(binding)
    }
}
