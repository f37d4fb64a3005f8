/*
 * One document entry; uri and res both default to null, so either may be missing.
 */
package com.priridex.droid.profile.edit.doctor.entity

import android.net.Uri

data class DocumentsUpload(
        val uri: Uri? = null,
        val res: Int? = null,
        val documentType: DocumentType,
        val documentID: Int,
        val isServerProof: Boolean = false
)
