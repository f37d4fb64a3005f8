/*
 * Holds one medicine row. bindDrug fills three text views with styled strings, and a tap on the
 * row passes the adapter position to the lambda given at construction.
 */
package g.n.a.o.m.holder

import android.text.SpannableString
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import com.priridex.droid.common.ui.TextViewPlus

class MedicineViewHolder(rootView: View,
                         private val listener: (Int) -> Unit
) : RecyclerView.ViewHolder(rootView), View.OnClickListener {

    init {
        // The whole row acts as the click target.
        itemView.setOnClickListener(this)
    }

    /**
     * Looks up each view by id on every bind.
     */
    fun bindDrug(drugName: SpannableString, manufacturer: SpannableString, composition: SpannableString) {
        with(itemView) {
            findViewById<TextViewPlus>(R.id.drug_name).text = drugName
            findViewById<TextViewPlus>(R.id.manufacturer_name).text = manufacturer
            findViewById<TextViewPlus>(R.id.composition_name).text = composition
        }
    }

    override fun onClick(v: View) {
        val position = adapterPosition
        // NO_POSITION shows up while an item is being removed or a layout is pending, so such taps
        // are dropped.
        if (position != RecyclerView.NO_POSITION) listener(position)
    }
}
