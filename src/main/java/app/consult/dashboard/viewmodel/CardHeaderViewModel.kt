/*
 * Maps a DoctorCard's header and tooltip into observable text and View visibility values; bind
 * stores the card and must run before the visibility values hold anything.
 */
package app.consult.dashboard.viewmodel

import android.view.View
import com.priridex.droid.consult.dashboard.entity.DoctorCard
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CardHeaderViewModel : ViewModel() {

    var card: DoctorCard? = null

    val header: MutableLiveData<String> = MutableLiveData()
    val headerVisibility: MutableLiveData<Int> = MutableLiveData()
    val toolTipVisibility: MutableLiveData<Int> = MutableLiveData()

    fun bind(card: DoctorCard) {
        this.card = card

        // A blank header hides the row without clearing header; a tooltip is hidden only when null
        // or empty, so whitespace still shows it.
        if (card.header.isNullOrBlank()) {
            headerVisibility.value = View.GONE
        } else {
            header.value = card.header
            headerVisibility.value = View.VISIBLE
        }

        if (card.toolTip.isNullOrEmpty())
            toolTipVisibility.value = View.GONE
        else toolTipVisibility.value = View.VISIBLE
    }
}
