/*
 * Validates a lead note edit and saves the lead carrying the new comment through the transaction
 * repository, returning the saved lead wrapped in a Result. Checks run in order: connectivity,
 * comment length, lead presence.
 */
package app.appointments.injection

import app.util.NetworkUtils
import com.priridex.droid.common.exception.NoConnectionException
import com.priridex.droid.transactions.data.TransactionRepository
import com.priridex.droid.transactions.data.entity.Lead
import io.reactivex.Single

/**
 * Updates lead note and compute the result.
 */
class LeadNoteUpdater constructor(
    private val connectionUtils: NetworkUtils,
    private val transactionRepository: TransactionRepository
) {

    fun updateLeadNote(
        comment: String,
        lead: Lead?,
        maxCharLimit: Int
    ): Single<Result<Lead>> =
        when {
            // Being offline yields a success Single holding a failed Result, while the checks
            // below emit Single.error instead, for example a 201-character comment with a limit of
            // 200.
            !connectionUtils.isConnected() ->
                Single.just(Result.failure<Lead>(NoConnectionException()))
            comment.length > maxCharLimit ->
                Single.error(IllegalArgumentException())
            lead == null ->
                Single.error(IllegalArgumentException())
            else ->
                updateLead(lead.withComment(comment))
        }

    private fun updateLead(lead: Lead): Single<Result<Lead>> =
        transactionRepository.updateLead(lead)
            .map(::toResult)

    private fun toResult(it: Lead): Result<Lead> = Result.success(it)


}
