/*
 * Holds one practice's online-program settings for a doctor as a Parcelable value, so it can be
 * passed in fragment arguments. toSettingItems builds one item per relation of a PrimeDoctor.
 * writeToParcel and the private creator must keep the same field order, because the parcel is read
 * back by position.
 */
package com.priridex.droid.consult.settings.prime

import android.os.Parcel
import android.os.Parcelable
import com.priridex.droid.consult.settings.prime.data.entity.PrimeDoctor

data class PracticeSettingItem(
    val relationId: Int,
    val practice: SlimPracticeProfile,
    val isProgramEnabled: Boolean,
    val isEnabled: Boolean,
    val isAnyTimeMode: Boolean
) : Parcelable {

    val practiceName: String get() = practice.name

    val practiceAddress: String get() = practice.address

    /**
     * Booleans are written as the ints 1 or 0, and the creator reads any non-zero int as true. The
     * practice profile sits between relationId and the flags, so its reader must consume exactly
     * what its own writeToParcel wrote.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(relationId)
        practice.writeToParcel(out, flags)
        out.writeInt(if (isProgramEnabled) 1 else 0)
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeInt(if (isAnyTimeMode) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PracticeSettingItem> = PracticeSettingItemCreator()

        fun toSettingItems(primeDoctor: PrimeDoctor): List<PracticeSettingItem> {
            // Keeps the order of the relations; an empty relations list gives an empty result.
            return primeDoctor.relations.map { relation ->
                val relationId = relation.id
                val name = relation.practice.name
                val address = relation.practice.streetAddressAndLocality
                val practice = SlimPracticeProfile(name, address)
                val isProgramEnabled = relation.isPrimeOnlineProgramEnabled
                val isEnabled = relation.isPrimeOnlineDoctorEnabled
                val isAnyTimeMode = relation.isPrimeOnlineTypeAnytime
                PracticeSettingItem(
                    relationId,
                    practice,
                    isProgramEnabled,
                    isEnabled,
                    isAnyTimeMode
                )
            }
        }

        private class PracticeSettingItemCreator : Parcelable.Creator<PracticeSettingItem> {
            override fun createFromParcel(parcel: Parcel) = PracticeSettingItem(
                parcel.readInt(),
                SlimPracticeProfile.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<PracticeSettingItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
