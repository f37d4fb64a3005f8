/*
 * Gson and Parcelable model of one canned chat question, identified by its server id.
 */
package com.priridex.droid.consult.data.entity

import android.os.Parcel
import android.os.Parcelable
import app.util.fromHtml
import app.util.writeValues
import com.google.gson.annotations.SerializedName
import com.priridex.droid.common.utils.BaseParcelable

data class QuickQuestion(
        @SerializedName("custom_quick_message_id")
        var id: Int = 0,
        @SerializedName("message_text")
        var questionText: String = ""
) : BaseParcelable {

    override fun describeContents(): Int = super.describeContents()

    /**
     * Equality and hashing use only id, so two questions with the same id but different text are
     * equal and collapse in sets.
     */
    override fun equals(another: Any?): Boolean = another is QuickQuestion && another.id == id

    override fun hashCode(): Int = id

    /**
     * Runs the text through fromHtml and trims it for display.
     */
    override fun toString(): String {
        return questionText.fromHtml().toString().trim()
    }

    /**
     * Writes id, then text; CREATOR reads in this same order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValues(id, questionText)
    }

    @Suppress("DEPRECATION")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickQuestion> = BaseParcelable.creator {
            QuickQuestion(it.readValue(Int::class.java.classLoader) as Int,
                    it.readValue(String::class.java.classLoader) as String)
        }
    }
}
