/*
 * Reads and writes patient rows and their group links through the app's content provider, serving
 * as the local PatientDataSource. Reads query a joined patients-and-groups URI. The group ids come
 * back as one comma-joined column, which readPatient splits into group objects. Writes address one
 * patient row by appending its local id to the patients URI, and update also rebuilds that
 * patient's junction rows in the same batch.
 */
package app.data.local

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils

import com.priridex.droid.ray.entity.Patients
import com.priridex.mozart.entity.PatientGroups

import app.util.CursorUtils
import app.util.SqlUtils
import app.data.tables.PatientGroupTable
import app.data.tables.JunctionPatientGroupTable
import app.data.provider.AppDataProvider
import app.data.source2.PatientDataSource

import java.util.ArrayList

class PatientLocalStore(private val context: Context) : PatientDataSource {
    private val contentResolver: ContentResolver = context.contentResolver

    /**
     * The projection names the group-id aggregate with this alias, and readPatient looks the
     * column up by the same alias, so the two must stay in step.
     */
    private val groupIdAlias = "GROUP_PRIRIDEX_ID"

    /**
     * Runs an update on the row whose path ends with the patient's local id, writing the values
     * from deleteRecordContentValues; no new row is added here.
     */
    override fun insert(patient: Patients.Patient) {
        val uri = Uri.withAppendedPath(AppDataProvider.PATIENTS_URI, patient.id.toString())
        val deletePatientValues = patient.deleteRecordContentValues
        contentResolver.update(uri, deletePatientValues, null, null)
    }


    /**
     * The ids are group priridex ids. Junction rows linking patients to those groups are deleted
     * first, then the group rows. For ids [4, 9], both deletes use "IN (?,?)" with arguments ["4",
     * "9"].
     */
    override fun removeByIds(deletedIds: ArrayList<Int>) {
        // One placeholder per id, so that every id is bound on its own
        val placeholders = TextUtils.join(",", deletedIds.map { "?" })
        val selectionArgs = deletedIds.map { it.toString() }.toTypedArray()
        contentResolver.delete(JunctionPatientGroupTable.CONTENT_URI, "group_id IN ($placeholders)", selectionArgs)
        contentResolver.delete(PatientGroupTable.CONTENT_URI, "priridex_id IN ($placeholders)", selectionArgs)
    }

    /**
     * Returns null when there is no cursor or no matching row (the group-id aggregate then answers
     * one row of nulls). The cursor is closed before returning on both paths.
     */
    override fun getPatient(practiceId: String, patientPriridexId: String): Patients.Patient? {
        val cursor = queryPatientCursor(practiceId, patientPriridexId)
        val patient = if (cursor == null || CursorUtils.isEmptyCursor(cursor)) null else readPatient(cursor)
        CursorUtils.closeCursor(cursor)
        return patient
    }

