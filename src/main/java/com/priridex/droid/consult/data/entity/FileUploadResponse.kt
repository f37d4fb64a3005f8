/*
 * Gson-mapped result of a file upload, carrying the file type plus its full and relative URLs.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class FileUploadResponse(
    @SerializedName("file_type")
    val fileType: String,
    @SerializedName("full_url")
    val fullUrl: String,
    @SerializedName("relative_url")
    val relativeUrl: String
)
