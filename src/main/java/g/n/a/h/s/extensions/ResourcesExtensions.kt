/*
 * Theme-less ResourcesCompat lookups. Resources members with the same names shadow these unless
 * they are imported under an alias.
 */
package g.n.a.h.s.extensions

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

fun Resources.getColor(id: Int) = ResourcesCompat.getColor(this, id, null)

fun Resources.getDrawable(id: Int) = ResourcesCompat.getDrawable(this, id, null)
