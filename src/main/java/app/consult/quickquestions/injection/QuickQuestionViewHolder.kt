/*
 * Shows a QuickQuestion as the text of a CheckedTextView row, mapping highlight to the checked
 * mark and selection to the enabled state.
 */
package app.consult.quickquestions.injection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.priridex.droid.R
import app.ui.pager.BaseItemViewHolder
import com.priridex.droid.consult.data.entity.QuickQuestion

class QuickQuestionViewHolder : BaseItemViewHolder<QuickQuestion>  {
    constructor(itemView : View) : super(itemView)

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the view is
     * not added to it here.
     */
    constructor(parent : ViewGroup) : this(LayoutInflater.from(parent.context).
            inflate(R.layout.list_item_quick_question, parent, false))

    /**
     * These casts, and the one in bind, assume the row layout's root is a CheckedTextView; any
     * other root throws ClassCastException.
     */
    override fun setHighlighted(highlighted : Boolean) {
        (itemView as CheckedTextView).isChecked = highlighted
    }

    override fun setActivated(activated : Boolean) {

    }

    override fun setSelected(selected : Boolean) {
        itemView.isEnabled = selected
    }

    override fun bind(item : QuickQuestion) {
        (itemView as CheckedTextView).text = item.toString()
    }
}
