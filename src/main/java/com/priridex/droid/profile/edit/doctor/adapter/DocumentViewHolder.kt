/*
 * Binds one uploaded-document tile: it picks a thumbnail by document type, shows or hides the
 * delete button, and wires the delete and thumbnail clicks back to the adapter's callbacks. Each
 * clickable view carries the bound item in its tag, and the listeners read that tag, so a recycled
 * holder reports the item from its latest bind.
 */
package com.priridex.droid.profile.edit.doctor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.priridex.droid.profile.databinding.ItemViewDocumentUploadBinding
import com.priridex.droid.profile.edit.doctor.entity.DocumentType
import com.priridex.droid.profile.edit.doctor.entity.DocumentsUpload

class DocumentViewHolder(private val binding: ItemViewDocumentUploadBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(
        documentsUpload: DocumentsUpload,
        deleteDocument: (it: DocumentsUpload) -> Unit,
        onItemClickListener: (it: DocumentsUpload) -> Unit,
        isEditable: Boolean
    ) {
        when (documentsUpload.documentType) {
            DocumentType.Image -> {
                binding.docDelete.visibility = View.VISIBLE
                Glide.with(binding.root.context).load(documentsUpload.uri)
                    .into(binding.ivThumbnailRegistrationProof)
            }
            DocumentType.PDF -> {
                binding.docDelete.visibility = View.VISIBLE
                // PDFs show a drawable looked up by name at runtime; getIdentifier yields 0 if no
                // drawable of that name exists in the app package.
                Glide.with(binding.root.context).load(
                    binding.root.context.resources.getIdentifier(
                        "vc_pdf",
                        "drawable",
                        binding.root.context.packageName
                    )
                ).into(binding.ivThumbnailRegistrationProof)
            }
            DocumentType.PlusPlaceHolder -> {
                // The placeholder gets the plus drawable and no delete button, since it is not an
                // uploaded document.
                binding.docDelete.visibility = View.GONE
                Glide.with(binding.root.context).load(
                    binding.root.context.resources.getIdentifier(
                        "vc_plus",
                        "drawable",
                        binding.root.context.packageName
                    )
                ).into(binding.ivThumbnailRegistrationProof)
            }
            else -> {

            }

        }
        // This check sets the final delete visibility: the button shows only for items that are
        // not the placeholder, and only when the list is editable, so read-only lists never offer
        // deletion.
        if (isEditable && documentsUpload.documentType != DocumentType.PlusPlaceHolder) {
            binding.docDelete.visibility = View.VISIBLE
        } else {
            binding.docDelete.visibility = View.GONE
        }

        binding.docDelete.tag = documentsUpload
        binding.docDelete.setOnClickListener {
            (it.tag as DocumentsUpload).let { documentsUpload ->
                deleteDocument(documentsUpload)
            }
        }
        binding.ivThumbnailRegistrationProof.tag = documentsUpload
        binding.ivThumbnailRegistrationProof.setOnClickListener {
            (it.tag as DocumentsUpload).let { documentsUpload ->
                onItemClickListener(documentsUpload)
            }
        }
    }

    companion object {
        /**
         * Inflates through DataBindingUtil without attaching to the parent, which leaves
         * RecyclerView to add the view.
         */
        fun create(parent: ViewGroup, layoutId: Int): DocumentViewHolder {
            val binding =
                DataBindingUtil.inflate<ItemViewDocumentUploadBinding>(
                    LayoutInflater.from(parent.context),
                    layoutId,
                    parent,
                    false
                )
            return DocumentViewHolder(binding)
        }
    }
}
