package app.appointments.injection

import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import app.common.ui.extensions.getColor
import app.common.ui.extensions.getDrawable
import app.util.CrashLogger
import app.resources3.ColorRes
import app.resources3.DrawableRes
import app.resources3.StringResources
import app.transactions.factory.DisputeStatusMapper

import com.priridex.droid.transactions.data.entity.Lead

class LeadDisputeViewModel(
    private val resources: Resources,
    private val disputeViewModel: DisputeStatusMapper
) : ViewModel() {

    /**
     * Placeholder state shown until updateFromLead supplies a lead; the status and dispute styling
     * match the cancelled look.
     */
    val uiState = ObservableField(
        AppointmentDetails(
            textColorStatus = getColor(resources, ColorRes.colorTextSecondary),
            backgroundStatus = getDrawable(resources, DrawableRes.bg_border_color_pale_grey)!!,
            backgroundDispute = getDrawable(resources, DrawableRes.bg_border_color_pale_grey)!!
        )
    )

    /**
     * Check-in takes priority over the status value, so a checked-in lead is purple whatever its
     * status.
     */
    fun getStatusBackground(isCheckedIn: Boolean, status: String?): Drawable {
        return when {
            isCheckedIn -> getDrawable(resources, DrawableRes.bg_border_color_purple)!!
            Lead.Status.fromValue(status) == Lead.Status.CONFIRMED -> {
                getDrawable(resources, DrawableRes.bg_border_color_solid_green)!!
            }
            Lead.Status.fromValue(status) == Lead.Status.CANCELLED -> {
                getDrawable(resources, DrawableRes.bg_border_color_pale_grey)!!
            }
            else -> {
                // Requested statuses which are not checked in
                CrashLogger.logThrowable(
                    Exception("Unknown appointment status")
                )
                // Requested and unrecognised statuses both log and fall back to the neutral pale
                // grey instead of failing.
                getDrawable(resources, DrawableRes.bg_border_color_pale_grey)!!
            }
        }
    }

    /**
     * isCheckedIn is nullable, and only an explicit true counts as checked in.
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
                // A cancelled lead is shown to the user as missed.
                resources.getString(StringResources.rt_appointment_status_missed)
            }
            Lead.Status.fromValue(status) == Lead.Status.REQUESTED -> {
                resources.getString(StringResources.rt_appointment_status_requested)
            }
            else -> {
                // An unrecognised or null status logs and yields an empty label, so the view shows
                // no text.
                CrashLogger.logThrowable(
                    Exception("Unknown appointment status")
                )
                ""
            }
        }
    }

    fun getStatusTextColor(status: String?, isCheckedIn: Boolean?): Int {
        return when {
            isCheckedIn == true -> {
                getColor(resources, ColorRes.white)
            }
            Lead.Status.fromValue(status) == Lead.Status.CONFIRMED -> {
                getColor(resources, ColorRes.white)
            }
            Lead.Status.fromValue(status) == Lead.Status.CANCELLED -> {
                getColor(resources, ColorRes.colorTextSecondary)
            }
            else -> {
                // Requested leads that are not checked in also reach this branch and are logged.
                CrashLogger.logThrowable(
                    Exception("Unknown appointment status")
                )
                // Same neutral colour as cancelled, so unknown statuses read as inactive.
                getColor(resources, ColorRes.colorTextSecondary)
            }
        }
    }

    fun getDisputeRemark(lead: Lead): String {
        // The reason is shown only together with a comment; a reason without a comment gives an
        // empty remark.
        return if (lead.hasDisputeRemark()) {
            when {
                lead.hasActorReason() && lead.hasActorComment() -> {
                    resources.getString(
                        StringResources.rt_dispute_remark_with_comment,
                        lead.getActorReason(),
                        lead.getActorComment()
                    )
                }
                lead.hasActorComment() -> {
                    resources.getString(
                        StringResources.rt_dispute_remark,
                        lead.getActorComment()
                    )
                }
                else -> ""
            }
        } else {
            ""
        }
    }

    fun canBookDispute(lead: Lead): Boolean {
        // All four must hold: an empty dispute status means none is filed yet, and a zero debit
        // cannot be disputed.
        return lead.isDisputable && lead.disputeDetailsStatus.isEmpty() && lead.debit > 0 && lead.isBookDisputeAllowed
    }

    fun updateFromLead(lead: Lead?) {
        // A null lead keeps the current state rather than clearing it.
        if (lead == null) return

        val statusText = getStatusText(lead.status, lead.isCheckedIn)

        uiState.set(
            AppointmentDetails(
                patientName = lead.patientDetails?.name ?: "",
                patientContactNumber = lead.patientDetails?.contactNumber ?: "",
                statusValue = lead.status,
                statusText = statusText,
                textColorStatus = getStatusTextColor(lead.status, lead.isCheckedIn),
                date = lead.getFormattedDate("dd MMM yyyy"),
                time = lead.getFormattedDate("hh:mm a"),
                clinicDoctorName = lead.recipient ?: "",
                clinicName = lead.establishment.name,
                clinicLocation = lead.establishment.locality,
                amount = lead.formattedDebit,
                canBook = canBookDispute(lead),
                isDisputeVisible = !lead.isDisputable && lead.disputeDetailsStatus.isNotEmpty(),
                disputeStatusText = disputeViewModel.getStatusText(lead.disputeDetailsStatus),
                textColorDispute = disputeViewModel.getStatusColor(lead.disputeDetailsStatus),
                backgroundDispute = disputeViewModel.getStatusBackground(lead.disputeDetailsStatus),
                disputeRemark = getDisputeRemark(lead),
                disputeComment = disputeViewModel.getDisputeComment(lead),
                note = lead.note ?: "",
                channel = lead.channel,
                offlineOrOnline = lead.actionDetails.prepaidType,
                isCheckedIn = lead.isCheckedIn,
                transactionOrder = lead.actionDetails.appointmentTransactionOrder,
                backgroundStatus = getStatusBackground(lead.isCheckedIn ?: false, statusText),
                roomData = lead.activityLogs?.firstOrNull()
            )
        )
    }

    fun canEditDispute(lead: Lead): Boolean {
        return disputeViewModel.isRefunded(lead.disputeDetailsStatus)
    }

    /**
     * The note doubles as the editable comment.
     */
    fun getCurrentComment(): String? = uiState.get()?.note

    fun setNote(note: String?) {
        // If no state is set yet, the copy is null and the state stays unset; a null note is
        // stored as empty text.
        uiState.set(uiState.get()?.copy(note = note ?: ""))
    }
}
