/*
 * Holds a chat transaction that is read from JSON via Gson and passed between Android components
 * as a Parcelable. The lookups by user type return the matching user's field, or an empty string
 * when no user matches. writeToParcel and createFromParcel must use the same order: the two ints,
 * the two strings, a user count followed by each user, then display.
 */
package com.priridex.droid.consult.data.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

import app.util.DateHelper

import java.util.Locale

data class ChatTransaction(
  @SerializedName("id")
  val id: Int,
  @SerializedName("private_thread_id")
  val privateThreadId: Int,
  @SerializedName("start_time")
  val startTime: String,
  @SerializedName("status")
  val status: String,
  @SerializedName("users")
  val users: List<ChatTransactionUser> = emptyList(),
  @SerializedName("display")
  val display: ChatTransactionDisplay
) : Parcelable {

  enum class Status(val statusValue: String) {
    INITIATED("initiated"),
    ACTIVE("active"),
    COMPLETED("completed"),
    CANCELLED("cancelled");

    companion object {
      /**
       * Maps each lowercase status string to its constant; fromValue lowercases with Locale.US
       * first, so "ACTIVE" yields ACTIVE and an unknown string yields null.
       */
      private val map = values().associateBy(Status::statusValue)
      fun fromValue(status: String) = map[status.lowercase(Locale.US)]
    }
  }

  fun getNameOfPatient(): String = getNameOfUserType(ChatTransactionUser.UserType.PATIENT)

  fun getNameOfUserType(userType: ChatTransactionUser.UserType): String {
    return if (users.isEmpty()) {
      ""
    } else {
      // If several users map to the same type, the first in list order is used.
      users.find { ChatTransactionUser.UserType.fromValue(it.userType) == userType }?.name ?: ""
    }
  }

  fun getProfilePicUrlOfPatient(): String =
    getProfilePicUrlOfUserType(ChatTransactionUser.UserType.PATIENT)

  fun getProfilePicUrlOfUserType(userType: ChatTransactionUser.UserType): String {
    return if (users.isEmpty()) {
      ""
    } else {
      users.find { ChatTransactionUser.UserType.fromValue(it.userType) == userType }?.profilePic ?: ""
    }
  }

  fun getStartTimeInMillis(): Long = DateHelper.parseGmtDateOrDefault(startTime, 0L)

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeInt(privateThreadId)
    out.writeString(startTime)
    out.writeString(status)

    // The count is written before the users so createFromParcel knows how many user records to
    // read back.
    out.writeInt(users.size)
    for (user in users) {
      user.writeToParcel(out, flags)
    }
    display.writeToParcel(out, flags)
  }

  companion object CREATOR : Parcelable.Creator<ChatTransaction> {
    override fun createFromParcel(parcel: Parcel): ChatTransaction {
      val id = parcel.readInt()
      val privateThreadId = parcel.readInt()
      // The !! holds because writeToParcel always writes these two strings from non-null
      // properties.
      val startTime = parcel.readString()!!
      val status = parcel.readString()!!

      val users = ArrayList<ChatTransactionUser>()
      val size = parcel.readInt()
      for (i in 0 until size) {
        users.add(parcelableCreator<ChatTransactionUser>().createFromParcel(parcel))
      }

      // display is read last, matching its position after the users in writeToParcel.
      val display = parcelableCreator<ChatTransactionDisplay>().createFromParcel(parcel)

      return ChatTransaction(id, privateThreadId, startTime, status, users, display)
    }

    override fun newArray(size: Int): Array<ChatTransaction?> {
      return arrayOfNulls(size)
    }
  }
}
