/*
 * Common base type that lets the split card adapter hold any card view holder.
 */
package app.chat.onboarding.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SplitCardViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
