/*
 * Binds an incoming PDF chat message into a RecyclerView row. The row shows the time, an optional
 * linkified title, a month-day header when the caller marks the message as first, and the
 * participant's circular avatar. Holders are built only through create, which inflates the layout
 * and passes in the participant and two callbacks keyed by position. Each bind first reports the
 * row as viewed. It then starts a main-thread coroutine that checks local storage and labels the
 * subtitle Open or Download, and cancelJob stops the latest such check.
 */
package com.priridex.droid.consult.view.sendbird.adapter.inbox

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.priridex.droid.common.utils.FileUtils
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import com.priridex.droid.R
import app.chat.binding.ChatInPdfMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

class InboxPdfViewHolder private constructor(
    private val binding: ChatInPdfMessageBinding,
    private val participant: MetaData.Data.Participant?,
    private val onClick: (position: Int) -> Unit,
    private val onView: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs on the main dispatcher, so the file check's result can be written straight into the
     * views.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Holds only the job from the most recent bind, which is the one cancelJob stops.
     */
    private var job: Job? = null

    fun bind(message: ChatMessage, isFirst: Boolean) {
        // Runs before any view is updated, and reports nothing while the holder has no position
        // (NO_POSITION).
        notifyItemViewed()
        binding.root.setOnClickListener { notifyItemClicked() }
        val time = TimeUtils.formatTime(Date(message.timestamp))
        binding.timeTv.text = time
        with(binding.title) {
            // The title is hidden for null or empty text, so an empty string gives GONE.
            visibility = if (message.text.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            if (message.text.isNotEmpty()) {
                requestLayout()
                text = message.text
            }
        }
        // Makes URLs, email addresses and phone numbers in the title tappable.
        LinkifyCompat.addLinks(binding.title, Linkify.ALL)
        with(binding.date.dateText) {
            // The header text is always set, even when hidden, so only visibility depends on
            // isFirst.
            visibility = if (isFirst) View.VISIBLE else View.GONE
            text = DateFormatter.formatMonthDay(message.timestamp)
        }

        Glide.with(itemView)
            .load(participant?.avatarUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.vc_image_placeholder)
            .circleCrop()
            .into(binding.dp.dpImage)
        with(binding.dp.dpImage) {
            // The avatar appears only at adapter position 0. INVISIBLE keeps its layout space on
            // other rows, so position 2, for example, leaves a blank gap of the avatar's width.
            visibility = if (adapterPosition != 0) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
        // Label depends on whether the PDF is already stored on the device
        job = scope.launch {
            // The message text is passed as the file identifier for the PDF lookup.
            val isExist = FileUtils.doesFileExist(itemView.context, message.text, FileUtils.FileType.PDF)
            with(binding) {
                subtitle.text = if (isExist) "Open" else "Download"
            }
        }
    }

    /**
     * Applies the same position-0 rule as bind without a full rebind, for rows whose position
     * changed.
     */
    fun updateAvatarVisibility() {
        with(binding.dp.dpImage) {
            visibility = if (adapterPosition != 0) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun notifyItemClicked() {
        // Clicks on a row with no position are dropped instead of being reported with an invalid
        // index.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        onClick(adapterPosition)
    }

    private fun notifyItemViewed() {
        if (adapterPosition == RecyclerView.NO_POSITION) return
        onView(adapterPosition)
    }

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView adds item views itself.
         */
        fun create(
            parent: ViewGroup,
            participant: MetaData.Data.Participant?,
            onClick: (position: Int) -> Unit,
            onView: (position: Int) -> Unit
        ): InboxPdfViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ChatInPdfMessageBinding.inflate(inflater, parent, false)
            return InboxPdfViewHolder(binding, participant, onClick, onView)
        }
    }

    /**
     * Does nothing when bind has not started a job yet.
     */
    fun cancelJob() {
        job?.cancel()
    }
}
