/*
 * Writes each argument with writeValue in order, so a reader must read them back in the same
 * order.
 */
package app.util

import android.os.Parcel

fun Parcel.writeValues(vararg values: Any?) {
    for (value in values) {
        writeValue(value)
    }
}
