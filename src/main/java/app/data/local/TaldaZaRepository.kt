package app.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.priridex.droid.ray.entity.TaldaZa
import com.priridex.droid.ray.entity.TaldaZaDetails
import com.priridex.droid.ray.entity.TaldaZaWithDetails

import app.util.SegmentList

@Dao
abstract class TaldaZaRepository {

    /**
     * Replace the list of soap notes for this appointment locally.
     *
     * @param appointmentPracticeId for the soap notes
     * @param belteTor new soap notes
     */
    @Transaction
    open fun replaceBelteTor(appointmentPracticeId: Int,
                         belteTor: MutableList<TaldaZa>) {
        // All notes of the appointment are removed first, so notes absent from the new list do not
        // remain. The inserts then replace rows on conflict.
        deleteNotes(appointmentPracticeId)
        insertNotes(belteTor)

        // Details from every note are flattened into one list. Each detail is changed in place
        // before it is inserted.
        val taldaZaDetailsSet = belteTor.flatMap { note ->
            note.details.map {

                // Link each detail to the priridex id of its soap note.
                it.taldaZaId = note.priridexId

                // Keep the description as a segment list.
                it.descriptions = SegmentList(it.description)
                it
            }
        }

        insertDetails(taldaZaDetailsSet)
    }

    /**
     * LIMIT 1 means at most one note is observed for an appointment. The value is null when none
     * exists.
     */
    @Query("SELECT * FROM TaldaZa WHERE appointment_priridex_id = :appointmentPracticeId LIMIT 1")
    abstract fun getNoteWithDetails(appointmentPracticeId: Int): LiveData<TaldaZaWithDetails?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertNotes(belteTor: MutableList<TaldaZa>)

    @Query("DELETE FROM TaldaZa WHERE appointment_priridex_id = :appointmentPracticeId")
    abstract fun deleteNotes(appointmentPracticeId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDetails(set: List<TaldaZaDetails>)
}
