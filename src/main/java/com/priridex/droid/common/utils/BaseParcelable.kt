package com.priridex.droid.common.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * A Parcelable without file descriptors: describeContents is 0. The companion builds the CREATOR
 * from a function that reads the values back in the order writeToParcel wrote them.
 */
interface BaseParcelable : Parcelable {

    override fun describeContents() = 0

    companion object {
        inline fun <reified T> creator(crossinline create: (Parcel) -> T): Parcelable.Creator<T> =
            object : Parcelable.Creator<T> {
                override fun createFromParcel(source: Parcel): T = create(source)
                override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
            }

        inline fun <reified T> create(crossinline create: (Parcel) -> T): Parcelable.Creator<T> = creator(create)

        inline fun <reified T> parcelableCreator(crossinline create: (Parcel) -> T): Parcelable.Creator<T> = creator(create)
    }
}

/**
 * Writes each value with Parcel.writeValue, in the order given.
 */
fun Parcel.writeValues(vararg values: Any?) = values.forEach { writeValue(it) }
