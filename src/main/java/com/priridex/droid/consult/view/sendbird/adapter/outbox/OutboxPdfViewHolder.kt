/*
 * Binds an outgoing PDF chat message into a RecyclerView row. The row shows the time, a linkified
 * title, an optional month-day header, a delivery status view and an Open/Download label taken
 * from a local file check. create inflates the layout and wires in the participant, whose avatar
 * URL goes to the status view, along with click and view callbacks keyed by adapter position. bind
 * does the full setup, while update refreshes only the title and the status. The file check runs
 * in a main-thread coroutine, and cancelJob stops the latest one.
 */
package com.priridex.droid.consult.view.sendbird.adapter.outbox

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.common.utils.FileUtils
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import com.priridex.feature.chats.sendbird.view.MessageStatusView
import app.chat.binding.OutPdfMessageBinding
import app.chat.message.model.ChatMessage
import app.chat.util.DateFormatter
import app.chat.util.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

class OutboxPdfViewHolder private constructor(
    private val binding: OutPdfMessageBinding,
    private val participant: MetaData.Data.Participant?,
    private val onClick: (position: Int) -> Unit,
    private val onView: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs on the main dispatcher, so the label can be set directly from the file check.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Holds only the latest job started by bind.
     */
    private var job: Job? = null

    fun bind(message: ChatMessage, isFirst: Boolean, isLast: Boolean) {
        // Reports the view before anything is bound, and skips the report when the holder is
        // detached.
        notifyItemViewed()
        binding.root.setOnClickListener { notifyItemClicked() }
        val time = TimeUtils.formatTime(Date(message.timestamp))
        binding.timeTv.text = time
        with(binding.title) {
            // An empty or null title is hidden, and text is assigned only when it is non-empty.
            visibility = if (message.text.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            if (message.text.isNotEmpty()) {
                requestLayout()
                text = message.text
            }
        }
        // Makes links, email addresses and phone numbers in the title tappable.
        LinkifyCompat.addLinks(binding.title, Linkify.ALL)
        with(binding.date.dateText) {
            visibility = if (isFirst) View.VISIBLE else View.GONE
            text = DateFormatter.formatMonthDay(message.timestamp)
        }

        val messageStatus: MessageStatusView = binding.messageStatus
        // The status view receives the participant's avatar URL, which is null when there is no
        // participant.
        messageStatus.bindStatus(message, participant?.avatarUrl)
        // The first matching case wins. The last message hides the status, and so does position 1.
        // For example, position 4 that is not last shows it, and position 1 hides it even when it
        // is not last.
        messageStatus.visibility = when {
            isLast -> {
                View.GONE
            }
            adapterPosition == 1 -> {
                View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }

        // Label depends on whether the PDF is already stored on the device
        job = scope.launch {
            // The message text is used as the identifier of the stored PDF.
            val isExist = FileUtils.doesFileExist(itemView.context, message.text, FileUtils.FileType.PDF)
            with(binding) {
                pdfSubtitleTv.text = if (isExist) "Open" else "Download"
            }
        }
    }

    /**
     * A lighter refresh that leaves the time, date header and PDF label as they are. Unlike bind,
     * it assigns the title text even when that text is empty.
     */
    fun update(message: ChatMessage, isLast: Boolean) {
        with(binding) {
            title.visibility = if (message.text.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            title.text = message.text
            // Links are applied again because the title text has just been replaced.
            LinkifyCompat.addLinks(title, Linkify.ALL)
            messageStatus.bindStatus(message, participant?.avatarUrl)
            // Same rule as in bind, so both paths give one result for a given position and isLast.
            messageStatus.visibility = when {
                isLast -> {
                    View.GONE
                }
                adapterPosition == 1 -> {
                    View.GONE
                }
                else -> {
                    View.VISIBLE
                }
            }
        }
    }

    private fun notifyItemClicked() {
        // Ignores clicks while the holder has no valid adapter position.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        onClick(adapterPosition)
    }

    private fun notifyItemViewed() {
        if (adapterPosition == RecyclerView.NO_POSITION) return
        onView(adapterPosition)
    }

    companion object {
        /**
         * This is the only way to construct the holder. The layout is inflated without attaching,
         * because RecyclerView attaches item views itself.
         */
        fun create(
            parent: ViewGroup,
            participant: MetaData.Data.Participant?,
            onClick: (position: Int) -> Unit,
            onView: (position: Int) -> Unit
        ): OutboxPdfViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = OutPdfMessageBinding.inflate(inflater, parent, false)
            return OutboxPdfViewHolder(binding, participant, onClick, onView)
        }
    }

    /**
     * Does nothing if bind has never started a job.
     */
    fun cancelJob() {
        job?.cancel()
    }
}
