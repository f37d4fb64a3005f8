/*
 * Holds the about text returned for one diagnostic test.
 */
package app.prescription.model

import com.google.gson.annotations.SerializedName

data class DiagnosticViewMoreResponse(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("about_test")
    val aboutTest: String
)
