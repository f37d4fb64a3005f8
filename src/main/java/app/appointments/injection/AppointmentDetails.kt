/*
 * Holds the display-ready fields for one appointment and derives the texts and flags a detail
 * screen shows. Fee, settlement and settled-state values come from the optional transaction order,
 * and the check-in message comes from the last activity log entry combined with the prepaid type
 * and current status. Alias properties at the end re-expose fields and derived values under
 * binding names, and the derived ones are recomputed on every read.
 */
package app.appointments.injection

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.priridex.droid.transactions.data.entity.ActionDetail
import com.priridex.droid.transactions.data.entity.ActivityLog
import java.util.Locale

/**
 * appointmentStatusColor and both drawables have no defaults, so every construction must supply
 * them.
 */
data class AppointmentDetails(
    val clientName: String = "",
    val clientNumber: String = "",
    val detailsStatus: String = "",
    val appointmentStatusTagText: String = "",
    @ColorInt val appointmentStatusColor: Int,
    val bookingDate: String = "",
    val bookingTime: String = "",
    val doctorName: String = "",
    val establishmentName: String = "",
    val establishmentLocality: String? = "",
    val amountDebited: String = "",
    val isRaiseDisputeVisible: Boolean = false,
    val isDisputeStatusVisible: Boolean = false,
    val disputeStatusText: String = "",
    @ColorInt val disputeStatusColor: Int = 0,
    val disputeStatusBackground: Drawable,
    val disputeStatusRemarkText: String = "",
    val disputeStatusCommentText: String = "",
    val note: String? = "",
    val prepaidType: String? = "",
    val channel: String? = "",
    val appointmentStatusBackground: Drawable,
    val appointmentTransactionOrder: ActionDetail.AppointmentTransactionOrder? = null,
    val lastActivityLog: ActivityLog? = null,
    val isCheckedIn: Boolean? = false,
) {
    /**
     * A null order gives false; otherwise both nodal and current settlement statuses must equal
     * exactly "settled".
     */
    fun isSettled(): Boolean =
        appointmentTransactionOrder?.nodalSettlementStatus == "settled" &&
                appointmentTransactionOrder.currentSettlementStatus == "settled"

    // Describes how the appointment reached the checked-in state; "No Show" otherwise.
    fun getCheckInMessage(): String {
        val verb: String
        val activityArticle: String
        val activityName: String
        val actionTaken: String
        val extraName: String?
        lastActivityLog ?: return ""
        lastActivityLog.entity ?: return ""
        return if (lastActivityLog.status == "CHECKED_IN") {
            // Entities starting with "appointment" (any case) take "the"; others take "an" or "a"
            // by first letter, e.g. "Invoice" gives "an" and "Bill" gives "a".
            activityArticle = if (lastActivityLog.entity.startsWith("appointment", true))
                "the"
            else when (lastActivityLog.entity.startsWithVowel()) {
                true -> "an"
                else -> "a"
            }
            // Unrecognised actions map to an empty word.
            actionTaken = when (lastActivityLog.action) {
                "UPDATE" -> "updated"
                "ADD" -> "added"
                "CHECKIN" -> "check-in"
                else -> ""
            }
            activityName = lastActivityLog.entity.lowercase(Locale.getDefault())
            val dateNTime = lastActivityLog.activityDate
            // prepaidType must be non-null here, or the !! throws; this matches any type
            // containing "CASHLESS", while isCashless requires an exact match.
            when (prepaidType!!.contains("CASHLESS")) {
                true -> {
                    // The cashless message names the actor's role when present and leaves out the
                    // entity and action words.
                    val role = lastActivityLog.actorRole
                    verb = when (role.isNullOrEmpty()) {
                        false -> {
                            "Status changed from " + detailsStatus +
                                    " to Checked-in" +
                                    " as the check-in was done by the " + lastActivityLog.actorRole +
                                    " on " + dateNTime
                        }
                        else -> {
                            "Status changed from " + detailsStatus +
                                    " to Checked-in" +
                                    " as the check-in was done" +
                                    " on " + dateNTime
                        }
                    }
                }
                else -> {
                    extraName = lastActivityLog.actorName
                    // For example, status "Booked", entity "Bill", action "ADD" and actor "Admin"
                    // give "Status changed from Booked to checked-in as a bill was added by Admin
                    // on " followed by the date.
                    verb = when (extraName.isNullOrEmpty()) {
                        false -> {
                            "Status changed from " + detailsStatus + " to " +
                                    "checked-in as " + activityArticle +
                                    " " + activityName +
                                    " was " + actionTaken + " by " +
                                    lastActivityLog.actorName + " on " + dateNTime
                        }
                        else -> {
                            "Status changed from " + detailsStatus + " to " +
                                    "checked-in as " + activityArticle +
                                    " " + activityName +
                                    " was " + actionTaken + " on " + dateNTime
                        }
                    }
                }
            }
            verb
        } else {
            "No Show"
        }
    }

    /**
     * A null order, null fee or zero fee gives an empty string; otherwise the rupee sign and a
     * space prefix the number, e.g. 500 becomes "₹ 500".
     */
    fun getConsultationFeeText() = appointmentTransactionOrder?.run {
        when (consultationFee == null || consultationFee == 0L) {
            false -> "\u20b9 " + consultationFee
            else -> ""
        }
    } ?: run {
        ""
    }

    /**
     * Empty when there is no order or no settlement date.
     */
    fun getSettledOn(): String = appointmentTransactionOrder?.settledOn ?: ""

    /**
     * Follows the same rules as the fee text, but uses settlementAmount.
     */
    fun getSettlementAmountText() = appointmentTransactionOrder?.run {
        when (settlementAmount == null || settlementAmount == 0L) {
            false -> "\u20b9 " + settlementAmount
            else -> ""
        }
    } ?: run {
        ""
    }

    /**
     * Requires an exact match, so a null prepaidType gives false.
     */
    fun isCashless(): Boolean = prepaidType == "CASHLESS"

    // The names the appointment detail binding reads.
    val name get() = clientName
    val title get() = appointmentStatusTagText
    val label get() = detailsStatus
    val date get() = bookingDate
    val time get() = bookingTime
    /**
     * Rebuilds the check-in message on every read, so a null prepaidType throws here too once the
     * log status is CHECKED_IN.
     */
    val timeLabel get() = getCheckInMessage()
    val doctor get() = doctorName
    val establishment get() = establishmentName
    val amount get() = amountDebited
    val type get() = prepaidType
    val payment get() = channel
    val fees get() = getConsultationFeeText()
    val settlement get() = getSettlementAmountText()
    /**
     * Exposes the dispute status fields under the binding's fee names.
     */
    val feesValue get() = disputeStatusText
    val feesValueBackground get() = disputeStatusBackground
    val feesValueColor get() = disputeStatusColor
    val pfc get() = disputeStatusRemarkText
    val pfcValue get() = disputeStatusCommentText
    val isCallVisible get() = isRaiseDisputeVisible
    val isCardVisible get() = isDisputeStatusVisible
    /**
     * Visible when either the fee or the settlement text is non-empty.
     */
    val isSecondaryVisible get() = hasAmountText()
    val isSettlementValueVisible get() = isSettled()

    fun hasAmountText(): Boolean =
        getConsultationFeeText().isNotEmpty() || getSettlementAmountText().isNotEmpty()

    /**
     * A member extension, usable only inside this class; an empty string gives false, and only the
     * first character is compared against a, e, i, o and u, ignoring case.
     */
    fun String.startsWithVowel(): Boolean {
        if (isEmpty()) return false
        val ch = this[0]
        return ch.equals('a', true) ||
                ch.equals('e', true) ||
                ch.equals('i', true) ||
                ch.equals('o', true) ||
                ch.equals('u', true)
    }

}