    /**
     * Builds one batch in list order: update the patient row, delete every junction row for its
     * local id, then insert one junction row per group. The delete must come before the inserts,
     * or it would wipe the new links. With no groups, the patient ends up with no links, and two
     * groups give four operations.
     */
    @Throws(OperationApplicationException::class, RemoteException::class)
    override fun update(patient: Patients.Patient) {
        val patientContentValues = patient.getUpdatePatientContentValues()

        val hierarchicalUri = Uri.withAppendedPath(AppDataProvider.PATIENTS_URI, patient.id.toString())

        val operations = ArrayList<ContentProviderOperation>()
        operations.add(ContentProviderOperation.newUpdate(hierarchicalUri).withValues(patientContentValues).build())

        operations.add(ContentProviderOperation.newDelete(JunctionPatientGroupTable.CONTENT_URI).withSelection("patient_local_id =  ? ", arrayOf(patient.id.toString())).build())

        patient.groups.forEach { group ->
            val junctionValues = ContentValues()
            junctionValues.put("patient_priridex_id", patient.priridex_id)
            junctionValues.put("patient_local_id", patient.id)
            junctionValues.put("group_id", group.priridexId)
            operations.add(ContentProviderOperation.newInsert(JunctionPatientGroupTable.CONTENT_URI).withValues(junctionValues).build())
        }
        // The authority must name the provider that serves both the patient and junction URIs. The
        // provider's own applyBatch decides whether the list runs atomically.
        contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations)
    }

    /**
     * Like insert, this updates the patient's row in place with markSyncContentValues rather than
     * removing it.
     */
    override fun delete(patient: Patients.Patient) {
        val uri = Uri.withAppendedPath(AppDataProvider.PATIENTS_URI, patient.id.toString())
        val deletePatientValues = patient.markSyncContentValues
        contentResolver.update(uri, deletePatientValues, null, null)
    }

    private fun queryPatientCursor(practiceId: String, patientPriridexId: String): Cursor? {
        val projection = patientProjection()
        // IS compares like = but also matches when both sides are NULL. Only rows that are neither
        // soft-deleted nor synced match, so getPatient returns null for a synced patient.
        return contentResolver.query(AppDataProvider.PATIENTS_GROUPS_URI, projection, "patient.practice_id IS  ?  AND patient.priridex_id IS  ?  AND patient.soft_deleted IS  ?  AND patient.synced IS  ? ", arrayOf(practiceId, patientPriridexId, SqlUtils.boolToString(false), SqlUtils.boolToString(false)), null)
    }

    private fun readPatient(cursor: Cursor): Patients.Patient? {
        // A new cursor sits before its first row, so this single move lands on the first row, and
        // any further rows are ignored.
        cursor.moveToNext()

        val _id = cursor.getString(cursor.getColumnIndex("_id")) ?: return null
        val photoPath = cursor.getString(cursor.getColumnIndex("photo_path"))

        val patient = Patients.Patient.newEmptyPatient()
        patient.id = _id.toInt()
        patient.patient_number = cursor.getString(cursor.getColumnIndex("patient_number"))
        patient.name = cursor.getString(cursor.getColumnIndex("name"))
        patient.primary_mobile = cursor.getString(cursor.getColumnIndex("primary_mobile"))
        patient.secondaryMobile = cursor.getString(cursor.getColumnIndex("secondary_mobile"))
        patient.primary_email = cursor.getString(cursor.getColumnIndex("primary_email"))
        patient.age = cursor.getString(cursor.getColumnIndex("age"))
        patient.birthday = cursor.getString(cursor.getColumnIndex("birthday"))
        patient.date_of_birth = cursor.getString(cursor.getColumnIndex("date_of_birth"))
        patient.national_id = cursor.getString(cursor.getColumnIndex("national_id"))
        patient.residing_address = cursor.getString(cursor.getColumnIndex("residing_address"))
        patient.locality = cursor.getString(cursor.getColumnIndex("locality"))
        patient.city = cursor.getString(cursor.getColumnIndex("city"))
        patient.pincode = cursor.getString(cursor.getColumnIndex("pincode"))
        patient.blood_group = cursor.getString(cursor.getColumnIndex("blood_group"))
        patient.gender = cursor.getString(cursor.getColumnIndex("gender"))
        patient.smsLanguage = cursor.getString(cursor.getColumnIndex("sms_language"))
        patient.photo_path = photoPath
        // The aggregated ids arrive as one string, such as "3,7", which becomes two groups with
        // priridexId 3 and 7 and every other field at its default. A null string gives an empty
        // list.
        val groupIds = cursor.getString(cursor.getColumnIndex(groupIdAlias))
        val groups = ArrayList<PatientGroups.PatientGroup>()
        if (groupIds != null) {
            val group_priridex_ids = groupIds.split(",")
            group_priridex_ids.forEach {
                val group = PatientGroups.PatientGroup()
                group.priridexId = it.toInt()
                groups.add(group)
            }

        }
        patient.groups = groups
        // Every patient read here gets this flag set to true, whatever the stored row holds.
        patient.allowFixedLineAsMobile = true

        return patient
    }

    private fun patientProjection(): Array<String> {
        // Columns are qualified with "patient." because the query joins the junction table. The
        // last entry aggregates that table's group_id values under groupIdAlias.
        return arrayOf("patient._id", "patient.priridex_id", "patient.soft_deleted", "patient.patient_number", "patient.name", "patient.primary_mobile", "patient.secondary_mobile", "patient.primary_email", "patient.age", "patient.birthday", "patient.date_of_birth", "patient.national_id", "patient.photo_path", "patient.extra_phone_numbers", "patient.residing_address", "patient.locality", "patient.city", "patient.pincode", "patient.blood_group", "patient.gender", "patient.sms_language", SqlUtils.groupConcat("junction_patient_group.group_id") + " AS " + groupIdAlias)
    }
}
