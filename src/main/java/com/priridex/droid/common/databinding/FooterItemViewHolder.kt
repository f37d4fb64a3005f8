/*
 * Shows a paged list's load state in its footer row. create inflates the footer layout into a
 * holder whose constructor finds the three views once and wires Retry to the given callback.
 * bindTo may be called on every state change, since it sets each view's visibility from the state
 * alone and keeps nothing between calls.
 */
package com.priridex.droid.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.NetworkState
import com.priridex.droid.R
import com.priridex.droid.common.utils.Status

/**
 * The last row of a paged list: a spinner while the next page loads, the error and Retry when it
 * failed, nothing otherwise.
 */
class FooterItemViewHolder(view: View, private val retryClickListener: () -> Unit) : RecyclerView.ViewHolder(view) {

    private val progressBar: View = view.findViewById(R.id.progress_bar)
    private val progressText: TextView = view.findViewById(R.id.progress_text)
    private val retry: View = view.findViewById(R.id.retry)

    init {
        retry.setOnClickListener { retryClickListener() }
    }

    fun bindTo(state: NetworkState?) {
        // FAILED and NO_CONNECTION both count as a failure; a null state fails every check, so all
        // three views go GONE.
        val failed = state?.status == Status.FAILED || state?.status == Status.NO_CONNECTION
        progressBar.visibility = if (state?.status == Status.RUNNING) View.VISIBLE else View.GONE
        retry.visibility = if (failed) View.VISIBLE else View.GONE
        // The message shows only on failure with non-empty text; a RUNNING state with a message
        // still hides it, though the text is set.
        progressText.visibility = if (failed && !state?.msg.isNullOrEmpty()) View.VISIBLE else View.GONE
        progressText.text = state?.msg
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, retryClickListener: () -> Unit): FooterItemViewHolder =
            FooterItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_progress_footer_data_binding, parent, false),
                retryClickListener
            )
    }
}
