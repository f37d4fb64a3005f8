/*
 * Contract for replacing a patient's TaldaZa entries as a Completable and observing one patient's
 * TaldaZaWithDetails, which may be null.
 */
package app.di.factory

import androidx.lifecycle.LiveData
import com.priridex.droid.ray.entity.TaldaZa
import com.priridex.droid.ray.entity.TaldaZaWithDetails
import io.reactivex.Completable

interface TaldaZaSource {
    fun saveBelteTor(patientPriridexId: Int, belteTor: List<TaldaZa>): Completable
    fun getTaldaZaWithDetails(patientId: Int): LiveData<TaldaZaWithDetails?>
}
