/*
 * Feeds a paged list of Lead rows into a RecyclerView and appends one footer row while the load
 * state is anything but SUCCESS. Each row is bound through LeadViewHolder with a lead-status
 * colour, plus a dispute label, colour and background derived from the dispute status string. The
 * amount is struck through for refunded disputes. setLoadState keeps item count, view types and
 * change notifications in step, with the footer always at the index equal to the paged item count.
 * setCurrency stores the code that is written onto each lead just before it is bound.
 */
package com.priridex.droid.transactions.view.dashboard

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.common.databinding.FooterItemViewHolder
import com.priridex.droid.common.ui.TextViewPlus
import com.priridex.droid.transactions.data.entity.DisputeDetails
import com.priridex.droid.transactions.data.entity.Lead
import com.priridex.droid.transactions.data.entity.isRefunded
import app.transactions.injection2.LeadViewHolder
import app.resources3.ColorRes
import app.resources3.DrawableRes
import app.resources3.LayoutIds
import app.main.core.transactions.ViewIds
import app.util.CrashLogger as LogUtils
import app.util.NetworkState
import app.transactions.ui.getColor
import app.transactions.ui.getDrawable
import app.transactions.ui.getItemResources

/**
 * retryCallback goes to the footer holder. onItemClickCallback receives the item at the clicked
 * position, which can be null for a paging placeholder.
 */
