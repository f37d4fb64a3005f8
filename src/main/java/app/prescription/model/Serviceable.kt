/*
 * Serviceability reply whose defaults are false and empty, so an unset object reads as not
 * serviceable.
 */
package app.prescription.model

import com.google.gson.annotations.SerializedName

data class Serviceable(
    @SerializedName("serviceable")
    var serviceable: Boolean = false,

    @SerializedName("message")
    var message: String = ""
)
