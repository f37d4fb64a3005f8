/*
 * Models one drug search result whose JSON keys Gson maps through SerializedName, and lets it
 * travel inside an Android Parcel. DrugInfo and its nested DrugDetails both write their fields
 * with writeValues. In CREATOR they rebuild those fields by calling readValue once per field in
 * the same order. Adding, removing or reordering a field therefore means changing both sides
 * together.
 */
package com.priridex.droid.medicine.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.priridex.droid.common.utils.BaseParcelable
import app.util.writeValues

data class DrugInfo(
    @SerializedName("display_text") var drugName : String,
    @SerializedName("mds_id") var mdsId : String,
    @SerializedName("drug") var drugDetail : DrugDetails) : BaseParcelable {

    override fun writeToParcel(parcel : Parcel, flags : Int) =
        parcel.writeValues(drugName, mdsId, drugDetail)


    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<DrugInfo> = BaseParcelable.create {
            // Each field is cast to a non-null type, unlike DrugDetails, which turns a null read
            // into an empty string.
            DrugInfo(
                drugName = it.readValue(String::class.java.classLoader) as String,
                mdsId = it.readValue(String::class.java.classLoader) as String,
                drugDetail = it.readValue(DrugDetails::class.java.classLoader) as DrugDetails)
        }
    }

    /**
     * All four fields have defaults, so Kotlin emits a no-argument constructor and a JSON key that
     * is missing leaves the empty string in place.
     */
    data class DrugDetails(
        @SerializedName("manufacturer_name") var manufacturerName : String = "",
        @SerializedName("slug") var slug : String = "",
        @SerializedName("composition_name") var compositionName : String = "",
        @SerializedName("brand_name") var brandName : String = ""
    ) : BaseParcelable {

        //@formatter:off
        override fun writeToParcel(
            parcel : Parcel, flags : Int) {
            parcel.writeValues(
                manufacturerName, slug, compositionName, brandName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DrugDetails> = BaseParcelable.create {
                DrugDetails(
                        manufacturerName = (it.readValue(String::class.java.classLoader)
                                as String?).orEmpty(),
                        slug =
                                     (it.readValue(String::class.java.classLoader) as String?).orEmpty()
                                ,
                        compositionName =  (it.readValue(String::class.java.classLoader) as String?).orEmpty(),
                        brandName = (it.readValue(String::class.java.classLoader)
                                as String?).orEmpty())
            }
        }
    }

}
