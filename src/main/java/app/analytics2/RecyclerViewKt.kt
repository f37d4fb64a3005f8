/*
 * Returns the attached adapter's item count, or 0 when no adapter is set.
 */
package app.analytics2

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.getAdapterItemCount(): Int {
    return if (adapter == null) 0 else adapter?.getItemCount() ?: 0
}
