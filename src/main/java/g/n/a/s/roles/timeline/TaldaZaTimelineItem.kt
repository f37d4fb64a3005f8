package g.n.a.s.roles.timeline

import com.priridex.droid.ray.contacts.PatientTimelineFragment
import com.priridex.droid.ray.entity.TaldaZaDetails

internal class TaldaZaTimelineItem(noteId: Long, var position: Int) :
    PatientTimelineFragment.TimelineItem(noteId) {

    var moreNotesCount: Int = 0
    /**
     * PatientTaldaZaViewHolder has three detail holders, so at most three entries can be bound.
     */
    var taldaZaEntries: MutableList<TaldaZaEntry> = ArrayList(3)

    fun addEntry(details: TaldaZaDetails, title: String) {
        taldaZaEntries.add(TaldaZaEntry(details, title))
    }

    class TaldaZaEntry(var details: TaldaZaDetails, var title: String)

}
