/*
 * Reads a patient's unsynced files for one practice from the content provider and writes file
 * changes back as updates to single rows. getPatientFiles runs queryPatientFileCursor, passes a
 * non-empty cursor to readPatientFiles and then closes it. Both insert and delete update the row
 * at PATIENT_FILE_URI/id and differ only in the ContentValues they take from the file.
 */
package app.data.local

import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.priridex.droid.ray.entity.PatientFiles.PatientFile

import app.data.provider.AppDataProvider
import app.data.source2.PatientFileDataSource
import app.util.CursorUtils
import app.util.SqlUtils

class PatientFileLocalStore(val context: Context) : PatientFileDataSource {

    val contentResolver = context.contentResolver
    val tablePrefix: String = "patientfile."
    
    /**
     * This updates rather than inserts: the existing row addressed by the file's local id gets
     * patientFile.updateFileContentValues.
     */
    override fun insert(patientFile: PatientFile) {
        val values = patientFile.updateFileContentValues
        val uri = Uri.withAppendedPath(AppDataProvider.PATIENT_FILE_URI, patientFile.id.toString())
        contentResolver.update(uri, values, null, null)
    }

    override fun getPatientFiles(practiceId: String, patientPriridexId: String): List<PatientFile> {
        val cursor = queryPatientFileCursor(practiceId, patientPriridexId)
        val patientFiles = ArrayList<PatientFile>()
        if (cursor != null && !CursorUtils.isEmptyCursor(cursor)) patientFiles.addAll(readPatientFiles(cursor, patientPriridexId))
        CursorUtils.closeCursor(cursor)
        return patientFiles
    }

    /**
     * This is also an update on the same row, using markSyncContentValues, and no row is removed.
     */
    override fun delete(patientFile: PatientFile) {
        val values = patientFile.markSyncContentValues
        val uri = Uri.withAppendedPath(AppDataProvider.PATIENT_FILE_URI, patientFile.id.toString())
        contentResolver.update(uri, values, null, null)
    }

    val projection: Array<String>
        get() = arrayOf(tablePrefix + "_id", tablePrefix + "priridex_id", tablePrefix + "soft_deleted", tablePrefix + "orientation", tablePrefix + "path")

    fun queryPatientFileCursor(practiceId: String, patientPriridexId: String): Cursor? {
        val projection = this.projection
        val contentUri = AppDataProvider.PATIENT_FILE_URI
        // There is no soft_deleted filter, so soft-deleted files are returned too, with their flag
        // read from the row. The three arguments follow the placeholders' order.
        val selection = ("practice_id IS  ?  AND " + "patient_priridex_id IS  ?  AND " +
                "synced IS  ? ")

        return contentResolver.query(contentUri, projection, selection, arrayOf(practiceId, patientPriridexId, SqlUtils.boolToString(false)), null)
    }

    fun readPatientFiles(cursor: Cursor, patientPriridexId: String): List<PatientFile> {

        var patientFileIdIndex: Int
        var priridexFileIdIndex: Int
        var orientationIndex: Int
        var softDeletedIndex: Int
        var pathIndex: Int

        val patientFiles = ArrayList<PatientFile>()
        // Needs at least one row, because the first row is read before any moveToNext, and
        // getPatientFiles checks this beforehand.
        cursor.moveToFirst()
        priridexFileIdIndex = cursor.getColumnIndex("priridex_id")
        patientFileIdIndex = cursor.getColumnIndex("_id")
        orientationIndex = cursor.getColumnIndex("orientation")
        softDeletedIndex = cursor.getColumnIndex("soft_deleted")
        pathIndex = cursor.getColumnIndex("path")


        do {
            val patientFile = PatientFile()
            patientFile.id = cursor.getInt(patientFileIdIndex)
            patientFile.priridexId = cursor.getInt(priridexFileIdIndex)
            patientFile.orientation = cursor.getInt(orientationIndex)
            // soft_deleted is true only when the stored value is 1.
            patientFile.soft_deleted = cursor.getInt(softDeletedIndex) == 1
            patientFile.path = cursor.getString(pathIndex)
            // patient_id comes from the argument and is identical for every row; a non-numeric
            // patientPriridexId throws NumberFormatException.
            patientFile.patient_id = Integer.parseInt(patientPriridexId)
            patientFiles.add(patientFile)
        } while (cursor.moveToNext())
        return patientFiles
    }
}
