/*
 * Gson model of a device subscription returned by the create and update calls.
 */
package app.welrano.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor. Gson can therefore
 * use it, and fields absent from the JSON keep these defaults.
 */
data class WelraNo(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("push_token")
    val pushToken: String = "",
    @SerializedName("model_number")
    val modelNumber: String = "",
    @SerializedName("os_name")
    val osName: String = "",
    @SerializedName("os_version")
    val osVersion: String = "",
    @SerializedName("app_name")
    val appName: String = "",
    @SerializedName("app_version")
    val appVersion: String = "",
    @SerializedName("auth_token")
    val authToken: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("modified_at")
    val modifiedAt: String = "",
    @SerializedName("soft_deleted")
    val softDeleted: Boolean? = false,
    @SerializedName("created_by_user_id")
    val createdByUserId: String = "",
    @SerializedName("modified_by_user_id")
    val modifiedByUserId: String = ""
)
