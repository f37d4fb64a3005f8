package app.transactions.ui

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

/** The colour [id] of the app's theme-less resources. */
fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)

/** The drawable [id], or null when it can't be loaded. */
fun getDrawable(resources: Resources, id: Int): Drawable? = ResourcesCompat.getDrawable(resources, id, null)

/** The resources of the row [holder] shows. */
fun getItemResources(holder: RecyclerView.ViewHolder): Resources = holder.itemView.resources
