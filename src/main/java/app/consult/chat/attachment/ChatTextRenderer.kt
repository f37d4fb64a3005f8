/*
 * Sets chat text, and binds a link with a click callback on a given TextView from molecule, brand
 * and color id, scoped to a Lifecycle.
 */
package app.consult.chat.attachment

import android.widget.TextView
import androidx.lifecycle.Lifecycle

interface ChatTextRenderer {

    fun setText(text:CharSequence)
    fun bindLink(text:TextView,
                         molecule: String,
                         brand: String,
                         colorId: Int,
                         onClick: () -> Unit,
                         lifeCycle: Lifecycle)
}
