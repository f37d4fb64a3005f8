/*
 * Feeds a RecyclerView with split cards, using layout resource ids as view types so each card type
 * gets its own view holder. Cards arrive through appendCards, which keeps only types in the known
 * type list and then redraws the whole list.
 */
package app.chat.onboarding.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.LayoutIds
import com.priridex.droid.consult.dashboard.entity.EvbeNorCard
import com.priridex.droid.consult.evbenor.data.model.SplitCardResponse

class SplitCardAdapter(
    private val splitCardList: ArrayList<SplitCardResponse>,
    private val onItemClickListener: SplitCardClickListener
): RecyclerView.Adapter<SplitCardViewHolder<*>>() {
    fun appendCards(cards: List<SplitCardResponse>) {
        this.splitCardList.addAll(cards.filter {
            EvbeNorCard.Companion.CardTypes.typeList().contains(it.cardType)
        })
        // Refreshes every row rather than only the appended range.
        this.notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return splitCardList.size
    }

    /**
     * Bold, progress and flat cards map to their layout ids. Any other type yields 0, which
     * onCreateViewHolder rejects with an exception.
     */
    override fun getItemViewType(position: Int): Int {
        val type = splitCardList[position].cardType
        return when {
            type == EvbeNorCard.Companion.CardTypes.BOLD_CARD.type -> LayoutIds.item_enable_prime_online
            type == EvbeNorCard.Companion.CardTypes.PROGRESS_CARD.type -> LayoutIds.item_finish_setting_up
            type == EvbeNorCard.Companion.CardTypes.FLAT_CARD.type -> LayoutIds.item_prime_go_to_settings
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: SplitCardViewHolder<*>, position: Int) {
        val item = splitCardList[position]
        // SplitCardViewHolder declares no bind, so the holder's concrete class decides which bind
        // runs.
        when(holder) {
            is EnablePrimeOnlineViewHolder -> holder.bind(item)
            is ProgressCardViewHolder -> holder.bind(item)
            is FlatCardViewHolder -> holder.bind(item)
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SplitCardViewHolder<*> {
        return when(viewType) {
            LayoutIds.item_enable_prime_online -> {
                 EnablePrimeOnlineViewHolder.create(parent, onItemClickListener)
            }
            LayoutIds.item_finish_setting_up -> {
                ProgressCardViewHolder.create(parent, onItemClickListener)
            }
            LayoutIds.item_prime_go_to_settings -> {
                FlatCardViewHolder.create(parent, onItemClickListener)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}
