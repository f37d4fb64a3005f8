/*
 * Shows one timeline row with up to three note entries and an optional "more" line. bind fills the
 * three TaldaZaDetailHolder slots from a TaldaZaTimelineItem and remembers its position. Taps on
 * the note area or on the more layout both go to onClick, which passes that position and the
 * patient to the SoapDetailClickListener.
 */
package g.n.a.s.roles.timeline

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import com.priridex.droid.ray.entity.Patients

internal class PatientTaldaZaViewHolder(
    itemView: View,
    private var mPatient: Patients.Patient,
    private val onSoapDetailClickedListener: SoapDetailClickListener
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private var detailHolders: Array<TaldaZaDetailHolder> = arrayOf<TaldaZaDetailHolder>(
            TaldaZaDetailHolder(itemView.findViewById(R.id.layout_detail1)),
            TaldaZaDetailHolder(itemView.findViewById(R.id.layout_detail2)),
            TaldaZaDetailHolder(itemView.findViewById(R.id.layout_detail3))
    )

    var moreLayout: View = itemView.findViewById(R.id.layout_more)
    private var moreTextView:TextView = itemView.findViewById(R.id.text_view_more)

    /**
     * Set on each bind, so clicks report the item most recently bound to this holder; the patient,
     * by contrast, stays the one given at construction.
     */
    var selectedPosition : Int = 0

    init {
        itemView.findViewById<View>(R.id.soap_note_layout).setOnClickListener(this)
        moreLayout.isClickable = true
        moreLayout.setOnClickListener(this)
    }

    fun bind(item: TaldaZaTimelineItem, resources: Resources) {
        selectedPosition = item.position
        moreLayout.visibility = if (item.moreNotesCount > 0) {
            moreTextView.text = resources.getQuantityString(
                R.plurals.more_notes, item.moreNotesCount,
                item.moreNotesCount)
            View.VISIBLE
        } else {
            View.GONE
        }
        // There must be at most three entries, or detailHolders[3] throws. With two entries, slots
        // 0 and 1 are bound and shown and slot 2 is hidden.
        val entries = item.taldaZaEntries
        run {
            val stop = entries.size - 1
            var i = 0
            while (i <= stop) {
                val entry = entries[i]
                detailHolders[i].bind(entry.title, entry.details)
                detailHolders[i].itemView.visibility = View.VISIBLE
                i++
            }
        }
        var i = entries.size
        val stop = 2
        while (i <= stop) {
            detailHolders[i].itemView.visibility = View.GONE
            i++
        }
    }

    //click listener
    override fun onClick(v: View) {
        onSoapDetailClickedListener.onSoapDetailClicked(selectedPosition, mPatient)
    }
}
