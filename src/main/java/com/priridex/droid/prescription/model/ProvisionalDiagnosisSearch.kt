/*
 * Holds one diagnosis search result parsed by Gson, with an optional nested family, and exposes
 * the server's highlight markup as styled text. It parcels itself with the family written inline.
 * The read order must match the write order field by field: the highlight string, the family flag
 * and the family's strings, four strings, then the custom-added flag as an int.
 */
package com.priridex.droid.prescription.model

import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder

import com.google.gson.annotations.SerializedName

/**
 * Class used to get diagnosis names from query text.
 */
data class ProvisionalDiagnosisSearch(
  @SerializedName("highlight_string")
  private val highLightString: String?,
  @SerializedName("diagnosis_family")
  val diagnosisFamily: DiagnosisFamily?,
  @SerializedName("concept_type")
  private val conceptType: String?,
  @SerializedName("name")
  val name: String?,
  @SerializedName("id")
  val id: String?,
  @SerializedName("source")
  val source: String?,
  val isCustomAdded: Boolean
): Parcelable {

  /**
   * Turns the highlight tags into bold tags so that Html.fromHtml renders the matched part in
   * bold. For example, "<highlight>Fev</highlight>er" gives "Fever" with "Fev" bold. The result is
   * null when no highlight string was received.
   */
  val highlightedString: SpannableString?
    get() {
    return highLightString?.let {
      SpannableString(
        SpannableStringBuilder(
          Html.fromHtml(
            it.replace("<highlight>".toRegex(), "<b>")
              .replace("</highlight>".toRegex(), "</b>")
          )
        )
      )
    }
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(highLightString)
    // A leading 0/1 marks whether the nullable family follows.
    if (diagnosisFamily == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The family writes its three strings straight into this parcel, so createFromParcel must
      // read them at exactly this point.
      diagnosisFamily.writeToParcel(out, flags)
    }
    out.writeString(conceptType)
    out.writeString(name)
    out.writeString(id)
    out.writeString(source)
    // The boolean is stored as 1 or 0, and on reading any nonzero value counts as true.
    out.writeInt(if (isCustomAdded) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  data class DiagnosisFamily(
    @SerializedName("concept_type")
    private val conceptType: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("id")
    private val id: String?,
  ) : Parcelable {

    /**
     * Each string is written with no null marker of its own, because Parcel.writeString and
     * readString carry null through themselves.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(conceptType)
      out.writeString(name)
      out.writeString(id)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<DiagnosisFamily> {
      override fun createFromParcel(parcel: Parcel): DiagnosisFamily {
        return DiagnosisFamily(
          parcel.readString(),
          parcel.readString(),
          parcel.readString())
      }

      override fun newArray(size: Int): Array<DiagnosisFamily?> {
        return arrayOfNulls(size)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<ProvisionalDiagnosisSearch> {
    override fun createFromParcel(parcel: Parcel): ProvisionalDiagnosisSearch {
      return ProvisionalDiagnosisSearch(
        parcel.readString(),
        if (parcel.readInt() == 0) null else DiagnosisFamily.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<ProvisionalDiagnosisSearch?> {
      return arrayOfNulls(size)
    }
  }
}
