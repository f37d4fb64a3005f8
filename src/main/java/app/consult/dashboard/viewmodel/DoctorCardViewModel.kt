/*
 * Maps a DoctorCard onto observable fields for a card with a header, a tooltip and up to two
 * metrics, each with a delta arrow or a plain footer. bind is the single entry point: it stores
 * the card, fills the header fields, then the first and second entries of dataList, and finally
 * folds the second metric into isMetricEmpty. Fields are written only in the branches that apply,
 * so values from an earlier bind remain wherever a later card skips them.
 */
package app.consult.dashboard.viewmodel

import android.view.View
import com.priridex.droid.consult.dashboard.entity.DoctorCard
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ui.DrawableRes

class DoctorCardViewModel : ViewModel() {

    var card: DoctorCard? = null

    val header: MutableLiveData<String> = MutableLiveData()
    val headerVisibility: MutableLiveData<Int> = MutableLiveData()
    val toolTipVisibility: MutableLiveData<Int> = MutableLiveData()

    val footer: MutableLiveData<String> = MutableLiveData()

    val dataOneHeader: MutableLiveData<String> = MutableLiveData()
    val dataOneContent: MutableLiveData<String> = MutableLiveData()

    val dataOneFooter: MutableLiveData<String> = MutableLiveData()
    val dataOneAltFooter: MutableLiveData<String> = MutableLiveData()

    val dataTwoHeader: MutableLiveData<String> = MutableLiveData()
    val dataTwoContent: MutableLiveData<String> = MutableLiveData()

    val dataTwoFooter: MutableLiveData<String> = MutableLiveData()
    val dataTwoAltFooter: MutableLiveData<String> = MutableLiveData()

    val dataOneVisibility: MutableLiveData<Int> = MutableLiveData()
    val dataTwoVisibility: MutableLiveData<Int> = MutableLiveData()

    val deltaOneIcon: MutableLiveData<Int> = MutableLiveData()
    val deltaOneVisible: MutableLiveData<Boolean> = MutableLiveData()

    val deltaTwoIcon: MutableLiveData<Int> = MutableLiveData()
    val deltaTwoVisible: MutableLiveData<Boolean> = MutableLiveData()

    val isMetricEmpty: MutableLiveData<Boolean> = MutableLiveData()

    fun bind(card: DoctorCard) {
        this.card = card

        if (card.header.isNullOrBlank())
            headerVisibility.value = View.GONE
        else {
            header.value = card.header
            // footer is set only with a non-blank header, so a card without a header keeps any
            // earlier footer.
            footer.value = card.footer
            headerVisibility.value = View.VISIBLE
        }

        if (card.toolTip.isNullOrEmpty())
            toolTipVisibility.value = View.GONE
        else toolTipVisibility.value = View.VISIBLE

        // Reset before the size check so that a card with an empty dataList hides the first metric
        // row.
        dataOneVisibility.value = View.GONE

        if (card.dataList.size > 0) {
            dataOneHeader.value = card.dataList[0].header
            dataOneContent.value = card.dataList[0].content

            // Content "0", null or blank counts as empty; the second metric can later turn this to
            // false.
            isMetricEmpty.value = dataOneContent.value == "0" || dataOneContent.value.isNullOrBlank()

            // Row visibility follows the alt footer: GONE whenever a delta type exists, and
            // VISIBLE only for a non-blank footer without one. For example, deltaType null with
            // footer "x" gives VISIBLE.
            dataOneVisibility.value = when {
                !card.dataList[0].deltaType.isNullOrBlank() -> View.GONE
                !card.dataList[0].footer.isNullOrBlank() -> View.VISIBLE
                else -> View.GONE
            }

            // With a delta type, the footer goes to dataOneFooter beside the arrow; without one,
            // it goes to dataOneAltFooter instead.
            if (!card.dataList[0].deltaType.isNullOrBlank()) {
                dataOneFooter.value = card.dataList[0].footer

                // Only DOWN and UP show an arrow; any other value hides it and leaves deltaOneIcon
                // as it was.
                when (card.dataList[0].deltaType ?: "NONE") {
                    "DOWN" -> {
                        deltaOneIcon.value = DrawableRes.vc_down_mark
                        deltaOneVisible.value = true
                    }
                    "UP" -> {
                        deltaOneIcon.value = DrawableRes.vc_up_mark
                        deltaOneVisible.value = true
                    }
                    else -> deltaOneVisible.value = false
                }
            } else dataOneAltFooter.value = card.dataList[0].footer
        }

        // The second row follows the same rules as the first, applied to dataList[1].
        dataTwoVisibility.value = View.GONE

        if (card.dataList.size > 1) {
            dataTwoHeader.value = card.dataList[1].header
            dataTwoContent.value = card.dataList[1].content

            dataTwoVisibility.value = when {
                !card.dataList[1].deltaType.isNullOrBlank() -> View.GONE
                !card.dataList[1].footer.isNullOrBlank() -> View.VISIBLE
                else -> View.GONE
            }

            if (!card.dataList[1].deltaType.isNullOrBlank()) {
                dataTwoFooter.value = card.dataList[1].footer

                when (card.dataList[1].deltaType ?: "NONE") {
                    "DOWN" -> {
                        deltaTwoIcon.value = DrawableRes.vc_down_mark
                        deltaTwoVisible.value = true
                    }
                    "UP" -> {
                        deltaTwoIcon.value = DrawableRes.vc_up_mark
                        deltaTwoVisible.value = true
                    }
                    else -> deltaTwoVisible.value = false
                }
            } else dataTwoAltFooter.value = card.dataList[1].footer

            // True only when both metrics are empty. First "0" with second blank gives true; first
            // "0" with second "12" gives false. The !! holds because size > 1 means the first
            // block already set the value.
            isMetricEmpty.value = !(
                dataTwoContent.value != "0" && !dataTwoContent.value.isNullOrBlank()
                ) &&
                isMetricEmpty.value!!
        }
    }
}