class TransactionDashboardListAdapter(
    private val retryCallback: () -> Unit,
    private val onItemClickCallback: (Lead?) -> Unit
) : PagedListAdapter<Lead, RecyclerView.ViewHolder>(Lead.DIFF_CALLBACK) {

    /**
     * Null or SUCCESS means no footer; any other state shows one.
     */
    private var loadState: NetworkState? = null

    /**
     * Written onto every lead at bind time, so a currency change only shows as rows are rebound.
     */
    private var currency: String = "INR"

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            // Any payload triggers the same full rebind as bindLeadItem; an empty payload list
            // falls through to the two-argument overload.
            payloads.isNotEmpty() -> {
                getItem(position)?.let { lead ->
                    lead.currency = currency
                    (holder as LeadViewHolder).bindLead(
                        lead,
                        lead.getFormattedDate(
                            "dd-MM-yy"
                        ),
                        getLeadStatusColor(
                            getItemResources(holder),
                            lead.status
                        ),
                        getDisputeStatusText(
                            getItemResources(holder),
                            lead.disputeDetailsStatus
                        ),
                        getDisputeColor(
                            getItemResources(holder),
                            lead.disputeDetailsStatus
                        ),
                        getBackgroundDrawable(
                            getItemResources(holder),
                            lead.disputeDetailsStatus
                        )
                    )
                    holder.itemView.findViewById<TextViewPlus>(
                        ViewIds.rt_lead_amount
                    ).paintFlags = getPaintFlags(
                        lead.disputeDetailsStatus
                    )
                } ?: LogUtils.logException(IllegalArgumentException("Item was null!"))
            }
            else -> onBindViewHolder(holder, position)
        }
    }

    /**
     * The result is assigned, not or-ed, so it replaces every paint flag on the amount view.
     * Refunded rows get strike-through alone, and all others get anti-aliasing alone.
     */
    private fun getPaintFlags(status: String): Int {
        return if (
            DisputeDetails.Status.fromValue(status).isRefunded()
        ) {
            Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            Paint.ANTI_ALIAS_FLAG
        }
    }

    private fun bindLeadItem(holder: LeadViewHolder, position: Int) {
        // A null item, such as a placeholder, is logged rather than bound, and the holder keeps
        // showing whatever it last displayed.
        getItem(position)?.let { lead ->
            lead.currency = currency
            holder.bindLead(
                lead,
                lead.getFormattedDate(
                    "dd-MM-yy"
                ),
                getLeadStatusColor(
                    getItemResources(holder),
                    lead.status
                ),
                getDisputeStatusText(
                    getItemResources(holder),
                    lead.disputeDetailsStatus
                ),
                getDisputeColor(
                    getItemResources(holder),
                    lead.disputeDetailsStatus
                ),
                getBackgroundDrawable(
                    getItemResources(holder),
                    lead.disputeDetailsStatus
                )
            )
            holder.itemView.findViewById<TextViewPlus>(
                ViewIds.rt_lead_amount
            ).paintFlags = getPaintFlags(
                lead.disputeDetailsStatus
            )
        } ?: LogUtils.logException(IllegalArgumentException("Item was null!"))
    }

    /**
     * An empty status means no dispute and uses the pale grey border. An unrecognised non-empty
     * status is logged and falls back to that same border. The !! requires every drawable lookup
     * to return non-null.
     */
    private fun getBackgroundDrawable(resources: Resources, disputeDetailsStatus: String): Drawable {
        return if (disputeDetailsStatus.isEmpty()) {
            (getDrawable(resources, DrawableRes.bg_border_color_pale_grey))!!
        } else {
            when (DisputeDetails.Status.fromValue(disputeDetailsStatus)) {
                DisputeDetails.Status.PENDING -> {
                    (getDrawable(resources, DisputeDetails.Status.PENDING.backgroundResId))!!
                }
                DisputeDetails.Status.REFUNDED -> {
                    (getDrawable(resources, DisputeDetails.Status.REFUNDED.backgroundResId))!!
                }
                DisputeDetails.Status.REJECTED -> {
                    (getDrawable(resources, DisputeDetails.Status.REJECTED.backgroundResId))!!
                }
                else -> {
                    LogUtils.logException(Exception("Unknown lead dispute details status"))
                    (getDrawable(resources, DrawableRes.bg_border_color_pale_grey))!!
                }
            }
        }
    }

    /**
     * Footer holders bind the current loadState; any other holder type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LeadViewHolder -> bindLeadItem(holder, position)
            is FooterItemViewHolder -> holder.bindTo(loadState)
        }
    }

    /**
     * View types are layout ids, matching what getItemViewType returns; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LayoutIds.list_item_progress_footer_data_binding -> FooterItemViewHolder.create(
                parent,
                retryCallback
            )
            LayoutIds.list_item_transaction_lead -> {
                LeadViewHolder.create(
                    parent
                ) { position ->
                    onItemClickCallback.invoke(
                        getItem(position)
                    )
                }
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * Follows the same branching as getBackgroundDrawable, with steel as the colour when there is
     * no dispute or the status is unknown.
     */
    private fun getDisputeColor(resources: Resources, disputeDetailsStatus: String): Int {
        return if (disputeDetailsStatus.isEmpty()) {
            getColor(resources, ColorRes.steel)
        } else {
            when (DisputeDetails.Status.fromValue(disputeDetailsStatus)) {
                DisputeDetails.Status.PENDING -> {
                    getColor(resources, DisputeDetails.Status.PENDING.colorResId)
                }
                DisputeDetails.Status.REFUNDED -> {
                    getColor(resources, DisputeDetails.Status.REFUNDED.colorResId)
                }
                DisputeDetails.Status.REJECTED -> {
                    getColor(resources, DisputeDetails.Status.REJECTED.colorResId)
                }
                else -> {
                    LogUtils.logException(Exception("Unknown lead dispute details status"))
                    getColor(resources, ColorRes.steel)
                }
            }
        }
    }

    /**
     * Returns an empty string both when there is no dispute and when the status is unknown; only
     * the unknown case is logged.
     */
    private fun getDisputeStatusText(resources: Resources, disputeDetailsStatus: String): String {
        return if (disputeDetailsStatus.isEmpty()) {
            ""
        } else {
            when (DisputeDetails.Status.fromValue(disputeDetailsStatus)) {
                DisputeDetails.Status.PENDING -> {
                    resources.getString(DisputeDetails.Status.PENDING.stringResId)
                }
                DisputeDetails.Status.REFUNDED -> {
                    resources.getString(DisputeDetails.Status.REFUNDED.stringResId)
                }
                DisputeDetails.Status.REJECTED -> {
                    resources.getString(DisputeDetails.Status.REJECTED.stringResId)
                }
                else -> {
                    LogUtils.logException(Exception("Unknown lead dispute details status"))
                    ""
                }
            }
        }
    }

    /**
     * A null status and an unrecognised status both map to the positive colour; only MISSED and
     * CANCELLED map to other colours.
     */
    private fun getLeadStatusColor(resources: Resources, status: String?): Int {
        return status?.let {
            when (Lead.Status.fromValue(status)) {
                Lead.Status.MISSED -> {
                    getColor(
                        resources,
                        ColorRes.colorTextNegative
                    )
                }

                Lead.Status.CANCELLED -> {
                    getColor(
                        resources,
                        ColorRes.colorTextSecondary
                    )
                }

                Lead.Status.CONFIRMED, Lead.Status.ANSWERED, Lead.Status.REQUESTED -> {
                    getColor(
                        resources,
                        ColorRes.colorTextPositive
                    )
                }
                else -> {
                    LogUtils.logException(Exception("Unknown lead status"))
                    getColor(
                        resources,
                        ColorRes.colorTextPositive
                    )
                }
            }
        } ?: getColor(
            resources,
            ColorRes.colorTextPositive
        )
    }

    /**
     * For example, null gives false, SUCCESS gives false, and any other state gives true.
     */
    private fun hasFooter(): Boolean {
        loadState?.let {
            return it != NetworkState.SUCCESS
        }
        return false
    }

    // One extra row for the loading/error footer
    override fun getItemCount(): Int {
        // For example, 20 loaded leads plus a non-SUCCESS state gives 21, with the footer at
        // position 20.
        return super.getItemCount() + (if (hasFooter()) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position becomes the footer; every other position, placeholders included,
        // is a lead row.
        return if (hasFooter() && position == itemCount - 1) {
            LayoutIds.list_item_progress_footer_data_binding
        } else {
            LayoutIds.list_item_transaction_lead
        }
    }

    fun setLoadState(newLoadState: NetworkState?) {
        val previousState = loadState
        // Footer presence is read before and after the swap so the matching notification can be
        // chosen.
        val hadFooter = hasFooter()
        loadState = newLoadState
        val hasFooter = hasFooter()

        when {
            // The footer index is super.getItemCount(). With 20 leads, moving from null to a
            // non-SUCCESS state inserts at 20, and moving back to SUCCESS removes at 20.
            hadFooter != hasFooter ->
                if (hadFooter) notifyItemRemoved(super.getItemCount())
                else notifyItemInserted(super.getItemCount())
            // Both states show a footer but differ, for example when a loading state changes to an
            // error. The footer at itemCount - 1, which is 20 in the example, is then rebound in
            // place.
            hasFooter && previousState != loadState -> notifyItemChanged(itemCount - 1)
        }
    }

    fun setCurrency(currency: String?) {
        // Null falls back to INR.
        this.currency = currency ?: "INR"
    }
}
