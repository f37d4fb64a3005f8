/*
 * Backs the dispute form through observable fields for the chosen reason label, a details hint,
 * typed details and a raised flag. onReasonsLoaded must run first, since it sets the lateinit map
 * and key that the hint, validation and submission read. Only the OTHERS key makes details
 * mandatory.
 */
package app.disputes.injection

import android.content.res.Resources
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.priridex.droid.R
import com.priridex.droid.transactions.data.TransactionRepository
import com.priridex.droid.transactions.data.entity.DisputeDetails
import com.priridex.droid.transactions.data.entity.Lead
import io.reactivex.Single

/**
 * ViewModel for lead dispute screen.
 *
 */

class DisputeViewModel(private val res: Resources,
                       private val transactionRepository: TransactionRepository) : ViewModel() {

    lateinit var disputorReasons: Map<String, String>

    val selectedReason = ObservableField("")
    val detailsHint = ObservableField("")
    val detailsInput = ObservableField("")
    val disputeRaised = ObservableField(false)

    lateinit var selectedDisputorReasonKey: String

    fun onReasonsLoaded(disputorReasons: Map<String, String>) {
        this.disputorReasons = disputorReasons
        // Resetting the key to empty means no reason is chosen, so canSubmit stays false until
        // onReasonSelected runs.
        selectedDisputorReasonKey = ""
        selectedReason.set("")
        updateDetailsHint()
        detailsInput.set("")
    }

    fun updateDetailsHint() {
        detailsHint.set(res.getString(
            R.string.rt_add_details_with_placeholder,
                if ("OTHERS" == selectedDisputorReasonKey) {
                    res.getString(R.string.rt_mandatory_with_braces)
                } else {
                    ""
                }
            )
        )
    }

    fun onReasonSelected(selectedDisputorReasonPair: Pair<String, String>) {
        selectedDisputorReasonKey = selectedDisputorReasonPair.first
        with(selectedDisputorReasonPair) {
            selectedReason.set(second)
            updateDetailsHint()
        }
    }

    fun isDisputePending(disputeDetails: DisputeDetails) =
        disputeDetails.id > 0 && DisputeDetails.Status.fromValue(disputeDetails.status) == DisputeDetails.Status.PENDING

    /**
     * For example, key OTHERS with details of only spaces fails, while any other non-empty key
     * passes whatever the details hold. A null details value counts as missing.
     */
    fun canSubmit(): Boolean =
        selectedDisputorReasonKey.isNotEmpty() &&
            ("OTHERS" != selectedDisputorReasonKey || detailsInput.get()?.isNotBlank() ?: false)

    /**
     * Returns the message for the first rule that canSubmit would fail, or an empty string when
     * submission is allowed.
     */
    fun getValidationError(): String =
        if (selectedDisputorReasonKey.isEmpty())
            res.getString(R.string.rt_select_dispute_reason_error)
        else if ("OTHERS" == selectedDisputorReasonKey && detailsInput.get()?.isBlank() ?: true)
            res.getString(R.string.rt_dispute_add_details_error)
        else ""

    /**
     * disputeRaised turns true as soon as the request is subscribed, before any response arrives.
     */
    fun raiseDispute(lead: Lead): Single<DisputeDetails> =
        transactionRepository.raiseDispute(
            lead.id.toString(), RaiseDispute(
                entityId = lead.entityId,
                reason = selectedDisputorReasonKey,
                comments = detailsInput.get() ?: ""
            )
        )
            .doOnSubscribe { disputeRaised.set(true) }
}
