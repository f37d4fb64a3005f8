package app.base.core.common.utils

import android.os.Parcel

// Each writes one value with Parcel.writeValue, so Parcel.readValue reads it back.

fun Parcel.writeStringValue(value: String?) = writeValue(value)

fun Parcel.writeIntValue(value: Int) = writeValue(value)

fun Parcel.writeListValue(value: List<*>?) = writeValue(value)
