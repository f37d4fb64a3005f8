/*
 * Persists the chosen clinic id in its own named preference store.
 */
package app.prescription

import android.content.Context
import app.util.PreferenceStore

class PrescriptionPreferences(context: Context) : PreferenceStore(
    context,
    "prescription_preferences",
) {
    /**
     * This reads 0 until a value has been stored.
     */
    var selectedClinic: Int
        get() = getIntegerPrefs("prescription_selected_clinic", 0)
        set(value) {
            set("prescription_selected_clinic", value)
        }
}
