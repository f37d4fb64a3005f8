/*
 * Turns an account id into the rows, footer and doctor colour for the soap-note detail screen.
 * setAccountId feeds accountIdData, which switches to the repository's LiveData for that account.
 * Each emitted TaldaZaWithDetails is reshaped into a Triple of list items, the noted-by footer and
 * the first doctor's calendar colour, or into null when the repository emits null. Nothing loads
 * until setAccountId is called.
 */
package app.beltetor.di

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.priridex.droid.R
import app.di.factory.TaldaZaSource
import taldaza.detail.model.NotedByFooter
import taldaza.detail.model.TaldaZaDetailItem
import taldaza.detail.model.TaldaZaItem
import com.priridex.droid.ray.entity.Doctor
import com.priridex.droid.ray.entity.TaldaZaWithDetails

class TaldaZaViewModel(
    private val taldaZaRepository: TaldaZaSource,
    private val resources: Resources,
) : ViewModel() {
    private val accountIdData = MutableLiveData<Int>()

    val taldaZaData = accountIdData.switchMap { accountId ->
        taldaZaRepository.getTaldaZaWithDetails(accountId)
    }

    val detailsData = taldaZaData.switchMap {
        MutableLiveData<Triple<List<TaldaZaItem>, NotedByFooter, String?>>().apply {
            value = if (it != null) {
                Triple(getTaldaZaItems(it), getFooterItem(it), getDoctor(it)?.colorInCalendar)
            } else {
                null
            }
        }
    }

    private fun getDoctor(details: TaldaZaWithDetails?): Doctor? {
        // The elvis binds before the comparison, so this is true only for a non-empty doctors
        // list, and the first doctor is then used for both the footer and the colour.
        val doctors = details?.doctors?.size ?: 0 > 0
        return if (doctors && details != null) details.doctors?.get(0) else null
    }

    private fun getFooterItem(details: TaldaZaWithDetails?): NotedByFooter {
        val doctor = getDoctor(details)
        // A missing doctor fills the label with an empty name instead of failing.
        val notedByDoctor = resources.getString(R.string.noted_by_label, doctor?.name ?: "")
        val noteDate = details?.taldaZa?.readableNotedOn
        return NotedByFooter(notedByDoctor, noteDate)
    }

    private fun getTaldaZaItems(details: TaldaZaWithDetails): List<TaldaZaItem> {
        val taldaZaDetails = details.details ?: emptyList()
        // Each detail becomes its header followed by its bulleted descriptions, so details with 2
        // and 1 descriptions give 5 items in the order H D D H D.
        return taldaZaDetails.flatMap { detail ->
            mutableListOf<TaldaZaItem>().apply {
                add(TaldaZaItem(detail.type))
                addAll(detail.descriptions.items.map { TaldaZaDetailItem(it, true) })
            }
        }
    }

    fun setAccountId(accountId: Int) {
        accountIdData.value = accountId
    }
}
