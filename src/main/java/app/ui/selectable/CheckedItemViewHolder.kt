/*
 * Shows one text line with a check mark and reports each tap with the row position and the check
 * state at tap time.
 */
package app.ui.selectable

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.common.ui.CheckedTextViewPlus

class CheckedItemViewHolder(view: View, onClick: (position: Int, checked: Boolean) -> Unit) :
        RecyclerView.ViewHolder(view) {

    init {
        view.setOnClickListener { handleClick(onClick, this, it) }
    }

    fun bindTo(text: String, checked: Boolean) {
        checkedText.text = text
        checkedText.isChecked = checked
    }

    val checkedText: CheckedTextViewPlus = view.findViewById(android.R.id.text1)

    companion object {
        private fun handleClick(onClick: (position: Int, checked: Boolean) -> Unit, holder: CheckedItemViewHolder, view: View) {
            // Reads the check mark's current state; nothing here toggles it, so the click handler
            // decides the new state.
            onClick(holder.adapterPosition, holder.checkedText.isChecked)
        }
    }
}
