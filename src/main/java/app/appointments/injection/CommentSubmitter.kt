/*
 * Saves a note typed for a lead and mirrors the request on a save button. Each click bound by
 * bindSubmit calls saveNote and then records an analytics event; saveNote runs the LeadNoteUpdater
 * request, disabling the button meanwhile and showing a success or error message when it finishes.
 */
package app.appointments.injection

import android.app.Activity
import android.widget.Button
import g.n.a.h.s.extensions.getMessageHelper
import app.analytics2.TransactionDetailAnalytics
import com.priridex.droid.R
import com.google.android.material.textfield.TextInputLayout
import com.priridex.droid.common.exception.NoConnectionException
import com.priridex.droid.transactions.data.entity.Lead
import io.reactivex.disposables.CompositeDisposable

class CommentSubmitter(private val view: Activity,
                        private val note: LeadNoteUpdater) {

    private lateinit var submitBtn: Button
    /**
     * Holds the pending save; clearing it disposes the subscription so its callbacks no longer
     * run.
     */
    val disposables = CompositeDisposable()

    fun bindSubmit(submitBtn: Button, textInputLayout: TextInputLayout,
                   lead: Lead?, onSuccess: (String) -> Unit) {
        // Must be set before saveNote runs, since showProgress and hideProgress read this lateinit
        // field.
        this.submitBtn = submitBtn
        submitBtn.setOnClickListener {
            val comment = textInputLayout.editText?.text?.toString() ?: ""
            saveNote(comment, lead, onSuccess)
            // The event fires on every click whatever the save's outcome; a channel that is
            // neither CALL nor BOOK leaves source empty, giving "Save  Note".
            val channel = Lead.Channel.fromValue(lead?.channel ?: "")
            var source = ""
            if (Lead.Channel.CALL == channel) {
                source = "Call"
            } else if (Lead.Channel.BOOK == channel) {
                source = "Book"
            }
            TransactionDetailAnalytics.trackInteraction("Save $source Note")
        }
    }

    fun saveNote(comment: String, lead: Lead?, onSuccess: (String) -> Unit) {
        // A new save cancels any request still running, so only the latest comment's result is
        // shown.
        clearDisposables()
        val disposable = note.updateLeadNote(comment, lead,
                view.resources.getInteger(R.integer.max_allowed_comment_length))
                .doOnSubscribe { showProgress() }
                .subscribe({ result ->
                    hideProgress()
                    // A null result restores the button but shows no message and skips onSuccess.
                    result.getOrNull()?.let {
                        val authMessage = view.getString(
                                R.string.rt_update_note_success)
                        view.getMessageHelper().showMessage(authMessage)
                        onSuccess(comment)
                    }
                }, {
                    hideProgress()
                    // Connection loss, IllegalArgumentException and any other failure each map to
                    // their own message, after the button is restored.
                    val errorMessage = when (it) {
                        is NoConnectionException ->
                            view.getString(R.string.no_internet)
                        is IllegalArgumentException ->
                            view.getString(R.string.rt_update_note_length_error)
                        else -> view.getString(R.string.rt_update_note_failure)
                    }
                    view.getMessageHelper().showError(errorMessage)
                })
        disposables.add(disposable)
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun hideProgress() {
        submitBtn.isEnabled = true
        submitBtn.text = view.getString(R.string.button_label_save)
    }

    fun showProgress() {
        submitBtn.isEnabled = false
        submitBtn.text = view.getString(R.string.rt_update_note_progress)
    }

}
