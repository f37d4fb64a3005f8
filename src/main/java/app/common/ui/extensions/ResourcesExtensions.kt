/*
 * Adds resource lookups done through ResourcesCompat, and a shortcut from a list row to its
 * resources.
 */
package app.common.ui.extensions

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * No theme is passed, so color attributes that depend on a theme are not resolved.
 */
fun Resources.getColorCompat(@ColorRes id: Int): Int = ResourcesCompat.getColor(this, id, null)

fun Resources.getDrawableCompat(@DrawableRes id: Int): Drawable? = ResourcesCompat.getDrawable(this, id, null)

/** The resources of the row's view. */
val RecyclerView.ViewHolder.itemResources: Resources
    get() = itemView.resources

/**
 * The property's getter already compiles to getItemResources, so this function needs another JVM
 * name to avoid a clash.
 */
@JvmName("itemResourcesOf")
fun RecyclerView.ViewHolder.getItemResources(): Resources = itemResources
