/*
 * Wraps a search listing read from the concepts key and keeps the server's count private. When a
 * key is missing, searchList defaults to null and count to 0.
 */
package app.prescription.model

import com.google.gson.annotations.SerializedName

data class GenericPrescriptionSearchResponse<T>(
    @SerializedName("concepts")
    val searchList: List<T>? = null,
    @SerializedName("count")
    private val count: Int? = 0
) {
    override fun toString(): String {
        return "GenericPrescriptionSearchResponse(" +
            "searchList=$searchList, " +
            "count=$count)"
    }
}
