/*
 * Describes one diagnostic test entry that Gson reads from JSON and that Android passes between
 * components as a Parcelable. referenceId, referenceName, testName, testType, instructions and
 * notes are vars that can change after construction, and any such change also changes the results
 * of equals and hashCode. Changing one of them while the object sits in a hash-based collection
 * leaves it stored under its old hash. Parceling writes the fields in declaration order, with
 * testId behind a presence flag, and the Parcel constructor reads them back positionally.
 */
package com.priridex.droid.prescription.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DiagnosticTest(
        @SerializedName("reference_id")
        var referenceId: String = "",
        @SerializedName("reference_name")
        private var referenceName: String? = "",
        @SerializedName("test_name")
        var testName: String? = "",
        @SerializedName("test_type")
        private var testType: String? = "",
        @SerializedName("test_id")
        private val testId: Int? = -1,
        @SerializedName("test_instructions")
        var instructions: String? = "",
        @SerializedName("notes")
        private var notes: String? = "",
        @SerializedName("slug") val slug: String = "",
        @SerializedName("test_excerpt") val testExcerpt: String? = ""
) : Parcelable {
    /**
     * True for a null excerpt, an empty one or the literal "None", so callers can treat all three
     * the same way. Lower-case "none" and whitespace-only text count as non-empty.
     */
    val isExcerptEmpty get() = testExcerpt.isNullOrEmpty() || "None" == testExcerpt

    /**
     * Positional arguments must follow writeToParcel's order. referenceId and slug have non-null
     * types, so the !! throws if a null string was read for either of them. writeToParcel writes
     * both from non-null fields. testId is read as a presence flag followed by its value.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(referenceId)
        writeString(referenceName)
        writeString(testName)
        writeString(testType)
        // testId defaults to -1 rather than null, so a default-constructed test is written as 1
        // then -1. Only an explicit null writes the single 0.
        if (testId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(testId)
        }
        writeString(instructions)
        writeString(notes)
        writeString(slug)
        writeString(testExcerpt)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiagnosticTest) return false

        if (referenceId != other.referenceId) return false
        if (referenceName != other.referenceName) return false
        if (testName != other.testName) return false
        if (testType != other.testType) return false
        if (testId != other.testId) return false
        if (instructions != other.instructions) return false
        if (notes != other.notes) return false
        if (slug != other.slug) return false
        if (testExcerpt != other.testExcerpt) return false

        return true
    }

    override fun hashCode(): Int {
        // referenceId and slug are non-null, so their hashes are taken directly with no null
        // fallback.
        var result = referenceId.hashCode()
        result = 31 * result + (referenceName?.hashCode() ?: 0)
        result = 31 * result + (testName?.hashCode() ?: 0)
        result = 31 * result + (testType?.hashCode() ?: 0)
        result = 31 * result + (testId?.hashCode() ?: 0)
        result = 31 * result + (instructions?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + slug.hashCode()
        result = 31 * result + (testExcerpt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiagnosticTest(" +
                "referenceId=$referenceId, " +
                "referenceName=$referenceName, " +
                "testName=$testName, " +
                "testType=$testType, " +
                "testId=$testId, " +
                "instructions=$instructions, " +
                "notes=$notes, " +
                "slug=$slug, " +
                "testExcerpt=$testExcerpt" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiagnosticTest> =
                object : Parcelable.Creator<DiagnosticTest> {
                    override fun createFromParcel(source: Parcel): DiagnosticTest = DiagnosticTest(source)

                    override fun newArray(size: Int): Array<DiagnosticTest?> = arrayOfNulls(size)
                }
    }
}
