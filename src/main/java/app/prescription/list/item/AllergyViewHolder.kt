/*
 * Binds one allergy search result into the shared prescription-search row layout, showing either a
 * plain name or a highlighted match.
 */
package app.prescription.list.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.priridex.droid.R
import com.priridex.droid.prescription.model.AllergySearch

class AllergyViewHolder(
    itemView: View
) : PrescriptionViewHolder<AllergySearch>(itemView) {

    private val layoutTitle: TextView = itemView.findViewById(R.id.tv_search_item_title)
    private val layoutButton: Button = itemView.findViewById(R.id.btn_add)

    override fun bind(data: AllergySearch?) {
        // Custom-added entries show their plain name with no add button. All others, including
        // null data, show spannedHighlight (null when data is null) with the button visible.
        if (data?.isCustomAdded == true) {
            layoutTitle.text = data.name
            layoutButton.visibility = View.GONE
        } else {
            layoutTitle.text = data?.spannedHighlight
            layoutButton.visibility = View.VISIBLE
        }
    }

    constructor(parent: ViewGroup) : this(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_prescription_search, parent, false)
    )
}
