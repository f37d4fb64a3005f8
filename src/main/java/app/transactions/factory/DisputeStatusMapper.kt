/*
 * Turns a lead's dispute status string into the drawable, colour and text a row shows, and picks
 * the actor comment for settled disputes. The three status lookups share one path: an empty string
 * goes straight to a default, any other value goes through DisputeDetails.Status.fromValue to that
 * status's own resource, and an unmatched value is sent to the crash logger before the default is
 * used. Beyond the Resources it holds there is no state, so calls may come in any order.
 */
package app.transactions.factory

import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.common.ui.extensions.getColorCompat
import app.common.ui.extensions.getDrawableCompat
import app.util.CrashLogger as LogUtils
import app.resources3.ColorRes
import app.resources3.DrawableRes
import com.priridex.droid.transactions.data.entity.DisputeDetails
import com.priridex.droid.transactions.data.entity.Lead

class DisputeStatusMapper(private val res: Resources) {

    /**
     * The !! makes a drawable that resolves to null throw rather than be returned.
     */
    fun getStatusBackground(disputeDetailsStatus: String): Drawable {

        return if (disputeDetailsStatus.isNotEmpty()) {
            when (DisputeDetails.Status.fromValue(disputeDetailsStatus)) {
                DisputeDetails.Status.PENDING -> res.getDrawableCompat(
                    DisputeDetails.Status.PENDING.backgroundResId)!!
                DisputeDetails.Status.REFUNDED -> res.getDrawableCompat(
                    DisputeDetails.Status.REFUNDED.backgroundResId)!!
                DisputeDetails.Status.REJECTED -> res.getDrawableCompat(
                    DisputeDetails.Status.REJECTED.backgroundResId)!!
                else -> {
                    LogUtils.logException(Exception("Unknown lead dispute details status"))
                    res.getDrawableCompat(DrawableRes.bg_border_color_pale_grey)!!
                }
            }
        } else {
            res.getDrawableCompat(DrawableRes.bg_border_color_pale_grey)!!
        }
    }

    /**
     * Returns a resolved colour, not a resource id; steel covers both empty and unknown input.
     */
    fun getStatusColor(disputeDetailsStatus: String): Int {

        return if (disputeDetailsStatus.isNotEmpty()) {
            when (DisputeDetails.Status.fromValue(disputeDetailsStatus)) {
                DisputeDetails.Status.PENDING -> res.getColorCompat(
                    DisputeDetails.Status.PENDING.colorResId)
                DisputeDetails.Status.REFUNDED -> res.getColorCompat(
                    DisputeDetails.Status.REFUNDED.colorResId)
                DisputeDetails.Status.REJECTED -> res.getColorCompat(
                    DisputeDetails.Status.REJECTED.colorResId)
                else -> {
                    LogUtils.logException(Exception("Unknown lead dispute details status"))
                    res.getColorCompat(ColorRes.steel)
                }
            }
        } else {
            res.getColorCompat(ColorRes.steel)
        }
    }

    /**
     * Only a cancelled lead whose dispute ended REFUNDED or REJECTED gets a comment; a pending
     * dispute, any other lead status or a null disputeDetails gives an empty string.
     */
    fun getDisputeComment(lead: Lead): String {
        var disputeComment = ""

        if (Lead.Status.fromValue(lead.status) == Lead.Status.CANCELLED &&
            lead.disputeDetailsStatus.isNotEmpty()) {

            if (DisputeDetails.Status.fromValue(lead.disputeDetailsStatus) == DisputeDetails.Status.REFUNDED ||
                DisputeDetails.Status.fromValue(lead.disputeDetailsStatus) == DisputeDetails.Status.REJECTED) {
                disputeComment = lead.disputeDetails?.actorComment ?: ""
            }
        }

        return disputeComment
    }

    /**
     * There is no default text, so both empty and unknown input return an empty string; only the
     * unknown case is logged.
     */
    fun getStatusText(disputeDetailsStatus: String): String {

        var text = ""
        if (disputeDetailsStatus.isNotEmpty()) {
            text = when (DisputeDetails.Status.fromValue(disputeDetailsStatus)) {
                DisputeDetails.Status.PENDING -> res.getString(DisputeDetails.Status.PENDING.stringResId)
                DisputeDetails.Status.REFUNDED -> res.getString(DisputeDetails.Status.REFUNDED.stringResId)
                DisputeDetails.Status.REJECTED -> res.getString(DisputeDetails.Status.REJECTED.stringResId)
                else -> {
                    LogUtils.logException(Exception("Unknown lead dispute details status"))
                    ""
                }
            }
        }
        return text
    }

    /**
     * Takes null and skips the emptiness check, passing the value straight to fromValue.
     */
    fun isRefunded(status: String?): Boolean {
        return DisputeDetails.Status.fromValue(status) == DisputeDetails.Status.REFUNDED
    }
}
