/*
 * Turns a Lead into the AppointmentDetails shown on the appointment and dispute screen, which is
 * held in one observable field that bindings can watch. updateFromLead builds the whole state from
 * status, check-in and dispute data. It uses the local status helpers for the appointment tag and
 * DisputeStatusMapper for the dispute tag and comment. setNote then edits only the note in the
 * current state, so it should run after updateFromLead.
 */
package app.appointments.injection

import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import app.common.ui.extensions.getColorCompat
import app.common.ui.extensions.getDrawableCompat
import app.util.CrashLogger
import app.resources3.ColorRes
import app.resources3.DrawableRes
import app.resources3.StringResources
import app.transactions.factory.DisputeStatusMapper

import com.priridex.droid.transactions.data.entity.Lead

/**
 * Status text, color and backgrounds are all resolved from the injected Resources, and
 * dispute-specific values come from the mapper.
 */
class LeadDisputeViewModel(
    private val resources: Resources,
    private val disputeViewModel: DisputeStatusMapper
) : ViewModel() {

    /**
     * Until updateFromLead runs, the tag uses the secondary text color and pale grey borders, and
     * every other field keeps its AppointmentDetails default.
     */
    val uiState = ObservableField(
        AppointmentDetails(
            appointmentStatusColor = resources.getColorCompat(ColorRes.colorTextSecondary),
            appointmentStatusBackground = resources.getDrawableCompat(DrawableRes.bg_border_color_pale_grey)!!,
            disputeStatusBackground = resources.getDrawableCompat(DrawableRes.bg_border_color_pale_grey)!!
        )
    )

    /**
     * Returns the same ObservableField instance, so setting either name updates observers of both.
     */
    val details get() = uiState

    /**
     * Check-in wins over any status, so a checked-in cancelled lead still gets the purple border.
     */
    fun getStatusBackground(isCheckedIn: Boolean, status: String?): Drawable {
        return when {
            isCheckedIn -> resources.getDrawableCompat(DrawableRes.bg_border_color_purple)!!
            Lead.Status.fromValue(status) == Lead.Status.CONFIRMED -> {
                resources.getDrawableCompat(DrawableRes.bg_border_color_solid_green)!!
            }
            Lead.Status.fromValue(status) == Lead.Status.CANCELLED -> {
                resources.getDrawableCompat(DrawableRes.bg_border_color_pale_grey)!!
            }
            else -> {
                // Requested statuses which are not checked in
                CrashLogger.logThrowable(
                    Exception("Unknown appointment status")
                )
                resources.getDrawableCompat(DrawableRes.bg_border_color_pale_grey)!!
            }
        }
    }

    /**
     * A null isCheckedIn counts as not checked in, and any unmatched status is logged and shown as
     * an empty tag.
     */
    fun getStatusText(status: String?, isCheckedIn: Boolean?): String {
        return when {
            isCheckedIn == true -> {
                resources.getString(StringResources.rt_checked_in)
            }
            Lead.Status.fromValue(status) == Lead.Status.CONFIRMED -> {
                resources.getString(StringResources.rt_appointment_status_confirmed)
            }
            Lead.Status.fromValue(status) == Lead.Status.CANCELLED -> {
                resources.getString(StringResources.rt_appointment_status_missed)
            }
            Lead.Status.fromValue(status) == Lead.Status.REQUESTED -> {
                resources.getString(StringResources.rt_appointment_status_requested)
            }
            else -> {
                CrashLogger.logThrowable(
                    Exception("Unknown appointment status")
                )
                ""
            }
        }
    }

    /**
     * Unlike getStatusText, this has no REQUESTED branch, so a requested lead that is not checked
     * in is logged and falls back to the secondary color.
     */
    fun getStatusTextColor(status: String?, isCheckedIn: Boolean?): Int {
        return when {
            isCheckedIn == true -> {
                resources.getColorCompat(ColorRes.white)
            }
            Lead.Status.fromValue(status) == Lead.Status.CONFIRMED -> {
                resources.getColorCompat(ColorRes.white)
            }
            Lead.Status.fromValue(status) == Lead.Status.CANCELLED -> {
                resources.getColorCompat(ColorRes.colorTextSecondary)
            }
            else -> {
                CrashLogger.logThrowable(
                    Exception("Unknown appointment status")
                )
                resources.getColorCompat(ColorRes.colorTextSecondary)
            }
        }
    }

    /**
     * Example: reason "R" with comment "C" fills the two-argument remark format. A comment alone
     * uses the single-argument format. A reason without a comment, or no dispute remark at all,
     * gives "".
     */
    fun getDisputeRemark(lead: Lead): String {
        return if (lead.hasDisputeRemark()) {
            when {
                lead.hasActorReason() && lead.hasActorComment() -> {
                    resources.getString(
                        StringResources.rt_dispute_remark_with_comment,
                        lead.actorReason,
                        lead.actorComment
                    )
                }
                lead.hasActorComment() -> {
                    resources.getString(
                        StringResources.rt_dispute_remark,
                        lead.actorComment
                    )
                }
                else -> ""
            }
        } else {
            ""
        }
    }

    /**
     * All four conditions must hold. For example, a disputable lead with no dispute status but a
     * debit of 0 cannot raise a dispute.
     */
    fun canBookDispute(lead: Lead): Boolean {
        return lead.isDisputable && lead.disputeDetailsStatus.isEmpty() && lead.debit > 0 && lead.isBookDisputeAllowed
    }

    /**
     * A null lead leaves the current state untouched.
     */
    fun updateFromLead(lead: Lead?) {
        if (lead == null) return

        // The full state is rebuilt rather than patched. raise-dispute needs isDisputable with an
        // empty dispute status, and the status tag needs the opposite, so the two are never
        // visible together.
        val statusText = getStatusText(lead.status, lead.isCheckedIn)

        uiState.set(
            AppointmentDetails(
                clientName = lead.patientDetails?.name ?: "",
                clientNumber = lead.patientDetails?.contactNumber ?: "",
                detailsStatus = lead.status,
                appointmentStatusTagText = statusText,
                appointmentStatusColor = getStatusTextColor(lead.status, lead.isCheckedIn),
                bookingDate = lead.getFormattedDate("dd MMM yyyy"),
                bookingTime = lead.getFormattedDate("hh:mm a"),
                doctorName = lead.recipient ?: "",
                establishmentName = lead.establishment.name,
                establishmentLocality = lead.establishment.locality,
                amountDebited = lead.formattedDebit,
                isRaiseDisputeVisible = canBookDispute(lead),
                isDisputeStatusVisible = !lead.isDisputable && lead.disputeDetailsStatus.isNotEmpty(),
                disputeStatusText = disputeViewModel.getStatusText(lead.disputeDetailsStatus),
                disputeStatusColor = disputeViewModel.getStatusColor(lead.disputeDetailsStatus),
                disputeStatusBackground = disputeViewModel.getStatusBackground(lead.disputeDetailsStatus),
                disputeStatusRemarkText = getDisputeRemark(lead),
                disputeStatusCommentText = disputeViewModel.getDisputeComment(lead),
                note = lead.note ?: "",
                channel = lead.channel,
                prepaidType = lead.actionDetails.prepaidType,
                isCheckedIn = lead.isCheckedIn,
                appointmentTransactionOrder = lead.actionDetails.appointmentTransactionOrder,
                appointmentStatusBackground = getStatusBackground(lead.isCheckedIn ?: false, lead.status),
                lastActivityLog = lead.activityLogs?.firstOrNull()
            )
        )
    }

    /**
     * Editing depends only on the mapper treating the dispute status as refunded.
     */
    fun canEditDispute(lead: Lead): Boolean {
        return disputeViewModel.isRefunded(lead.disputeDetailsStatus)
    }

    /**
     * Returns the note from the current state, or null if the field holds no state.
     */
    fun getCurrentComment(): String? = uiState.get()?.note

    /**
     * Copies the current state and changes only the note, storing a null note as "".
     */
    fun setNote(note: String?) {
        uiState.set(uiState.get()?.copy(note = note ?: ""))
    }
}
