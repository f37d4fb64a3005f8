/*
 * Shows drug search results in a RecyclerView, highlighting the query inside each drug's name,
 * manufacturer and composition, followed by a progress or retry footer row while more pages may
 * follow. The caller passes in pages through updateResults, the last-page flag through setLastPage
 * and the loading state through setFooterState. getItemCount and getItemViewType derive the footer
 * row from the query, the last-page flag and the list size. Binding that footer row calls back
 * into the listener.
 */
package com.priridex.droid.medicine.view.search

import android.content.res.Resources
import android.text.SpannableString
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import g.n.a.h.s.extensions.getItemResources
import app.util.NetworkState
import app.util.SpannableTextHolder
import com.priridex.droid.R
import app.ui.layouts.DrugDetailsBinding
import g.n.a.o.m.holder.MedicineListener
import g.n.a.o.m.holder.MedicineViewHolder
import com.priridex.droid.common.databinding.FooterItemViewHolder
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.common.utils.Status
import com.priridex.droid.medicine.repository.DrugInfo
import java.util.Locale
import java.util.regex.Pattern

class MedicineResultAdapter(
    private val spannableStringUtils: SpannableTextHolder,
    private val locale: Locale,
    private val listener: MedicineListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the adapter's own copy of the rows. Every index at or past its size is the footer.
     */
    private var drugs: List<DrugInfo> = ArrayList()
    private var query: String = ""
    private var isLastPage: Boolean = false
    private var footerState = NetworkState(Status.SUCCESS)

    private fun highlightMatch(
        inputText: String,
        query: String,
        resources: Resources
    ): SpannableString {
        // LITERAL makes characters such as dots or brackets in the query match as typed. Both
        // sides are also lowercased with the same locale.
        val pattern = Pattern.compile(
            query.lowercase(locale),
            Pattern.CASE_INSENSITIVE or Pattern.LITERAL or Pattern.DOTALL
        )
        val matcher = pattern.matcher(inputText.lowercase(locale))
        // Only the first match is styled. For example, query "para" in "Paracetamol" styles
        // characters 0 to 4. An empty query matches at 0 with an empty range.
        if (matcher.find()) {
            spannableStringUtils.setStyledText(
                null, inputText,
                matcher.start(), matcher.end(),
                ResourcesCompat.getColor(resources, R.color.colorTextPrimary, null)
            )
        } else {
            // -1 keeps the default colour, nothing is highlighted
            spannableStringUtils.setStyledText(
                null, inputText,
                0, 0,
                -1
            )
        }
        // The holder is shared across every call, so its spannable must be read straight after
        // setStyledText, before the next field overwrites it.
        return spannableStringUtils.getSpannable()
    }

    /**
     * With 20 drugs, a non-blank query and isLastPage false, the count is 21, with the footer at
     * position 20. An empty result list never gets a footer.
     */
    override fun getItemCount() = when {
        query.isBlank() || isLastPage -> drugs.size
        else ->if (drugs.isEmpty()) 0 else drugs.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position >= drugs.size   -> R.layout.list_item_progress_footer_data_binding
            else                    -> R.layout.list_item_medicine_result
        }
    }

    fun updateResults(drugInfoList: List<DrugInfo>?, searchQuery: String, fromPosition: Int) {
        drugInfoList?.let {
            val oldSize = drugs.size
            // A copy: the view model appends a page to the very list it passed before, so
            // oldSize must come from the rows shown until now.
            drugs = drugInfoList.toList()
            query = searchQuery

            if (fromPosition == 0) {
                notifyDataSetChanged()
            } else {
                // Appends only the new tail. For example, going from 20 to 40 rows inserts 20
                // items starting at position 20.
                notifyItemRangeInserted(oldSize, drugInfoList.size - oldSize)
            }
        }
    }

    /**
     * Sends no notification, so the footer only appears or disappears at the next notify or layout
     * pass.
     */
    fun setLastPage(newLastPage: Boolean?) {
        newLastPage?.let {
            isLastPage = it
        }
    }

    fun setFooterState(newFooterState: NetworkState?) {
        newFooterState?.let {
            footerState = it
            // The count differs from the row count only while a footer exists. That footer is
            // always the last position, so only it is redrawn.
            if (itemCount != drugs.size) {
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MedicineViewHolder -> holder.bindDrug(
                drugName = highlightMatch(
                        inputText = drugs[position].drugName,
                        query = query,
                        resources = holder.getItemResources()
                    ),
                manufacturer = highlightMatch(
                        inputText = drugs[position].drugDetail.manufacturerName,
                        query = query,
                        resources = holder.getItemResources()
                    ),
                composition = highlightMatch(
                        inputText = drugs[position].drugDetail.compositionName,
                        query = query,
                        resources = holder.getItemResources()
                    )
            )
            is FooterItemViewHolder -> holder.bindTo(footerState)
        }
        // The footer is bound each time it scrolls into view, so this callback runs again on every
        // such bind.
        if (position == drugs.size) {
            listener.onFilterClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are the layout ids returned by getItemViewType, and an unknown type throws.
        return when (viewType) {
            R.layout.list_item_progress_footer_data_binding -> {
                // The footer's retry button is wired to the listener's onRetryClick.
                FooterItemViewHolder.create(
                    parent = parent,
                    retryClickListener = listener::onRetryClick
                )
            }
            R.layout.list_item_medicine_result -> {
                MedicineViewHolder(
                    parent.inflateDataBindingLayout<DrugDetailsBinding>(
                        R.layout.list_item_medicine_result
                    ).root, listener::onMedicineClick)
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }
}
