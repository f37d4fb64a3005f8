/*
 * Binds one drug search result into a row of three text views: a title, a composition line and a
 * manufacturer line. Lines with nothing to show are hidden. The secondary constructor inflates the
 * row from the parent's context.
 */
package app.prescription.list.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources2.AppLayouts
import app.resources2.StringIds
import app.resources2.ViewIds
import com.priridex.droid.prescription.model.DrugInfo

class DrugSearchViewHolder(itemView: View): PrescriptionViewHolder<DrugInfo>(itemView) {
    val titleView: TextView = itemView.findViewById(ViewIds.tv_search_item_title)
    val drugCompositionTv: TextView = itemView.findViewById(ViewIds.tv_search_item_description)
    val secondaryView: TextView = itemView.findViewById(ViewIds.tv_search_item_description_two)

    constructor(parent: ViewGroup) :
            this(LayoutInflater.from(parent.context)
                    .inflate(AppLayouts.list_item_prescription_search, parent, false))

    override fun bind(info: DrugInfo?) {
        titleView.text = info?.displayText
        drugCompositionTv.text = info?.drugDetails?.compositionName
        // Setting a null text on a TextView leaves it empty, so a missing result or composition
        // hides this line.
        drugCompositionTv.visibility = if (drugCompositionTv.text.isEmpty()) {View.GONE} else {View.VISIBLE}
        secondaryView.text = itemView.resources.getString(StringIds.by_manufacturer, info?.drugDetails?.manufacturerName)
        // This checks the raw name, not the formatted sentence. The template words are always
        // present, so the sentence itself is never empty.
        secondaryView.visibility = if (info?.drugDetails?.manufacturerName.isNullOrEmpty()) {View.GONE} else {View.VISIBLE}
    }
}
