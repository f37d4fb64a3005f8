/*
 * Gson model of a prime online push message. Every parameter has a default, so Kotlin generates a
 * no-argument constructor, and keys missing from the JSON keep these defaults.
 */
package app.consult.settings.prime.notification

import com.google.gson.annotations.SerializedName

data class PrimeOnlineNotification(
    @SerializedName("title") val title: String = "",
    @SerializedName("body") val body: String = "",
    @SerializedName("deeplink_params") val deeplinkParams: Map<String, Any> = emptyMap(),
    @SerializedName("deeplink") val deeplink: String = "",
    @SerializedName("notification_id") var notificationId: Int = 0,
    @SerializedName("cta_text" ) var ctaText : String = "",
)
