/*
 * RecyclerView helpers: a vertical divider with optional side insets, plus inflater and resource
 * shortcuts.
 */
package g.n.a.h.s.extensions

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import g.n.a.h.s.extensions.getDrawable as getDrawableCompat

fun RecyclerView.addDivider(insetRes: Int = -1) {
    val decorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    // The alias is needed because the member Resources.getDrawable would otherwise win over this
    // extension.
    var drawable: Drawable? = resources.getDrawableCompat(R.drawable.divider_color_light)
    // If the drawable cannot be loaded, no divider is added.
    if (drawable != null) {
        // -1 means no inset. Otherwise the dimension is turned into pixels and applied on the left
        // and right.
        if (insetRes != -1) {
            val inset = resources.getDimensionPixelSize(insetRes)
            drawable = InsetDrawable(drawable, inset, 0, inset, 0)
        }
        decorator.setDrawable(drawable)
        addItemDecoration(decorator)
    }
}

fun ViewGroup.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

fun RecyclerView.ViewHolder.getItemResources(): Resources = itemView.resources
