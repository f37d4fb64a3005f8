/*
 * Shows an array of strings as checkable rows and keeps a single selected position. A tap on a row
 * sends its layout position to the holder's callback, which is the adapter's onItemClick. That
 * records the selection, tells the caller's listener, and rebinds every row so that only the
 * selected row shows as checked.
 */
package com.priridex.droid.common.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.LayoutRes
import app.common.ui.ViewIds
import g.n.a.h.s.extensions.inflateView

class CheckedTextBottomSheetAdapter(
    private val data: Array<String>,
    private val listener: (position: Int) -> Unit
) : RecyclerView.Adapter<CheckedTextBottomSheetAdapter.ViewHolder>() {

    /**
     * -1 means no selection. Setting it before binding preselects a row.
     */
    var selectedPosition: Int = -1

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.checkedTextView.text = item
        // While nothing is selected, rows keep whatever check state the view already had.
        if (selectedPosition != -1) {
            holder.checkedTextView.isChecked = selectedPosition == position
        }
    }

    private fun onItemClick(position: Int) {
        selectedPosition = position
        listener.invoke(position)
        // Rebinding every row is what unchecks the row that was selected before.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflateView(LayoutRes.list_item_checked_text), ::onItemClick)
    }

    class ViewHolder(itemView: View, private val listener: (position: Int) -> Unit) :
        RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        val checkedTextView: CheckedTextView = itemView.findViewById(ViewIds.checked_text_view)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // During layout changes layoutPosition can be RecyclerView.NO_POSITION (-1), which
            // onItemClick would store as no selection.
            listener.invoke(layoutPosition)
        }
    }
}
