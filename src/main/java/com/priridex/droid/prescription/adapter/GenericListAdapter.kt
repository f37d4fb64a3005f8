package com.priridex.droid.prescription.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prescription.list.item.PrescriptionViewHolder
import com.priridex.droid.R

/**
 * A search list of the prescription screens: rows made by holderCreator, and a tap on a row (or
 * on its Add button) hands that item to onItemSelect.
 */
class GenericListAdapter<T>(
    private var data: ArrayList<T>?,
    private val onItemSelect: (T) -> Unit,
    private val holderCreator: (ViewGroup) -> PrescriptionViewHolder<T>
) : RecyclerView.Adapter<PrescriptionViewHolder<T>>() {

    /** Replaces the rows with items. */
    fun setData(items: ArrayList<T>) {
        data = items
        notifyDataSetChanged()
    }

    /** The item at position, or null outside the list. */
    fun getItem(position: Int): T? = data?.getOrNull(position)

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrescriptionViewHolder<T> =
        holderCreator(parent)

    override fun onBindViewHolder(holder: PrescriptionViewHolder<T>, position: Int) {
        val item = data!![position]
        holder.bind(item)
        val select = View.OnClickListener { onItemSelect(item) }
        holder.itemView.setOnClickListener(select)
        holder.itemView.findViewById<View?>(R.id.btn_add)?.setOnClickListener(select)
    }
}
