/*
 * Shows one chosen diagnostic test as a removable row with a name and optional instructions. Taps
 * on the remove icon are reported by adapter position.
 */
package app.prescription.list.item

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.priridex.droid.R
import com.priridex.droid.prescription.model.DiagnosticTest

class DiagnosticTestViewHolder(
    itemView: View,
    resources: Resources,
    private val onCrossClickListener: (position: Int) -> Unit
) : PrescriptionViewHolder<DiagnosticTest>(itemView) {

    private val title: TextView = itemView.findViewById(R.id.tv_name)
    private val instructions: TextView = itemView.findViewById(R.id.tv_body)

    init {
        // This listener is set once per holder and reads adapterPosition when tapped, so it
        // follows the row after moves. A removed row reports RecyclerView.NO_POSITION, which is
        // -1.
        itemView.findViewById<ImageView>(R.id.img_remove).setOnClickListener {
            onCrossClickListener.invoke(adapterPosition)
        }
    }

    override fun bind(data: DiagnosticTest?) {
        // Null data clears a recycled row.
        title.text = null
        instructions.visibility = View.GONE
        data?.let {
            title.text = data.testName
            instructions.text = data.instructions
            // Instructions show only when non-empty, so null or an empty string leaves them
            // hidden.
            if (data.instructions.isNullOrEmpty()) instructions.visibility = View.GONE
            else instructions.visibility = View.VISIBLE
        }
    }

    constructor(
        parent: ViewGroup, resources: Resources,
        onCrossClick: (position: Int) -> Unit
    ) : this(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_prescription, parent, false),
        resources, onCrossClick
    )
}
