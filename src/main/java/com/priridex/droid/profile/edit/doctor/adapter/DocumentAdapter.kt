/*
 * Backs a RecyclerView of uploaded document thumbnails held in a mutable list from the caller,
 * which add, addPlus and remove change in place before a full refresh. Delete and item clicks go
 * straight through to each view holder, and isEditable decides both where new items go and whether
 * delete buttons show.
 */
package com.priridex.droid.profile.edit.doctor.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import com.priridex.droid.profile.edit.doctor.entity.DocumentType
import com.priridex.droid.profile.edit.doctor.entity.DocumentsUpload

class DocumentAdapter constructor(
    val documents: ArrayList<DocumentsUpload>,
    val deleteDocument: (it: DocumentsUpload) -> Unit,
    val onItemClickListener: (it: DocumentsUpload) -> Unit,
    val isEditable: Boolean = true
) : RecyclerView.Adapter<DocumentViewHolder>() {


    fun add(document: DocumentsUpload) {
        // when editable the last item is the placeholder, so the new document goes before it;
        // once the limit is reached the item at index 5 is dropped
        if (isEditable)
            // Example: four documents plus the placeholder (size 5) get the new one at index 4,
            // and the size becomes 6, which is the limit. Index 5, the placeholder, is then
            // removed, leaving five documents.
            documents.add(documents.size-1, document)
        else
            documents.add(document)
        if (isReachedLimit())
            documents.removeAt(5)
        notifyDataSetChanged()
    }

    fun addPlus(document: DocumentsUpload) {
        // At most one placeholder is kept: the add is skipped if one is already present, but the
        // refresh below always runs.
        if (
            documents.find { it.documentType == DocumentType.PlusPlaceHolder } == null
        )
        documents.add(document)
        notifyDataSetChanged()
    }

    fun remove(document: DocumentsUpload) {
        documents.remove(document)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        holder.bind(documents[position], deleteDocument, onItemClickListener, isEditable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        return DocumentViewHolder.create(parent, R.layout.item_view_document_upload)
    }

    private fun isReachedLimit(): Boolean {
        return documents.size == MAX_DOCUMENT_LIMIT
    }

    override fun getItemCount(): Int {
        return documents.size
    }

    companion object {
        private const val MAX_DOCUMENT_LIMIT = 6
    }
}
