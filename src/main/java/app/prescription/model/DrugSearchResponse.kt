/*
 * Parses the drug-substitute search response and converts each item to the app's DrugInfo model.
 * Items keep the order the server sent. The conversion copies fields one to one, except that a
 * null reference_name is replaced.
 */
package app.prescription.model

import com.google.gson.annotations.SerializedName
import com.priridex.droid.prescription.model.DrugInfo

data class DrugSearchResponse(
    @SerializedName("items")
    val items: List<SubstituteItem>,
) {
    /**
     * Converts every item in order. The result is an ArrayList because the repository exposes that
     * type.
     */
    fun toDrugList() = ArrayList<DrugInfo>(items.map { it.toDrugInfo() })

    /**
     * Each item is one substitute. Its mds_concept_id becomes the drug's mdsId, display_name
     * becomes its shown name, and product_name becomes the brand name.
     */
    data class SubstituteItem(
        @SerializedName("mds_concept_id")
        val mdsId: String,
        @SerializedName("reference_type")
        private val referenceType: String,
        @SerializedName("reference_name")
        private val referenceName: String?,
        @SerializedName("mds_dosage_form")
        private val mdsForm: String,
        @SerializedName("display_name")
        val displayText: String,
        @SerializedName("product_name")
        private val productName: String,
        @SerializedName("manufacturer_name")
        private val manufacturerName: String,
        @SerializedName("is_available")
        private val isAvailable: Boolean,
    ) {
        // A null reference_name becomes an empty string. The reference_type string is passed on as
        // the drug's type.
        fun toDrugInfo() = DrugInfo(
            drugName = displayText,
            mdsId = mdsId,
            drugDetail = DrugInfo.DrugDetails(
                manufacturerName = manufacturerName,
                dosageFormName = mdsForm,
                brandName = productName,
                referenceName = referenceName ?: "",
                _available = isAvailable
            ),
            referenceType = referenceType
        )

        // Spells out every field, private ones included, under the property names rather than the
        // JSON keys.
        override fun toString(): String {
            return "SubstituteItem(" +
                "mdsId=$mdsId, " +
                "referenceType=$referenceType, " +
                "referenceName=$referenceName, " +
                "mdsForm=$mdsForm, " +
                "displayText=$displayText, " +
                "productName=$productName, " +
                "manufacturerName=$manufacturerName, " +
                "isAvailable=$isAvailable)"
        }
    }

    /**
     * Prints under the name DrugSearch rather than the class name.
     */
    override fun toString(): String {
        return "DrugSearch(items=$items)"
    }
}
