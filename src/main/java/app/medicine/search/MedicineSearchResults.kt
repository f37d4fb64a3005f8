/*
 * Gson model of the older medicine search response, holding a count and a list of MedicineData. It
 * is converted into the DrugInfo array used by the V2 search path.
 */
package app.medicine.search

import com.google.gson.annotations.SerializedName
import com.priridex.droid.medicine.repository.DrugInfo

data class MedicineSearchResults(
    @SerializedName("count")
    private val count: Long,
    @SerializedName("data")
    private val medicineDataList: List<MedicineData>
) {
    /**
     * Each entry becomes a DrugInfo whose id is turned into a string and whose slug has every
     * "/medicine-info/" removed, so "/medicine-info/abc" becomes "abc". Count and compositionType
     * are not carried over.
     */
    fun convertToV2Response(): Array<DrugInfo> = medicineDataList
        .map { medicineData ->
            DrugInfo(
                medicineData.drugName,
                medicineData.id.toString(),
                DrugInfo.DrugDetails(
                    medicineData.manufacturerName,
                    medicineData.drugSlug.replace("/medicine-info/", ""),
                    medicineData.compositionName
                )
            )
        }.toTypedArray()

    data class MedicineData(
        @SerializedName("compositionName")
        val compositionName: String,
        @SerializedName("id")
        val id: Long,
        @SerializedName("manufacturerName")
        val manufacturerName: String,
        @SerializedName("drugName")
        val drugName: String,
        @SerializedName("compositionType")
        val compositionType: String,
        @SerializedName("drugSlug")
        val drugSlug: String
    )
}
