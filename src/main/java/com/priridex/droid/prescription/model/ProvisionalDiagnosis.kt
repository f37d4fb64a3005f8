/*
 * Models a provisional diagnosis that Gson fills from JSON field names and that travels between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same order: an id flag and optional id, then five strings.
 */
package com.priridex.droid.prescription.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProvisionalDiagnosis(
  @SerializedName("diagnosis_id")
  private var id: Int? = null,
  @SerializedName("diagnosis_name")
  var diagnosisName: String? = null,
  @SerializedName("diagnosis_type")
  private var type: String? = null,
  @SerializedName("reference_name")
  private var referenceName: String? = null,
  @SerializedName("reference_type")
  private var referenceType: String? = null,
  @SerializedName("reference_id")
  private var referenceId: String? = null
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A leading 0/1 marks whether the nullable id follows.
    val id = id
    if (id == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(id)
    }
    out.writeString(diagnosisName)
    out.writeString(type)
    out.writeString(referenceName)
    out.writeString(referenceType)
    out.writeString(referenceId)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ProvisionalDiagnosis> {
    override fun createFromParcel(parcel: Parcel): ProvisionalDiagnosis {
      // Arguments are evaluated left to right, so the flag is read before the id. For example, a
      // null id writes only flag 0, and the next readString then picks up diagnosisName.
      return ProvisionalDiagnosis(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<ProvisionalDiagnosis?> {
      return arrayOfNulls(size)
    }
  }
}
