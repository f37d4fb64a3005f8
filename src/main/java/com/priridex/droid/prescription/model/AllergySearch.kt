/*
 * Holds one allergy search result parsed by Gson, including nested GenericType descriptors and an
 * optional highlight string, and carries it across Android components as a Parcelable. The
 * spannedHighlight getter turns the highlight string's <highlight> tags into bold text through
 * HTML parsing. Parceling writes each nested object behind a 0/1 presence flag, and writes the
 * list behind both a flag and its size. The Parcel constructor reads everything back in the
 * identical order. isCustomAdded has no SerializedName annotation and defaults to false.
 */
package com.priridex.droid.prescription.model

import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.google.gson.annotations.SerializedName

class AllergySearch(
    @SerializedName("highlight_string") private val highlightString: String? = null,
    @SerializedName("allergy_type") private val allergyType: GenericType? = null,
    @SerializedName("body_parts") private val bodyParts: GenericType? = null,
    @SerializedName("food_type") private val foodType: GenericType? = null,
    @SerializedName("allergy_family") private val allergyFamily: List<GenericType>? = null,
    @SerializedName("concept_type") val conceptType: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("source") val source: String? = null,
    val isCustomAdded: Boolean = false
) : Parcelable {

    /**
     * Returns null when there is no highlight string. Otherwise "<highlight>Pea</highlight>nut"
     * becomes "<b>Pea</b>nut", which Html.fromHtml renders with "Pea" in bold. A new
     * SpannableString is built on every access, so callers that use it repeatedly should keep the
     * result.
     */
    val spannedHighlight: SpannableString?
        get() {
            highlightString ?: return null
            val preTag = highlightString.replace("<highlight>", "<b>")
                .replace("</highlight>", "</b>")
            return SpannableString(SpannableStringBuilder(Html.fromHtml(preTag)))
        }

    /**
     * Each nested GenericType is preceded by an int flag. A 0 means null and nothing follows it;
     * any other value means a GenericType's three strings follow.
     */
    constructor(source: Parcel) : this(
            highlightString = source.readString(),
            allergyType = source.run { if (readInt() == 0) null else GenericType.CREATOR.createFromParcel(source) },
            bodyParts = source.run { if (readInt() == 0) null else GenericType.CREATOR.createFromParcel(source) },
            foodType = source.run { if (readInt() == 0) null else GenericType.CREATOR.createFromParcel(source) },
            allergyFamily = source.run {
                // The list is encoded as flag, then count, then that many GenericTypes. A
                // two-entry list reads as 1, 2 and then six strings. An empty non-null list reads
                // as 1, 0 and comes back as an empty list rather than null.
                if (readInt() == 0) null
                else readInt().let { count ->
                    ArrayList<GenericType>(count).apply {
                        repeat(count) { add(GenericType.CREATOR.createFromParcel(source)) }
                    }
                }
            },
            conceptType = source.readString(),
            name = source.readString(),
            id = source.readString(),
            source = source.readString(),
            isCustomAdded = source.readInt() != 0
    )

    override fun describeContents() = 0

    /**
     * Field order here must match the Parcel constructor exactly; reordering or adding a field on
     * one side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(highlightString)

        if (allergyType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            allergyType.writeToParcel(dest, flags)
        }

        if (bodyParts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            bodyParts.writeToParcel(dest, flags)
        }

        if (foodType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            foodType.writeToParcel(dest, flags)
        }

        if (allergyFamily == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(allergyFamily.size)
            // Elements are written inline with their own writeToParcel and no per-element flag,
            // which is why the constructor reads them with CREATOR.createFromParcel in a counted
            // loop.
            allergyFamily.forEach { it.writeToParcel(dest, flags) }
        }

        writeString(conceptType)
        writeString(name)
        writeString(id)
        writeString(source)
        // The boolean is stored as an int, and the constructor treats any nonzero value as true.
        writeInt(if (isCustomAdded) 1 else 0)
    }

    /**
     * A small descriptor of type, name and id used for the nested fields above. Its three strings
     * are parceled in order with no presence flag of its own, because the enclosing class writes
     * that flag.
     */
    class GenericType(
        @SerializedName("concept_type") private val conceptType: String?,
        @SerializedName("name") private val name: String?,
        @SerializedName("id") private val id: String?
    ) : Parcelable {
        constructor(source: Parcel) : this(
                conceptType = source.readString(),
                name = source.readString(),
                id = source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(conceptType)
            writeString(name)
            writeString(id)
        }

        /**
         * Value equality over all three fields, which lets AllergySearch.equals compare nested
         * descriptors and the allergyFamily list by content.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GenericType) return false

            if (conceptType != other.conceptType) return false
            if (name != other.name) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = conceptType?.hashCode() ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "GenericType(conceptType=$conceptType, name=$name, id=$id)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GenericType> = object : Parcelable.Creator<GenericType> {
                override fun createFromParcel(source: Parcel): GenericType = GenericType(source)
                override fun newArray(size: Int): Array<GenericType?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Compares every field, including the raw highlight string and isCustomAdded. The same concept
     * returned with two different highlight strings therefore counts as two different results.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllergySearch) return false

        if (highlightString != other.highlightString) return false
        if (allergyType != other.allergyType) return false
        if (bodyParts != other.bodyParts) return false
        if (foodType != other.foodType) return false
        if (allergyFamily != other.allergyFamily) return false
        if (conceptType != other.conceptType) return false
        if (name != other.name) return false
        if (id != other.id) return false
        if (source != other.source) return false
        if (isCustomAdded != other.isCustomAdded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = highlightString?.hashCode() ?: 0
        result = 31 * result + (allergyType?.hashCode() ?: 0)
        result = 31 * result + (bodyParts?.hashCode() ?: 0)
        result = 31 * result + (foodType?.hashCode() ?: 0)
        result = 31 * result + (allergyFamily?.hashCode() ?: 0)
        result = 31 * result + (conceptType?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        // isCustomAdded contributes 1 or 0 directly, in place of a field hash.
        result = 31 * result + if (isCustomAdded) 1 else 0
        return result
    }

    override fun toString(): String {
        return "AllergySearch(" +
                "highLightString=$highlightString, " +
                "allergyType=$allergyType, " +
                "bodyParts=$bodyParts, " +
                "foodType=$foodType, " +
                "allergyFamily=$allergyFamily, " +
                "conceptType=$conceptType, " +
                "name=$name, " +
                "id=$id, " +
                "source=$source, " +
                "isCustomAdded=$isCustomAdded" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllergySearch> = object : Parcelable.Creator<AllergySearch> {
            override fun createFromParcel(source: Parcel): AllergySearch = AllergySearch(source)
            override fun newArray(size: Int): Array<AllergySearch?> = arrayOfNulls(size)
        }
    }
}
