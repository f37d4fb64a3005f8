/*
 * Parcelable wrapper around the list of quick questions that Gson parses from the response.
 */
package com.priridex.droid.consult.data.entity

import android.os.Parcel
import android.os.Parcelable
import app.util.fromHtml
import app.util.writeValues
import com.google.gson.annotations.SerializedName
import com.priridex.droid.common.utils.BaseParcelable

data class QuickQuestions(
        @SerializedName("custom_quick_messages")
        val quickQuestions: ArrayList<QuickQuestion>
) : BaseParcelable {

    override fun describeContents(): Int = super.describeContents()

    /**
     * Builds display strings in list order using the same HTML conversion as
     * QuickQuestion.toString; an empty list gives an empty array.
     */
    fun toStringArray(): Array<String> {
        return Array(quickQuestions.size) {
            quickQuestions[it].questionText.fromHtml().toString().trim()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The whole list is written as one value and read back with QuickQuestion's class loader.
        parcel.writeValues(quickQuestions)
    }

    @Suppress("DEPRECATION")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickQuestions> = BaseParcelable.creator {
            QuickQuestions(it.readValue(QuickQuestion::class.java.classLoader) as ArrayList<QuickQuestion>)
        }
    }
}
