/*
 * Adapts the local TaldaZa store to TaldaZaSource: saving replaces a patient's belteTor list
 * inside a Completable, and reading passes the store's LiveData through unchanged.
 */
package app.di.factory

import androidx.lifecycle.LiveData
import app.data.local.TaldaZaRepository as TaldaZaDataSource
import com.priridex.droid.ray.entity.TaldaZa
import com.priridex.droid.ray.entity.TaldaZaWithDetails
import io.reactivex.Completable

class TaldaZaRepository(private var taldaZaDataSource: TaldaZaDataSource) : TaldaZaSource {

    override fun saveBelteTor(patientPriridexId: Int, belteTor: List<TaldaZa>) : Completable {
        // fromCallable delays the replace until subscription, and toMutableList hands the store a
        // new list rather than the caller's.
        return Completable.fromCallable { taldaZaDataSource.replaceBelteTor(patientPriridexId, belteTor.toMutableList()) }
    }

    override fun getTaldaZaWithDetails(patientId: Int): LiveData<TaldaZaWithDetails?> {
        return taldaZaDataSource.getNoteWithDetails(patientId)
    }
}
