/*
 * Reads a patient's unsynced, non-soft-deleted appointments for one practice from the content
 * provider and writes appointment changes back through the same ContentResolver. getAppointments
 * runs queryAppointmentCursor, hands a non-empty cursor to readAppointments and then closes it.
 * Each row carries comma-joined local and server plan detail ids under the two alias columns, and
 * readAppointments splits these into treatmentPlanDetailsIdList. Both insert and delete issue
 * updates, not row inserts or deletes.
 */
package app.data.local

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.priridex.droid.ray.entity.Appointments.Appointment
import com.priridex.droid.ray.entity.JunctionAppointmentPlanDetail

import app.data.provider.AppDataProvider
import app.data.source2.AppointmentDataSource
import app.util.AndroidUtils
import app.util.CursorUtils
import app.util.SqlUtils

class AppointmentLocalStore(val context: Context) : AppointmentDataSource {

    var contentResolver: ContentResolver = context.contentResolver
    val tablePrefix: String = "appointment."

    /**
     * Updates junction rows rather than inserting anything. Every JunctionAppointmentPlanDetail
     * row whose appointment_local_id equals appointment.id gets the appointment's server id. For
     * id 5 and priridex_id 120, all rows linked to local appointment 5 get 120.
     */
    override fun insert(appointment: Appointment) {
        val contentValues = ContentValues()
        contentValues.put("appointment_priridex_id", appointment.priridex_id)
        contentResolver.update(
            JunctionAppointmentPlanDetail.CONTENT_URI,
            contentValues,
            "appointment_local_id =  ? ",
            arrayOf(Integer.toString(appointment.id))
        )
    }

    /**
     * Issues an update, not a delete, on the single row at APPOINTMENTS_URI/id with
     * appointment.updateContentValues; those values are the whole effect.
     */
    override fun delete(appointment: Appointment) {
        val values = appointment.updateContentValues
        val uri = Uri.withAppendedPath(AppDataProvider.APPOINTMENTS_URI, appointment.id.toString())
        contentResolver.update(uri, values, null, null)
    }

    /**
     * A null or empty cursor yields an empty list and skips readAppointments, which needs at least
     * one row. The cursor goes to closeCursor afterwards, but not if reading throws.
     */
    override fun getAppointments(practiceId: String, patientPriridexId: String): List<Appointment> {
        val cursor = queryAppointmentCursor(practiceId, patientPriridexId)
        val appointments = ArrayList<Appointment>()
        if (cursor != null && !CursorUtils.isEmptyCursor(cursor)) {
            appointments.addAll(readAppointments(cursor, patientPriridexId))
        }
        CursorUtils.closeCursor(cursor)
        return appointments
    }

    fun queryAppointmentCursor(practiceId: String, patientPriridexId: String): Cursor? {
        val projections = projection
        val contentUri = AppDataProvider.APPOINTMENT_DETAILS_URI
        // Filters on practice, a live patient and doctor, an appointment that is neither
        // soft-deleted nor synced, and the patient server id. The four arguments must stay in the
        // placeholders' order.
        val selection: String = (tablePrefix + "practice_id IS  ?  AND patient.soft_deleted = 0 AND doctor.soft_deleted = 0 AND " +
                tablePrefix + "soft_deleted IS  ?  AND "
                + tablePrefix + "synced IS  ?  AND patient_priridex_id IS  ? ")

        return contentResolver.query(contentUri, projections, selection, arrayOf(practiceId, SqlUtils.boolToString(false), SqlUtils.boolToString(false), patientPriridexId), null)
    }

