/*
 * Shows one chosen provisional diagnosis as a removable row, using the same list_item_prescription
 * layout as DiagnosticTestViewHolder but showing only the name.
 */
package app.prescription.list.item

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.priridex.droid.R
import com.priridex.droid.prescription.model.ProvisionalDiagnosis

class ProvisionalDiagnosisViewHolder(
    itemView: View,
    resources: Resources,
    private val onCrossClickListener: (position: Int) -> Unit
) : PrescriptionViewHolder<ProvisionalDiagnosis>(itemView) {

    private val title: TextView = itemView.findViewById(R.id.tv_name)

    init {
        // This listener is set once per holder and reports adapterPosition at tap time, which is
        // RecyclerView.NO_POSITION (-1) if the row has been removed.
        itemView.findViewById<ImageView>(R.id.img_remove).setOnClickListener {
            onCrossClickListener.invoke(adapterPosition)
        }
    }

    override fun bind(provisionalDiagnosis: ProvisionalDiagnosis?) {
        title.text = null
        provisionalDiagnosis?.let {
            title.text = provisionalDiagnosis.diagnosisName
        }
        // tv_body is looked up on every bind rather than stored, and is hidden each time so a
        // recycled row never shows body text.
        itemView.findViewById<TextView>(R.id.tv_body).visibility = View.GONE
    }

    constructor(
        parent: ViewGroup, resources: Resources,
        onCrossClick: (position: Int) -> Unit
    ) : this(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_prescription, parent, false),
        resources, onCrossClick
    )
}
