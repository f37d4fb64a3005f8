/*
 * Models a drug search result that Gson fills from the JSON keys named in @SerializedName, with an
 * optional nested DrugDetails record for manufacturer, composition and dosage form data. Both
 * classes implement BaseParcelable so they can be passed between Android components. writeToParcel
 * writes the fields in a fixed order, and each CREATOR reads them back by position in that same
 * order, so adding or reordering a field means changing both sides together. The outer derived
 * properties fall back to defaults when details are absent, and equals, hashCode and toString
 * cover every constructor field of each class.
 */
package com.priridex.droid.prescription.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.priridex.droid.common.utils.BaseParcelable
import app.util.writeValues

/**
 * Only drugName and mdsId are non-null; drugDetail and referenceType may be null, and the getters
 * further down substitute defaults when drugDetail is missing.
 */
class DrugInfo(
    @SerializedName("display_text")
    val drugName: String,
    @SerializedName("mds_id")
    val mdsId: String,
    @SerializedName("drug")
    val drugDetail: DrugDetails?,
    @SerializedName("type")
    val referenceType: String?
) : BaseParcelable {
    /**
     * These are read-only aliases that return the same values as drugName and drugDetail.
     */
    val displayText: String get() = drugName
    val drugDetails: DrugDetails? get() = drugDetail

    class DrugDetails(
        @SerializedName("manufacturer_name")
        val manufacturerName: String? = "",
        @SerializedName("slug")
        private val slug: String? = "",
        @SerializedName("composition_name")
        val compositionName: String? = "",
        @SerializedName("brand_name")
        private val brandName: String? = "",
        @SerializedName("dosage_form_id")
        private val dosageFormId: String? = "",
        @SerializedName("dosage_form_name")
        val dosageFormName: String? = "",
        @SerializedName("available_at_user_location")
        private val _available: Boolean = true,
        @SerializedName("available_substitues")
        private val hasSubstitues: Boolean = true,
        val referenceName: String = ""
    ) : BaseParcelable {

        val isAvailable: Boolean
            get() = _available

        /**
         * The nine values are written in constructor order, and CREATOR below reads them in
         * exactly this order, so the two lists must stay aligned.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValues(
                manufacturerName,
                slug,
                compositionName,
                brandName,
                dosageFormId,
                dosageFormName,
                _available,
                hasSubstitues,
                referenceName
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrugDetails) return false

            if (manufacturerName != other.manufacturerName) return false
            if (slug != other.slug) return false
            if (compositionName != other.compositionName) return false
            if (brandName != other.brandName) return false
            if (dosageFormId != other.dosageFormId) return false
            if (dosageFormName != other.dosageFormName) return false
            if (_available != other._available) return false
            if (hasSubstitues != other.hasSubstitues) return false
            if (referenceName != other.referenceName) return false

            return true
        }

        /**
         * Each field is folded in equals order as result = 31 * result + fieldHash. A null string
         * counts as 0 and a boolean as 1 or 0, so instances that are equal by equals give the same
         * hash.
         */
        override fun hashCode(): Int {
            var result = manufacturerName?.hashCode() ?: 0
            result = 31 * result + (slug?.hashCode() ?: 0)
            result = 31 * result + (compositionName?.hashCode() ?: 0)
            result = 31 * result + (brandName?.hashCode() ?: 0)
            result = 31 * result + (dosageFormId?.hashCode() ?: 0)
            result = 31 * result + (dosageFormName?.hashCode() ?: 0)
            result = 31 * result + (if (_available) 1 else 0)
            result = 31 * result + (if (hasSubstitues) 1 else 0)
            result = 31 * result + referenceName.hashCode()
            return result
        }

        override fun toString(): String {
            return "DrugDetails(manufacturerName=$manufacturerName, slug=$slug, " +
                "compositionName=$compositionName, brandName=$brandName, " +
                "dosageFromId=$dosageFormId, dosageFromName=$dosageFormName, " +
                "isAvailable=$_available, hasSubstitues=$hasSubstitues, " +
                "referenceName=$referenceName)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DrugDetails> = BaseParcelable.parcelableCreator {
                // The values are read back by position. Any of the first six strings that arrives
                // as null is replaced with "", so a null manufacturerName comes back as an empty
                // string.
                DrugDetails(
                    it.readValue(String::class.java.classLoader) as String? ?: "",
                    it.readValue(String::class.java.classLoader) as String? ?: "",
                    it.readValue(String::class.java.classLoader) as String? ?: "",
                    it.readValue(String::class.java.classLoader) as String? ?: "",
                    it.readValue(String::class.java.classLoader) as String? ?: "",
                    it.readValue(String::class.java.classLoader) as String? ?: "",
                    it.readValue(Boolean::class.java.classLoader) as Boolean,
                    it.readValue(Boolean::class.java.classLoader) as Boolean,
                    it.readValue(String::class.java.classLoader) as String
                )
            }
        }
    }

    val dosageName: String
        get() {
            // Returns "-" when drugDetail is null or its dosageFormName is null. An empty
            // dosageFormName is returned unchanged.
            return drugDetail?.dosageFormName ?: "-"
        }

    val referenceName: String
        get() {
            // DrugDetails.referenceName is non-null, so "mds" is returned only when drugDetail
            // itself is null.
            return drugDetail?.referenceName ?: "mds"
        }

    val isAvailable: Boolean
        get() {
            // With no details this reports false, while a DrugDetails built with its defaults
            // reports true.
            return drugDetail?.isAvailable ?: false
        }

    val isBrand: Boolean
        get() {
            // This is an exact, case-sensitive comparison, so a null referenceType gives false.
            return referenceType == "drug_brand"
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match the reads in CREATOR: name, id, details, type.
        parcel.writeValues(drugName, mdsId, drugDetail, referenceType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrugInfo) return false

        if (drugName != other.drugName) return false
        if (mdsId != other.mdsId) return false
        if (drugDetail != other.drugDetail) return false
        if (referenceType != other.referenceType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = drugName.hashCode()
        result = 31 * result + mdsId.hashCode()
        result = 31 * result + (drugDetail?.hashCode() ?: 0)
        result = 31 * result + (referenceType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DrugInfo(drugName=$drugName, mdsId=$mdsId, " +
            "drugDetail=$drugDetail, referenceType=$referenceType)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrugInfo> = BaseParcelable.parcelableCreator {
            // Kotlin evaluates arguments left to right, so each readValue takes the next value in
            // write order. The first two are cast to non-null String.
            DrugInfo(
                it.readValue(String::class.java.classLoader) as String,
                it.readValue(String::class.java.classLoader) as String,
                it.readValue(DrugDetails::class.java.classLoader) as DrugDetails?,
                it.readValue(String::class.java.classLoader) as String?
            )
        }
    }
}
