/*
 * Shows one message's send status as an icon with a colored label, or as a progress spinner when
 * none of the final states applies. bindStatus maps the message's scope to one of the show
 * methods. Each of those methods first calls setProgress(false) to swap the spinner for the icon,
 * then sets the icon, the text and the color. The read state loads the given profile picture into
 * the icon through Glide instead of using a drawable. The binding is inflated in init, so every
 * method can use it once the view is built.
 */
package com.priridex.feature.chats.sendbird.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.priridex.droid.R
import app.chat.binding.LayoutMessageStatusBinding
import app.chat.message.type.MessageSendState
import app.chat.message.model.ChatMessage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class MessageStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defSyleAttr: Int = 0
) : FrameLayout(context, attrs, defSyleAttr) {

    private lateinit var binding: LayoutMessageStatusBinding

    init {
        inflateBinding(context)
    }

    /**
     * Any scope other than the four listed states falls back to the spinner, and profilePicUrl is
     * used only for the read state.
     */
    fun bindStatus(message: ChatMessage, profilePicUrl: String?) {
        when(message.scope) {
            MessageSendState.DeliveredState -> showDelivered()
            MessageSendState.FailedState -> showError()
            MessageSendState.ReadState -> showSeen(profilePicUrl)
            MessageSendState.SentState -> showSent()
            else -> showProgress()
        }
    }

    fun showProgress() = setProgress(true)

    fun showSent() {
        setProgress(false)
        val context = binding.statusText.context
        binding.statusIcon.setImageResource(R.drawable.ic_sent)
        binding.statusText.text = context.getString(R.string.sent)
        binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.steel))
    }

    fun showDelivered() {
        setProgress(false)
        val context = binding.statusText.context
        binding.statusIcon.setImageResource(R.drawable.ic_delivered)
        binding.statusText.text = context.getString(R.string.delivered)
        binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.steel))
    }

    /**
     * The icon shows the placeholder while the picture loads, then crossfades to the
     * center-cropped image.
     */
    fun showSeen(profilePicUrl: String?) {
        setProgress(false)
        val context = binding.statusText.context
        Glide.with(this)
            .load(profilePicUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.vc_image_placeholder)
            .centerCrop()
            .into(binding.statusIcon)
        binding.statusText.text = context.getString(R.string.seen)
        binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.steel))
    }

    /**
     * Only the failed state uses the red color and the retry label.
     */
    fun showError() {
        setProgress(false)
        val context = binding.statusText.context
        binding.statusIcon.setImageResource(R.drawable.ic_error)
        binding.statusText.text = context.getString(R.string.tap_to_retry)
        binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.red_a700))
    }

    /**
     * The icon and the spinner are always opposite, and the hidden one is GONE rather than
     * INVISIBLE, so it takes no space in the layout.
     */
    private fun setProgress(inProgress: Boolean) {
        binding.statusIcon.visibility = if (inProgress) View.GONE else View.VISIBLE
        binding.progress.visibility = if (inProgress) View.VISIBLE else View.GONE
    }

    private fun inflateBinding(context: Context) {
        // With attachToRoot set to true, the inflated layout is added as a child of this
        // FrameLayout.
        binding = LayoutMessageStatusBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
}
