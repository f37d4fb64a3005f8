/*
 * Shows a diagnostic test search result with its name. When the test has an excerpt, it also shows
 * the excerpt and the text_view_more control, which reports the row's adapter position.
 */
package app.prescription.list.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.priridex.droid.R
import com.priridex.droid.prescription.model.DiagnosticTest

class DiagnosticViewMoreHolder(itemView: View,
                               private val onViewMoreClickListener: (position: Int) -> Unit) :
        PrescriptionViewHolder<DiagnosticTest>(itemView) {

    private val layoutTitle: TextView = itemView.findViewById(R.id.tv_search_item_title)
    private val layoutDescription: TextView = itemView.findViewById(R.id.tv_search_item_description)
    private val layoutViewMore: TextView = itemView.findViewById(R.id.text_view_more)

    override fun bind(diagnosticTest: DiagnosticTest?) {
        layoutTitle.text = diagnosticTest?.testName
        val testExcerpt = diagnosticTest?.testExcerpt
        // The check is != true, so null data also takes the visible branch: title and description
        // become null while text_view_more stays shown. Only isExcerptEmpty == true hides both.
        if (diagnosticTest?.isExcerptEmpty != true) {
            layoutDescription.text = testExcerpt
            layoutDescription.visibility = View.VISIBLE
            layoutViewMore.visibility = View.VISIBLE
            // The click listener is replaced on every bind and reads adapterPosition at tap time.
            layoutViewMore.setOnClickListener {
                onViewMoreClickListener.invoke(adapterPosition)
            }
        } else {
            layoutViewMore.visibility = View.GONE
            layoutDescription.visibility = View.GONE
        }
    }

    constructor(parent: ViewGroup,
                onViewMoreClickListener: (position: Int) -> Unit
    ) : this(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_prescription_search, parent, false),
            onViewMoreClickListener)
}
