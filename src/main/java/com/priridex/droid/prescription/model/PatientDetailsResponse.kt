/*
 * Holds a patient-details payload that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and lets the whole tree be written to and rebuilt from an Android Parcel. The outer
 * response owns five optional sections. Each section in turn owns optional info and option-list
 * objects, down to OptionValue items. Every nullable child object is written as an int presence
 * flag (0 for null, 1 otherwise) followed by that child's own fields, and each Parcel constructor
 * reads the same values in the same order. A change to any writeToParcel must be mirrored in the
 * matching constructor, or every value read after it shifts.
 */
package com.priridex.droid.prescription.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each section is null when it is not present in the data, so callers must null-check every field
 * before reaching into it.
 */
data class PatientDetailsResponse(
    @SerializedName("patient_name")
    val patientName: PatientName? = null,
    @SerializedName("gender")
    val gender: PatientGender? = null,
    @SerializedName("age")
    val age: PatientAge? = null,
    @SerializedName("weight")
    val weight: PatientWeight? = null,
    @SerializedName("height")
    val height: PatientHeight? = null
) : Parcelable {

    /**
     * Name section of two strings, written and read back with title first. A null written here is
     * read back as null, not as the "" default, because the Parcel constructor passes the read
     * values straight through.
     */
    data class PatientName(
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("value")
        val value: String? = ""
    ) : Parcelable {
        /**
         * No presence flag is needed for the strings, because Parcel.writeString/readString carry
         * their own null marker; the read order must stay title, then value.
         */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(value)
        }

        /**
         * Returns 0 because none of the fields is a file descriptor; the same holds for every
         * describeContents in this file.
         */
        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PatientName> = NameCreator()

            private class NameCreator : Parcelable.Creator<PatientName> {
                override fun createFromParcel(parcel: Parcel): PatientName = PatientName(parcel)

                // The framework fills the null slots itself after calling newArray.
                override fun newArray(size: Int): Array<PatientName?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Gender section: title and value strings plus an optional option list, parcelled in that
     * order.
     */
    data class PatientGender(
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("value")
        val value: String? = "",
        @SerializedName("options")
        val options: OptionValues? = null
    ) : Parcelable {
        /**
         * Reads title, value, then an int flag; only a non-zero flag makes it read an
         * OptionValues, which matches the 0/1 flag written by writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else OptionValues.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(value)
            // The flag must be written before the nested fields so the constructor knows whether
            // any OptionValues data follows.
            if (options == null) out.writeInt(0) else {
                out.writeInt(1)
                options.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PatientGender> = GenderCreator()

            private class GenderCreator : Parcelable.Creator<PatientGender> {
                override fun createFromParcel(parcel: Parcel): PatientGender = PatientGender(parcel)

                override fun newArray(size: Int): Array<PatientGender?> = arrayOfNulls(size)
            }
        }

        /**
         * Option list for gender, taken from the JSON key "values". It is a separate type from the
         * OptionValues nested in Age, Weight and Height, which read "units" instead, though all
         * four share the same Parcel layout.
         */
        data class OptionValues(
            @SerializedName("values")
            val optionValueList: List<OptionValue>? = emptyList()
        ) : Parcelable {
            /**
             * Reads a flag; 0 yields a null list, otherwise it reads a count and then that many
             * OptionValue items through OptionValue.CREATOR. For example 1, 2, a, b rebuilds a
             * two-item list; 1, 0 rebuilds an empty list; a lone 0 gives null. A negative count
             * reads no items, because 0 until a negative number is an empty range.
             */
            constructor(parcel: Parcel) : this(parcel.let { parcel_ ->
                parcel_.readInt().takeIf { it != 0 }?.let {
                    mutableListOf<OptionValue>().also { result ->
                        val totalItems = parcel_.readInt()
                        for (index in 0 until totalItems) {
                            result.add(OptionValue.CREATOR.createFromParcel(parcel_))
                        }
                    }
                }
            })

            /**
             * Writes 1, the size, then each item in list order. apply returns the non-null Parcel,
             * so the elvis branch writing 0 runs only when the list itself is null; null and empty
             * lists therefore round-trip distinctly.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                optionValueList?.let {
                    out.apply {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { optionValue ->
                            optionValue.writeToParcel(out, flags)
                        }
                    }
                } ?: out.writeInt(0)
            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<OptionValues> = OptionValuesCreator()

                private class OptionValuesCreator : Parcelable.Creator<OptionValues> {
                    // Delegates to the Parcel constructor, so it consumes exactly the flag, count
                    // and items that writeToParcel produced.
                    override fun createFromParcel(parcel: Parcel): OptionValues =
                        OptionValues(parcel)

                    override fun newArray(size: Int): Array<OptionValues?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Age section: a title, optional AgeInfo and optional option list, each object preceded by its
     * own presence flag.
     */
    data class PatientAge(
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("info")
        val ageInfo: AgeInfo? = null,
        @SerializedName("options")
        val options: OptionValues? = null
    ) : Parcelable {
        /**
         * Kotlin evaluates constructor arguments left to right, so the AgeInfo flag and fields are
         * consumed before the options flag is read, matching the write order below.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else AgeInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OptionValues.CREATOR.createFromParcel(parcel)
        )

        /**
         * Order is title, AgeInfo flag and fields, then options flag and fields; reordering these
         * breaks reading.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            if (ageInfo == null) out.writeInt(0) else {
                out.writeInt(1)
                ageInfo.writeToParcel(out, flags)
            }
            if (options == null) out.writeInt(0) else {
                out.writeInt(1)
                options.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PatientAge> = AgeCreator()

            private class AgeCreator : Parcelable.Creator<PatientAge> {
                override fun createFromParcel(parcel: Parcel): PatientAge = PatientAge(parcel)

                override fun newArray(size: Int): Array<PatientAge?> = arrayOfNulls(size)
            }
        }

        /**
         * Value and unit for the age, both nullable strings parcelled value first, with no flag
         * needed.
         */
        data class AgeInfo(
            @SerializedName("value")
            val value: String? = "",
            @SerializedName("unit")
            val unit: String? = ""
        ) : Parcelable {
            constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(value)
                out.writeString(unit)
            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<AgeInfo> = AgeInfoCreator()

                private class AgeInfoCreator : Parcelable.Creator<AgeInfo> {
                    override fun createFromParcel(parcel: Parcel): AgeInfo = AgeInfo(parcel)

                    override fun newArray(size: Int): Array<AgeInfo?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Same Parcel format as the gender option list, but Gson fills it from the "units" key.
         */
        data class OptionValues(
            @SerializedName("units")
            val optionValueList: List<OptionValue>? = emptyList()
        ) : Parcelable {
            /**
             * Flag, count, then items; see the gender OptionValues for the worked cases of null,
             * empty and two-item lists.
             */
            constructor(parcel: Parcel) : this(parcel.let { parcel_ ->
                parcel_.readInt().takeIf { it != 0 }?.let {
                    mutableListOf<OptionValue>().also { result ->
                        val totalItems = parcel_.readInt()
                        for (index in 0 until totalItems) {
                            result.add(OptionValue.CREATOR.createFromParcel(parcel_))
                        }
                    }
                }
            })

            /**
             * Writes 1, size and items, or a single 0 when the list is null.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                optionValueList?.let {
                    out.apply {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { optionValue ->
                            optionValue.writeToParcel(out, flags)
                        }
                    }
                } ?: out.writeInt(0)
            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<OptionValues> = OptionValuesCreator()

                private class OptionValuesCreator : Parcelable.Creator<OptionValues> {
                    override fun createFromParcel(parcel: Parcel): OptionValues =
                        OptionValues(parcel)

                    override fun newArray(size: Int): Array<OptionValues?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Weight section, laid out exactly like the age section: title, flagged WeightInfo, flagged
     * option list.
     */
    data class PatientWeight(
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("info")
        val weightInfo: WeightInfo? = null,
        @SerializedName("options")
        val options: OptionValues? = null
    ) : Parcelable {
        /**
         * Reads title, WeightInfo flag and fields, then options flag and fields, in the order
         * writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else WeightInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OptionValues.CREATOR.createFromParcel(parcel)
        )

        /**
         * Any field added here needs a matching read at the same position in the Parcel
         * constructor.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            if (weightInfo == null) out.writeInt(0) else {
                out.writeInt(1)
                weightInfo.writeToParcel(out, flags)
            }
            if (options == null) out.writeInt(0) else {
                out.writeInt(1)
                options.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PatientWeight> = WeightCreator()

            private class WeightCreator : Parcelable.Creator<PatientWeight> {
                override fun createFromParcel(parcel: Parcel): PatientWeight =
                    PatientWeight(parcel)

                override fun newArray(size: Int): Array<PatientWeight?> = arrayOfNulls(size)
            }
        }

        /**
         * Value and unit for the weight, parcelled value first.
         */
        data class WeightInfo(
            @SerializedName("value")
            val value: String? = "",
            @SerializedName("unit")
            val unit: String? = ""
        ) : Parcelable {
            constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(value)
                out.writeString(unit)
            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<WeightInfo> = WeightInfoCreator()

                private class WeightInfoCreator : Parcelable.Creator<WeightInfo> {
                    override fun createFromParcel(parcel: Parcel): WeightInfo = WeightInfo(parcel)

                    override fun newArray(size: Int): Array<WeightInfo?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Weight unit options, read from the JSON key "units", with the same flag, count and items
         * layout as the other option lists.
         */
        data class OptionValues(
            @SerializedName("units")
            val optionValueList: List<OptionValue>? = emptyList()
        ) : Parcelable {
            /**
             * A zero flag yields null; otherwise the count decides how many OptionValue items are
             * read.
             */
            constructor(parcel: Parcel) : this(parcel.let { parcel_ ->
                parcel_.readInt().takeIf { it != 0 }?.let {
                    mutableListOf<OptionValue>().also { result ->
                        val totalItems = parcel_.readInt()
                        for (index in 0 until totalItems) {
                            result.add(OptionValue.CREATOR.createFromParcel(parcel_))
                        }
                    }
                }
            })

            /**
             * The elvis branch writes 0 only for a null list, so an empty list still writes 1
             * followed by a count of 0.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                optionValueList?.let {
                    out.apply {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { optionValue ->
                            optionValue.writeToParcel(out, flags)
                        }
                    }
                } ?: out.writeInt(0)
            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<OptionValues> = OptionValuesCreator()

                private class OptionValuesCreator : Parcelable.Creator<OptionValues> {
                    override fun createFromParcel(parcel: Parcel): OptionValues =
                        OptionValues(parcel)

                    override fun newArray(size: Int): Array<OptionValues?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Height section, with the same layout as the age and weight sections.
     */
    data class PatientHeight(
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("info")
        val heightInfo: HeightInfo? = null,
        @SerializedName("options")
        val options: OptionValues? = null
    ) : Parcelable {
        /**
         * The last argument tests != 0 with its branches swapped, which gives the same result as
         * the == 0 form used in the other sections: a zero flag still means null options.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else HeightInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) OptionValues.CREATOR.createFromParcel(parcel) else null
        )

        /**
         * Title, then the flagged HeightInfo, then the flagged options, mirroring the constructor
         * above.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            if (heightInfo == null) out.writeInt(0) else {
                out.writeInt(1)
                heightInfo.writeToParcel(out, flags)
            }
            if (options == null) out.writeInt(0) else {
                out.writeInt(1)
                options.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PatientHeight> = HeightCreator()

            private class HeightCreator : Parcelable.Creator<PatientHeight> {
                override fun createFromParcel(parcel: Parcel): PatientHeight =
                    PatientHeight(parcel)

                override fun newArray(size: Int): Array<PatientHeight?> = arrayOfNulls(size)
            }
        }

        /**
         * Value and unit for the height, parcelled value first.
         */
        data class HeightInfo(
            @SerializedName("value")
            val value: String? = "",
            @SerializedName("unit")
            val unit: String? = ""
        ) : Parcelable {
            constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(value)
                out.writeString(unit)
            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<HeightInfo> = HeightInfoCreator()

                private class HeightInfoCreator : Parcelable.Creator<HeightInfo> {
                    override fun createFromParcel(parcel: Parcel): HeightInfo = HeightInfo(parcel)

                    override fun newArray(size: Int): Array<HeightInfo?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Height unit options from the JSON key "units", sharing the flag, count and items Parcel
         * format.
         */
        data class OptionValues(
            @SerializedName("units")
            val optionValueList: List<OptionValue>? = emptyList()
        ) : Parcelable {
            /**
             * Reads a flag, then a count and that many items when the flag is non-zero.
             */
            constructor(parcel: Parcel) : this(parcel.let { parcel_ ->
                parcel_.readInt().takeIf { it != 0 }?.let {
                    mutableListOf<OptionValue>().also { result ->
                        val totalItems = parcel_.readInt()
                        for (index in 0 until totalItems) {
                            result.add(OptionValue.CREATOR.createFromParcel(parcel_))
                        }
                    }
                }
            })

            /**
             * Writes 1, size and each item, or a lone 0 for a null list.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                optionValueList?.let {
                    out.apply {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { optionValue ->
                            optionValue.writeToParcel(out, flags)
                        }
                    }
                } ?: out.writeInt(0)
            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<OptionValues> = OptionValuesCreator()

                private class OptionValuesCreator : Parcelable.Creator<OptionValues> {
                    override fun createFromParcel(parcel: Parcel): OptionValues =
                        OptionValues(parcel)

                    override fun newArray(size: Int): Array<OptionValues?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Reads five flag-and-section pairs in the order name, gender, age, weight, height. Each
     * section's constructor consumes only its own fields, so the next flag read lines up with what
     * writeToParcel produced.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PatientName.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PatientGender.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PatientAge.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PatientWeight.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PatientHeight.CREATOR.createFromParcel(parcel)
    )

    /**
     * Writes the five sections in the same order as the constructor reads them, each preceded by 0
     * for null or 1 for present. Flags passed in are handed down unchanged to every nested
     * writeToParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (patientName == null) out.writeInt(0) else {
            out.writeInt(1)
            patientName.writeToParcel(out, flags)
        }
        if (gender == null) out.writeInt(0) else {
            out.writeInt(1)
            gender.writeToParcel(out, flags)
        }
        if (age == null) out.writeInt(0) else {
            out.writeInt(1)
            age.writeToParcel(out, flags)
        }
        if (weight == null) out.writeInt(0) else {
            out.writeInt(1)
            weight.writeToParcel(out, flags)
        }
        if (height == null) out.writeInt(0) else {
            out.writeInt(1)
            height.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PatientDetailsResponse> = ResponseCreator()

        /**
         * Rebuilds the whole tree through the Parcel constructor, so one call restores every
         * nested section and list.
         */
        private class ResponseCreator : Parcelable.Creator<PatientDetailsResponse> {
            override fun createFromParcel(parcel: Parcel): PatientDetailsResponse =
                PatientDetailsResponse(parcel)

            // Used by the framework when it needs an array of responses; every slot starts as
            // null.
            override fun newArray(size: Int): Array<PatientDetailsResponse?> = arrayOfNulls(size)
        }
    }
}
