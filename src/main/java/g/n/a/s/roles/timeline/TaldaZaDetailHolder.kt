/*
 * Binds one note entry: a title plus up to three description lines, with a "more" marker when
 * there are further descriptions. bind first hides every line and the marker, then shows only what
 * the description count allows, so a reused view keeps nothing from an earlier entry.
 */
package g.n.a.s.roles.timeline

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.TextFormatter
import com.priridex.droid.R
import com.priridex.droid.ray.entity.TaldaZaDetails

internal class TaldaZaDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val taldaZaTitle: TextView = itemView.findViewById(R.id.soap_note_title)

    val detailLayout1: View = itemView.findViewById(R.id.detail_1)
    val detailLayout2: View = itemView.findViewById(R.id.detail_2)
    val detailLayout3: View = itemView.findViewById(R.id.detail_3)

    /**
     * Each detail layout holds its own text_view_top, which is looked up inside that layout rather
     * than in the whole item.
     */
    val detailText1: TextView = detailLayout1.findViewById(R.id.text_view_top)
    val detailText2: TextView = detailLayout2.findViewById(R.id.text_view_top)
    val detailText3: TextView = detailLayout3.findViewById(R.id.text_view_top)

    val moreText: TextView = itemView.findViewById(R.id.more_text)

    fun bind(title: String, details: TaldaZaDetails) {
        taldaZaTitle.text = TextFormatter.getStringResourceOrCapitalize(title, itemView.context)
        detailLayout1.visibility = View.GONE
        detailLayout2.visibility = View.GONE
        detailLayout3.visibility = View.GONE
        moreText.visibility = View.GONE
        val descriptions = details.descriptions.items
        val descriptionCount = descriptions.size
        if (descriptionCount >= 1) {
            detailText1.text = descriptions[0]
            detailLayout1.visibility = View.VISIBLE
        }
        if (descriptionCount >= 2) {
            detailText2.text = descriptions[1]
            detailLayout2.visibility = View.VISIBLE
        }
        // With five descriptions, the first three are shown and moreText appears. With exactly
        // three, moreText stays hidden. With none, only the title shows.
        if (descriptionCount >= 3) {
            detailText3.text = descriptions[2]
            detailLayout3.visibility = View.VISIBLE
            if (descriptionCount > 3) {
                moreText.visibility = View.VISIBLE
            }
        }
    }
}
