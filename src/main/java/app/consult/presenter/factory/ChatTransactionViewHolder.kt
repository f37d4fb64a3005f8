/*
 * Binds one ChatTransaction to a data-binding list row and reports taps on that row by adapter
 * position. The Factory companion inflates the row layout and wires the click callback in one
 * step. bind then fills the binding and loads the patient avatar, which falls back to a letter
 * placeholder when no picture URL is set.
 */
package app.consult.presenter.factory

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.consult.data.entity.ChatTransaction
import app.consult.databinding.ChatTransactionItemBinding

class ChatTransactionViewHolder(
        private val binding : ChatTransactionItemBinding,
        onClick : (position : Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // adapterPosition is read at tap time rather than captured at bind, so it follows item
        // moves; it can be RecyclerView.NO_POSITION while the row is being removed.
        binding.root.setOnClickListener {
            onClick.invoke(adapterPosition)
        }
    }

    fun bind(chatTransaction : ChatTransaction) {
        binding.setChatTransaction(chatTransaction)

        val avatarView = binding.avatarView
        val picUrl = chatTransaction.getProfilePicUrlOfPatient()
        val name = chatTransaction.getNameOfPatient()

        avatarView.loadProfileImage(picUrl, name)

        // Applies the binding immediately instead of on the next frame, so a recycled row never
        // briefly shows the previous item's data.
        binding.executePendingBindings()
    }

    companion object Factory {
        fun create(
                parent : ViewGroup,
                onClick : (position : Int) -> Unit
        ) : ChatTransactionViewHolder {
            // The cast holds only while this layout produces
            // ChatTransactionItemBinding.
            val binding = parent
                    .inflateDataBindingLayout<ChatTransactionItemBinding>(
                            R.layout.list_item_scheduled_chat_transaction)
                    as ChatTransactionItemBinding
            return ChatTransactionViewHolder(binding, onClick)
        }
    }
}
