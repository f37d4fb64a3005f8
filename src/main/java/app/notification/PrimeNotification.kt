/*
 * Gson model of a pushed notification message. Every field has a default, so keys missing from the
 * JSON keep empty or zero values. The three var fields can be overwritten after parsing.
 */
package app.notification

import com.google.gson.annotations.SerializedName

internal data class PrimeNotification(
    @SerializedName("subject") val subject: String = "",
    @SerializedName("text") val text: String = "",
    @SerializedName("cta_text") var ctaText: String = "",
    @SerializedName("entity_id") val entityId: String = "",
    @SerializedName("campaign_id") val campaignId: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("important") val important: Boolean = false,
    @SerializedName("notification_id") var notificationId: Int = 0,
    @SerializedName("notification_type") var notificationType: String = "",
)
