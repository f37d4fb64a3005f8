package com.priridex.droid.ray.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A clinical note with its entries and the doctor who wrote it, as the note query reads them.
 */
class TaldaZaWithDetails {

    @Embedded
    var taldaZa: TaldaZa? = null

    @Relation(parentColumn = "priridex_id", entityColumn = "soap_note_id")
    var details: List<TaldaZaDetails>? = null

    @Relation(parentColumn = "doctor_priridex_id", entityColumn = "priridex_id")
    var doctors: List<Doctor>? = null
}
