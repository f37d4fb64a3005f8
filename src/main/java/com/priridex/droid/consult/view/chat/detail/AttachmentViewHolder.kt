/*
 * Binds one attachment message row in the chat list: PDF messages show their caption, a PDF icon
 * and a label saying open, downloading or download, and all other messages show as audio calls
 * with a play label. The PDF label comes from a file-existence check run in a coroutine on the
 * main dispatcher. cancelPdfJob stops any earlier check before a new one starts, so a recycled row
 * never gets a stale label. Taps on the attachment layout go to ChatMessageClickListener with the
 * adapter position.
 */
package com.priridex.droid.consult.view.chat.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.DrawableIds
import app.chat.StringIds2
import app.chat.ViewIds
import app.consult.chatdetail.adapter.ChatMessageCallback
import app.consult.chatdetail.adapter.ChatMessageClickListener
import app.util.AndroidUtils
import app.util.DateHelper
import app.util.TextFormatter
import com.priridex.droid.common.utils.FileUtils
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Date

class AttachmentViewHolder(
    itemView: View,
    private val onMessageClickListener: ChatMessageClickListener,
    val currentUserId: String?
) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
    ChatMessageCallback {

    private val attachmentTypeIcon: ImageView =
        itemView.findViewById(ViewIds.attachment_type_icon)
    private val messageTextView: TextView =
        itemView.findViewById(ViewIds.text_message_tv)
    /**
     * Nullable so a layout without a time view simply skips the time.
     */
    private val timeTextView: TextView? = itemView.findViewById(ViewIds.time_tv)
    private val downloadTextView: TextView =
        itemView.findViewById(ViewIds.download_text_tv)

    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var job: Job? = null

    init {
        itemView.findViewById<View>(ViewIds.attachment_layout).setOnClickListener(this)
    }

    override fun onMessage(message: FirebaseChatMessage, pos: Int) {
        val formattedTime =
            DateHelper.formatShortTime(Date(message.createdAt))
        timeTextView?.text = formattedTime

        if (message.isPdf()) {
            // An empty caption hides the text view, so a recycled row does not keep the previous
            // message's caption.
            if (!AndroidUtils.isEmptyString(message.message)) {
                messageTextView.text = TextFormatter.htmlToText(
                    message.message
                )
                messageTextView.visibility = View.VISIBLE
            } else {
                messageTextView.visibility = View.GONE
            }
            attachmentTypeIcon.setImageResource(DrawableIds.vc_pdf)

            // The file name joins the message id and the text with an underscore: id abc and text
            // report.pdf give abc_report.pdf, which is the name checked on disk.
            val fileName = message.messageId + "_" + message.message

            itemView.context?.let {
                setPdfText(it, fileName, message)
            }
        } else {
            // Messages for which isOutboxType(currentUserId) holds get the white icon variant; all
            // others get the standard icon.
            if (message.isOutboxType(currentUserId)) {
                attachmentTypeIcon.setImageResource(DrawableIds.vc_voice_call_solid_system_white)
            } else {
                attachmentTypeIcon.setImageResource(DrawableIds.vc_voice_call_solid_system)
            }
            messageTextView.setText(StringIds2.consult_chat_audio_call)
            messageTextView.visibility = View.VISIBLE
            downloadTextView.setText(StringIds2.consult_chat_attachment_play)
        }
    }

    private fun setPdfText(
        context: Context,
        fileName: String,
        message: FirebaseChatMessage
    ) {
        // Cancelling first means only the latest bind's check can write the label.
        cancelPdfJob()
        job = coroutineScope.launch {
            val exists =
                FileUtils.doesFileExist(context, fileName, FileUtils.FileType.PDF)

            // The holder may have been rebound while the file check was running
            if (!isActive) return@launch

            // An existing file takes priority over the loading flag; isLoading picks downloading
            // over download only when the file is missing.
            if (exists) {
                downloadTextView.setText(StringIds2.consult_chat_attachment_open)
            } else if (message.isLoading) {
                downloadTextView.setText(StringIds2.consult_downloading)
            } else {
                downloadTextView.setText(StringIds2.consult_chat_attachment_download)
            }
        }
    }

    /**
     * Public so that whoever owns the holder can stop a pending check; once the label is set,
     * cancelling has no effect.
     */
    fun cancelPdfJob() {
        job?.cancel()
    }

    override fun onClick(v: View) {
        val position = adapterPosition

        // NO_POSITION means the item has no current adapter position, so the click is dropped
        // rather than reported against a wrong index.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        when (v.id) {
            ViewIds.attachment_layout -> {
                onMessageClickListener.onMessageClicked(position, false)
            }
        }
    }

    companion object {
        fun createViewHolder(
            layoutId: Int,
            parent: ViewGroup,
            onMessageClickListener: ChatMessageClickListener,
            currentUserId: String?
        ): AttachmentViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return AttachmentViewHolder(itemView, onMessageClickListener, currentUserId)
        }
    }
}
