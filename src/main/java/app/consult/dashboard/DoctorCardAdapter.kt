/*
 * Shows a list of dashboard cards, picking each row's layout from the card's type string and
 * binding either a metric card or a points card. Each bind builds a fresh view model from the card
 * and passes the two click callbacks down to the holder; cards enter only through setData.
 */
package app.consult.dashboard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.LayoutIds
import app.consult.dashboard.viewmodel.CardHeaderViewModel
import app.consult.dashboard.viewmodel.DoctorCardViewModel
import com.priridex.droid.consult.dashboard.entity.DoctorCard
import com.priridex.droid.consult.dashboard.entity.Tooltip

class DoctorCardAdapter(private val onInfoClick: (tooltip: ArrayList<Tooltip>?, headerTitle:String?) -> Unit,
                        private val onFooterClick: (deeplink: String?, host:String?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val cards = ArrayList<DoctorCard>()

    override fun getItemCount() = cards.size

    /**
     * "metric_card" and "delta_metric_card" map to the metric layout and "points_card" to the
     * points layout; any other type falls back to the base view type, for which onCreateViewHolder
     * throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (cards[position].type) {
            "metric_card", "delta_metric_card"
            -> LayoutIds.layout_metric_card
            "points_card"
            -> LayoutIds.layout_metric_points
            else -> super.getItemViewType(position)
        }
    }


    /**
     * Dispatches on the holder's class, not the view type, so each layout chosen in
     * getItemViewType must create the matching holder in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MetricCardViewHolder
            -> holder.bind(DoctorCardViewModel().apply { bind(cards[position]) }, onInfoClick, onFooterClick)
            is PointsCardViewHolder
            -> holder.bind(CardHeaderViewModel().apply { bind(cards[position]) }, onInfoClick, cards[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LayoutIds.layout_metric_card -> MetricCardViewHolder.create(parent, viewType)
            LayoutIds.layout_metric_points -> PointsCardViewHolder.create(parent, viewType)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * Appends to the cards already held rather than replacing them; a null list adds nothing.
     */
    fun setData(cardsData: ArrayList<DoctorCard>?) {
        cards.addAll(cardsData ?: arrayListOf())
    }
}
