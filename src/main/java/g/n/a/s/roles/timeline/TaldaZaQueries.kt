/*
 * Queries the SOAP note provider for one patient's notes, newest first, and returns the provider's
 * Cursor, which may be null and must be closed by the caller.
 */
package g.n.a.s.roles.timeline

import android.content.Context
import android.database.Cursor
import app.data.provider.AppDataProvider
import app.util.SqlUtils
import com.priridex.droid.ray.entity.Patients

object TaldaZaQueries {

    @JvmStatic
    fun queryBelteTor(context: Context, patient: Patients.Patient): Cursor? {
        // Detail types and descriptions come back as single strings joined by
        // SqlUtils.groupConcatWithSeparator, each with its own separator, so readers must split
        // them on the matching one.
        val projection = arrayOf("soap_note._id",
                "soap_note.noted_on",
                "soap_note.priridex_id",
                SqlUtils.groupConcatWithSeparator("soap_note_details.type", "'`<|~'") + " AS type",
                SqlUtils.groupConcatWithSeparator("soap_note_details.descriptions", "'<`|~'") + " AS descriptions")

        // Soft-deleted notes are excluded; patient_id is matched against the patient's priridex_id
        // passed as a string argument.
        val where = "soap_note.patient_id != 0 AND soap_note.patient_id =  ? " +
                " AND soap_note.soft_deleted = 0"

        val order = "soap_note.noted_on COLLATE NOCASE  DESC "

        return context.contentResolver.query(AppDataProvider.SOAP_NOTE_URI, projection, where, arrayOf(patient.priridex_id.toString()), order)
    }
}
