/*
 * Binds one provisional diagnosis search result into the list_item_pd_search row, showing either
 * the plain name or the highlighted match.
 */
package app.prescription.list.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.priridex.droid.R
import com.priridex.droid.prescription.model.ProvisionalDiagnosisSearch

class ProvisionalDiagnosisSearchViewHolder(
    itemView: View
) : PrescriptionViewHolder<ProvisionalDiagnosisSearch>(itemView) {

    private val layoutTitle: TextView = itemView.findViewById(R.id.tv_search_item_title)
    private val layoutDescription: TextView = itemView.findViewById(R.id.tv_search_item_description)
    private val layoutButton: Button = itemView.findViewById(R.id.btn_add)

    override fun bind(data: ProvisionalDiagnosisSearch?) {
        // The description view is hidden on every bind, so this row never shows one.
        layoutDescription.visibility = View.GONE
        // Custom-added entries show their name without the add button. All others, null included,
        // show highlightedString with the button visible.
        if (data?.isCustomAdded == true) {
            layoutTitle.text = data.name
            layoutButton.visibility = View.GONE
        } else {
            layoutTitle.text = data?.highlightedString
            layoutButton.visibility = View.VISIBLE
        }
    }

    constructor(parent: ViewGroup) : this(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_pd_search, parent, false)
    )
}
