/*
 * Keeps medicine search preferences in the "medicine_preferences" store: whether the speciality
 * prompt was shown, the selected speciality, and recent interactions. Recent interactions are
 * saved as a Gson JSON array of DrugInfo, and getRecentInteraction returns it as the raw string
 * without parsing.
 */
package app.medicine.search

import android.content.Context
import app.util.PreferenceStore
import com.google.gson.Gson
import com.priridex.droid.medicine.repository.DrugInfo

class MedicinePreferences(context: Context) : PreferenceStore(context, PREFS_NAME) {
    /**
     * Read once at construction; setSelectedSpeciality updates it along with the stored value.
     */
    private var selectedSpeciality: String = this.getStringPrefs(SELECTED_SPECIALITY)

    fun hasShownSpeciality() = this.getBooleanPrefs(HAS_SHOWN_SPECIALITY)

    fun getSelectedSpeciality(): String = selectedSpeciality
    fun getRecentInteraction(): String = this.getStringPrefs(RECENT_INTERACTION)

    fun markSpecialityShown() {
        set(HAS_SHOWN_SPECIALITY, true)
    }

    fun setRecentInteraction(interactions: Array<DrugInfo>) {
        set(RECENT_INTERACTION, Gson().toJson(interactions))
    }

    fun setSelectedSpeciality(specialization: String?) {
        // Null is normalised to an empty string, both in the field and in the stored value.
        selectedSpeciality = specialization ?: ""
        set(SELECTED_SPECIALITY, selectedSpeciality)
    }

    companion object {
        const val PREFS_NAME = "medicine_preferences"
        const val HAS_SHOWN_SPECIALITY: String = "has_shown_speciality"
        private const val SELECTED_SPECIALITY: String = "selected_speciality"
        const val RECENT_INTERACTION: String = "recent_interaction"
    }
}
