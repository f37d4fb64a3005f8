/*
 * Holds a chat participant that Gson parses and that can be parceled into a Bundle. userType stays
 * a raw string, and UserType.fromValue turns it into an enum case.
 */
package com.priridex.droid.consult.data.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.Locale

@Parcelize
data class ChatTransactionUser(
    @SerializedName("account_id")
    val accountId: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("profile_pic")
    val profilePic: String? = "",
    @SerializedName("user_type")
    val userType: String
) : Parcelable {
    enum class UserType(val userTypeValue: String) {
        PATIENT("patient"),
        DOCTOR("doctor");

        companion object {
            private val map = values().associateBy(UserType::userTypeValue)
            fun fromValue(userType: String): UserType? {
                // Lowercasing with Locale.US makes the lookup ignore case, so "Doctor" gives
                // DOCTOR. An unknown string returns null.
                return map[userType.lowercase(Locale.US)]
            }
        }
    }
}