    fun readAppointments(cursor: Cursor, patientPriridexId: String): List<Appointment> {

        val appointments = ArrayList<Appointment>()
        val appointmentIdIndex: Int
        val priridexAppointmentIdIndex: Int
        val doctorIdIndex: Int
        val scheduledAtIndex: Int
        val scheduledTillIndex: Int
        val appointmentCategoryIdIndex: Int
        val statusIndex: Int
        val notesIndex: Int
        val smsDoctorIndex: Int
        val emailDoctorIndex: Int
        val smsPatientIndex: Int
        val emailPatientIndex: Int
        val cancelledReasonIndex: Int
        val appointmentPlanDetailIdIndex: Int
        val priridexPlanDetailIdIndex: Int

        // Assumes a non-empty cursor, because it reads the first row before any moveToNext check.
        cursor.moveToFirst()
        // Columns are looked up by unprefixed names although projection lists prefixed ones;
        // getColumnIndex returns -1 for any name it can't find.
        appointmentIdIndex = cursor.getColumnIndex("_id")
        priridexAppointmentIdIndex = cursor.getColumnIndex("priridex_id")
        doctorIdIndex = cursor.getColumnIndex("doctor_id")
        scheduledAtIndex = cursor.getColumnIndex("scheduled_at")
        scheduledTillIndex = cursor.getColumnIndex("scheduled_till")
        appointmentCategoryIdIndex = cursor.getColumnIndex("appointment_category_id")
        statusIndex = cursor.getColumnIndex("status")
        notesIndex = cursor.getColumnIndex("notes")
        smsDoctorIndex = cursor.getColumnIndex("sms_doctor")
        emailDoctorIndex = cursor.getColumnIndex("email_doctor")
        smsPatientIndex = cursor.getColumnIndex("sms_patient")
        emailPatientIndex = cursor.getColumnIndex("email_patient")
        cancelledReasonIndex = cursor.getColumnIndex("cancelled_reason")

        appointmentPlanDetailIdIndex = cursor.getColumnIndex(localIdsAlias)
        priridexPlanDetailIdIndex = cursor.getColumnIndex(priridexIdsAlias)
        do {
            val appointmentId = cursor.getString(appointmentIdIndex)
            val priridexAppointmentId = cursor.getString(priridexAppointmentIdIndex)
            val appointment = Appointment.newEmptyAppointment()
            appointment.id = Integer.parseInt(appointmentId)
            // An empty or missing server id leaves priridex_id at the default from
            // newEmptyAppointment.
            if (!AndroidUtils.isEmptyString(priridexAppointmentId))
                appointment.priridex_id = Integer.parseInt(priridexAppointmentId)
            // patient_id comes from the argument, not the cursor, so it is identical for every
            // row, and a non-numeric patientPriridexId throws here.
            appointment.patient_id = Integer.parseInt(patientPriridexId)
            appointment.doctor_id = cursor.getInt(doctorIdIndex)
            appointment.scheduled_at = cursor.getString(scheduledAtIndex)
            appointment.scheduled_till = cursor.getString(scheduledTillIndex)
            appointment.appointment_category_id = cursor.getInt(appointmentCategoryIdIndex)
            appointment.status = cursor.getString(statusIndex)
            appointment.notes = cursor.getString(notesIndex)
            // Each flag is true only when the stored integer is exactly 1; any other value reads
            // as false.
            appointment.sms_doctor = cursor.getInt(smsDoctorIndex) == 1
            appointment.email_doctor = cursor.getInt(emailDoctorIndex) == 1
            appointment.sms_patient = cursor.getInt(smsPatientIndex) == 1
            appointment.email_patient = cursor.getInt(emailPatientIndex) == 1
            // The reason is read only for the exact, case-sensitive status "Cancelled"; other
            // statuses keep what newEmptyAppointment set.
            if ("Cancelled" == appointment.status) {
                appointment.cancelled_reason = cursor.getString(cancelledReasonIndex)
            }
            appointment.treatmentPlanDetailsIdList = ArrayList()
            val localIds = cursor.getString(appointmentPlanDetailIdIndex)
            val priridexIds = cursor.getString(priridexPlanDetailIdIndex)

            // Counts each side by splitting on commas: "4,7" gives 2, and a null string gives 0.
            val localIdsCount = localIds?.split(",")?.size ?: 0
            val priridexIdsCount = priridexIds?.split(",")?.size ?: 0
            // With no local ids, the appointment is kept with an empty treatmentPlanDetailsIdList,
            // whatever the server column holds.
            if (localIds != null && !localIds.isEmpty()) {

                val isPriridexIdsEmpty = priridexIds == null || priridexIds.isEmpty()
                // Appointments whose local and server plan detail ids don't line up are left out
                if (isPriridexIdsEmpty || localIdsCount != priridexIdsCount) {
                    // In a do-while, continue jumps to the moveToNext condition, so only this row
                    // is dropped. Local "4,7" with server "12" gives counts 2 and 1 and is
                    // skipped, while server "12,15" would pass.
                    continue
                }
                // Only server ids enter the list, so "12,15" becomes [12, 15], and a non-numeric
                // piece throws.
                for (id in priridexIds!!.split(",")) {
                    appointment.treatmentPlanDetailsIdList.add(Integer.valueOf(id))
                }
            }

            appointments.add(appointment)

        } while (cursor.moveToNext())

        return appointments
    }

    /**
     * This is a getter, so the array is rebuilt on each access and reads the alias fields declared
     * below. A stored val here would be initialised before them and would concatenate "null".
     */
    val projection: Array<String>
        get() = arrayOf(tablePrefix + "_id", tablePrefix + "priridex_id", tablePrefix + "soft_deleted", tablePrefix + "doctor_id", tablePrefix + "patient_id", tablePrefix + "patient_priridex_id", tablePrefix + "scheduled_at", tablePrefix + "scheduled_till", tablePrefix + "appointment_category_id", tablePrefix + "status", tablePrefix + "notes", tablePrefix + "sms_doctor", tablePrefix + "email_doctor", tablePrefix + "sms_patient", tablePrefix + "email_patient", tablePrefix + "cancelled_reason", SqlUtils.groupConcat("treatmentplandetail._id") + " AS " + localIdsAlias, SqlUtils.groupConcat("treatmentplandetail.priridex_id") + " AS " + priridexIdsAlias)

    val localIdsAlias = "detail_local_ids"
    val priridexIdsAlias = "detail_priridex_ids"
}
