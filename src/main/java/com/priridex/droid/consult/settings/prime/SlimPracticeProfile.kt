/*
 * Carries a practice name, address and owner flag, with value equality and Parcelable support so
 * it can travel through an Android Parcel. writeToParcel and CREATOR must use the same field
 * order, or fields are read back into the wrong slots.
 */
package com.priridex.droid.consult.settings.prime

import android.os.Parcel
import android.os.Parcelable

/**
 * A slim version of a [PracticeProfile].
 */
class SlimPracticeProfile(
        val name: String,
        val address: String,
        private val owner: Boolean = false

) : Parcelable {

    override fun toString() =
            "SlimPracticeProfile(name=$name, address=$address, isOwner=$owner)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SlimPracticeProfile) {
            return false
        }

        if (name != other.name) {
            return false
        }

        if (address != other.address) {
            return false
        }

        if (owner != other.owner) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        // The flag adds 1 when set, so two profiles that differ only in owner get hash codes one
        // apart.
        result = 31 * result + if (owner) 1 else 0
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeString(address)
            // Owner is written as 1 or 0 and read back as true for any nonzero Int.
            writeInt(if (owner) 1 else 0)
        }
    }

    /**
     * Named CREATOR so the platform finds the static field it needs to rebuild instances. It reads
     * name, then address, then owner, matching the write order.
     */
    companion object CREATOR : Parcelable.Creator<SlimPracticeProfile> {
        override fun createFromParcel(parcel: Parcel) =
                SlimPracticeProfile(parcel.readString(), parcel.readString(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<SlimPracticeProfile?> {
            return arrayOfNulls(size)
        }
    }
}
