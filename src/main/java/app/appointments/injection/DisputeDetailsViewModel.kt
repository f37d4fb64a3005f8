/*
 * Turns a Lead into the CallDetails of a call's detail screen and exposes it, with a visibility
 * value for the raise-dispute section, as observable fields. updateDetails derives each field
 * through the status, color, remark and dispute helpers and replaces the whole object, while
 * setNote copies it with a new note.
 */
package app.appointments.injection

import android.content.res.Resources
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.common.ui.extensions.getColorCompat
import app.common.ui.extensions.getDrawableCompat
import com.priridex.droid.R
import app.transactions.factory.DisputeStatusMapper
import app.util.CrashLogger
import com.priridex.droid.transactions.data.entity.Lead

class DisputeDetailsViewModel(val res: Resources, val disputeViewModel: DisputeStatusMapper) : ViewModel() {

    /**
     * Starts with defaults so bindings have a value before updateDetails; the drawable is asserted
     * non-null, so a null drawable throws at construction.
     */
    private val details = ObservableField(CallDetails(
            callStatusColor = res.getColorCompat(R.color.colorTextNegative),
            disputeStatusBackground = res.getDrawableCompat(R.drawable.bg_border_color_pale_grey)!!))
    /**
     * Hidden until updateDetails sets it from the call status.
     */
    private val visibility = ObservableField(View.GONE)

    fun getDetails(): ObservableField<CallDetails> {
        return details
    }

    fun getCallStatusText(state: String): String {
        return when (Lead.Status.fromValue(state)) {
            Lead.Status.ANSWERED -> res.getString(R.string.rt_call_status_answered)
            Lead.Status.MISSED -> res.getString(R.string.rt_call_status_missed)
            else -> {
                // Reached for any status other than ANSWERED or MISSED; it is logged and the text
                // left empty.
                CrashLogger.logThrowable(Exception("Unknown call status"))
                ""
            }
        }
    }

    fun getCallStatusColor(state: String): Int {
        return when (Lead.Status.fromValue(state)) {
            Lead.Status.ANSWERED -> res.getColorCompat(R.color.colorTextPositive)
            Lead.Status.MISSED -> res.getColorCompat(R.color.colorTextNegative)
            else -> {
                CrashLogger.logThrowable(Exception("Unknown call status"))
                res.getColorCompat(R.color.colorTextNegative)
            }
        }
    }

    fun getClientNumber(): String? {
        return details.get()?.clientNumber
    }

    fun buildRemarkText(lead: Lead): String {
        return when {
            // Missed calls take precedence and always show the cannot-be-raised text, whatever
            // dispute remark exists.
            Lead.Status.isMissed(lead.status) -> {
                res.getString(R.string.rt_dispute_cannot_be_raised)
            }
            // With a remark, a reason is shown only together with a comment; a reason alone, or
            // neither, gives an empty string.
            lead.hasDisputeRemark() -> when {
                lead.hasActorReason() && lead.hasActorComment() -> {
                    res.getString(R.string.rt_dispute_remark_with_comment,
                            lead.actorReason, lead.actorComment)
                }
                lead.hasActorComment() -> {
                    res.getString(R.string.rt_dispute_remark, lead.actorComment)
                }
                else -> ""
            }
            else -> ""
        }
    }

    fun getVisibility(): ObservableField<Int> {
        return visibility
    }

    fun canRaiseDispute(lead: Lead?): Boolean {
        // All four must hold, and a null lead gives false; e.g. an answered, disputable lead with
        // no dispute status but a debit of 0 cannot be disputed.
        return lead?.isDisputable == true &&
                lead.disputeDetailsStatus.isEmpty() &&
                Lead.Status.fromValue(lead.status) == Lead.Status.ANSWERED &&
                lead.debit > 0
    }

    fun updateDetails(lead: Lead?) {
        // A null lead leaves the previous details and visibility untouched.
        if (lead == null) return
        val clientNumber = lead.patientDetails?.contactNumber ?: ""
        val callStatus = getCallStatusText(lead.status)
        val callStatusColor = getCallStatusColor(lead.status)
        // The same value is formatted twice, once as day-month-year and once as twelve-hour time.
        val callDate = lead.getFormattedDate("dd MMM yyyy")
        val callTime = lead.getFormattedDate("hh:mm a")
        val doctorName = lead.recipient ?: ""
        val establishmentName = lead.establishment.name
        val establishmentLocality = lead.establishment.locality
        val amountDebited = lead.formattedDebit
        val isRaiseDisputeVisible = canRaiseDispute(lead)
        // Needs a non-disputable lead with a dispute status, while the raise button needs the
        // opposite, so the two never show together.
        val isDisputeStatusVisible = lead.isDisputable.not() && lead.disputeDetailsStatus.isNotEmpty()
        val disputeStatusText = disputeViewModel.getStatusText(lead.disputeDetailsStatus)
        val disputeStatusColor = disputeViewModel.getStatusColor(lead.disputeDetailsStatus)
        val disputeStatusBackground = disputeViewModel.getStatusBackground(lead.disputeDetailsStatus)
        val disputeStatusRemarkText = buildRemarkText(lead)
        val note = lead.note ?: ""

        details.set(CallDetails(clientNumber, callStatus, callStatusColor, callDate, callTime,
                doctorName, establishmentName, establishmentLocality,
                amountDebited, isRaiseDisputeVisible,
                isDisputeStatusVisible, disputeStatusText, disputeStatusColor,
                disputeStatusBackground, disputeStatusRemarkText, note))
        // An unknown status is logged here a third time, after the text and color lookups.
        this.visibility.set(getRaiseDisputeVisibility(lead.status))
    }

    // Only answered calls show the raise-dispute section
    fun getRaiseDisputeVisibility(status: String): Int {
        return when (Lead.Status.fromValue(status)) {
            Lead.Status.ANSWERED -> View.VISIBLE
            Lead.Status.MISSED -> View.GONE
            else -> {
                CrashLogger.logThrowable(Exception("Unknown call status"))
                View.GONE
            }
        }
    }

    fun isAnswered(lead: Lead?): Boolean {
        // A null lead counts as answered.
        if (lead == null) return true
        return Lead.Status.fromValue(lead.status) == Lead.Status.ANSWERED
    }

    fun hasDisputeDetails(lead: Lead?): Boolean {
        // A null lead passes a null status to the mapper.
        return disputeViewModel.isRefunded(lead?.disputeDetailsStatus)
    }

    fun setNote(note: String?) {
        // Only the note changes; a null note is stored as empty text, and the rest of the last
        // details are kept.
        details.set(details.get()?.copy(note = note.orEmpty()))
    }

}
