/*
 * Describes one medicine form as parsed from JSON with Gson and passed between screens as a
 * Parcelable: five sections, each with a title, an optional flag and its options, plus the drug
 * being filled in. Frequency, condition and instructions use Field, a flat list of options, while
 * dose and duration use Dose, whose options also carry units, per-unit stock bounds and
 * consumption patterns. collectMissingFields compares a Medicine against these sections. A section
 * built only from defaults is optional and empty, so it never counts as missing.
 */
package com.priridex.droid.prescription.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The dosage form of a drug (consult/prescriptions/medicine_form_fields): each section's title,
 * whether it may be left out, and its options; selectedMedicine is the drug being filled in.
 */
@Parcelize
data class MedicinePrescriptionFields(
    @SerializedName("dose") val dose: Dose = Dose(),
    @SerializedName("frequency") val frequency: Field = Field(),
    @SerializedName("duration") val duration: Dose = Dose(),
    @SerializedName("condition") val condition: Field = Field(),
    @SerializedName("instructions") val instructions: Field = Field(),
    @SerializedName("selected_medicine") var selectedMedicine: Medicine = Medicine()
) : Parcelable {

    /**
     * Titles of the mandatory, non-empty sections that the medicine leaves blank.
     */
    fun collectMissingFields(medicine: Medicine): List<String> {
        // Titles are added in a fixed order: dose, frequency, duration, condition, instructions.
        // An empty result means nothing required is blank.
        val missing = mutableListOf<String>()
        // The dose section is judged only by the medicine's dose unit.
        if (!dose.isOptional && !dose.isEmpty && medicine.doseUnit.isNullOrEmpty()) missing.add(dose.title)
        if (!frequency.isOptional && !frequency.isEmpty && medicine.frequency.isNullOrEmpty()) missing.add(frequency.title)
        // Duration needs both its unit and its value, so a mandatory "Duration" section with unit
        // "days" and a null value is still reported.
        if (!duration.isOptional && !duration.isEmpty &&
            (medicine.doseDurationUnit.isNullOrEmpty() || medicine.doseDurationValue.isNullOrEmpty())) missing.add(duration.title)
        if (!condition.isOptional && !condition.isEmpty && medicine.doseCondition.isNullOrEmpty()) missing.add(condition.title)
        if (!instructions.isOptional && !instructions.isEmpty && medicine.instructions.isNullOrEmpty()) missing.add(instructions.title)
        return missing
    }

    /**
     * One option, with the text shown for it and the value sent for it.
     */
    @Parcelize
    data class PrescriptionField(
        @SerializedName("display_value") val displayValue: String = "",
        @SerializedName("submit_value") val submitValue: String = ""
    ) : Parcelable {
        /**
         * True when either string is empty, so display "Once daily" with submit "" is incomplete.
         */
        fun isIncomplete() = displayValue.isEmpty() || submitValue.isEmpty()

        /** The words an option reads where the form lists it (its chip, the "More" sheet). */
        override fun toString() = displayValue
    }

    /**
     * Integer min, max, interval and preselection read from JSON, which are 0 or null when the
     * JSON leaves them out.
     */
    @Parcelize
    data class OptionValueAttributes(
        @SerializedName("min") val min: Int = 0,
        @SerializedName("max") val max: Int = 0,
        @SerializedName("interval") val interval: Int = 0,
        @SerializedName("pre_selected") val preSelected: Int? = null
    ) : Parcelable

    /**
     * A section whose options are a flat list. It is optional unless the JSON sets is_optional to
     * false.
     */
    @Parcelize
    data class Field(
        @SerializedName("title") val title: String = "",
        @SerializedName("is_optional") val isOptional: Boolean = true,
        @SerializedName("options") val options: List<PrescriptionField> = emptyList()
    ) : Parcelable {
        /** True when the form leaves this section out: no title and no options. */
        val isEmpty: Boolean
            get() = title.isEmpty() && options.isEmpty()
    }

    /**
     * A section whose options are grouped in DoseOptions. isEmpty looks only at the title, units
     * and consumption patterns, so a Dose holding only stock values still counts as empty.
     */
    @Parcelize
    data class Dose(
        @SerializedName("title") val title: String = "",
        @SerializedName("is_optional") val isOptional: Boolean = true,
        @SerializedName("options") val options: DoseOptions = DoseOptions()
    ) : Parcelable {
        /** True when the form leaves this section out: no title and no options. */
        val isEmpty: Boolean
            get() = title.isEmpty() && options.units.isEmpty() && options.consumptionPattern.isEmpty()

        /**
         * Units and consumption patterns are lists of options. Stock values and pattern bounds add
         * numeric limits beside them.
         */
        @Parcelize
        data class DoseOptions(
            @SerializedName("units") val units: List<PrescriptionField> = emptyList(),
            @SerializedName("unit_stock_values") val unitStockValues: List<UnitStockValue> = emptyList(),
            @SerializedName("consumption_pattern") val consumptionPattern: List<PrescriptionField> = emptyList(),
            @SerializedName("consumption_pattern_values") val consumptionPatternValues: OptionValueAttributes = OptionValueAttributes()
        ) : Parcelable {

            // Numeric bounds tied to one unit value. min, max and preSelected stay null when
            // absent, and increment defaults to 0.
            @Parcelize
            data class UnitStockValue(
                @SerializedName("unit_value") val unitValue: String = "",
                @SerializedName("min") val min: Float? = null,
                @SerializedName("max") val max: Float? = null,
                @SerializedName("increment") val increment: Float = 0f,
                @SerializedName("pre_selected") val preSelected: Float? = null
            ) : Parcelable
        }
    }
}
