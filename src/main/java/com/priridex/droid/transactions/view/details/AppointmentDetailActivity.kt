/*
 * Shows one appointment lead passed in by a fragment and lets the user dial the client, raise a
 * dispute and save a note. start puts the lead in the intent. onCreate injects dependencies, loads
 * the lead into the view model and binding, then calls initUi to wire the actions. The
 * disputeRaised flag is set by a successful dispute result or a saved note, and onBackPressed
 * turns it into the result that the caller reads through isDisputeRaised.
 */
package com.priridex.droid.transactions.view.details

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import g.n.a.h.s.extensions.getActivityHelper
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.AndroidUtils
import app.util.KeyboardUtils
import com.priridex.droid.R
import app.analytics2.TransactionDetailAnalytics
import app.databinding2.AppointmentDetailsBinding as AppointmentDetailBinding
import app.appointments.injection.CommentSubmitter
import app.appointments.injection.LeadDisputeViewModel
import app.appointments.injection.LeadNoteUpdater
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.transactions.data.entity.Lead
import com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

class AppointmentDetailActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read only in onBackPressed, where it decides whether the caller gets RESULT_OK.
     */
    private var disputeRaised = false
    private lateinit var appointmentDetailViewModel: LeadDisputeViewModel

    @Inject
    lateinit var noteViewModel: LeadNoteUpdater
    /**
     * Built on first access, which must come after injection because it reads noteViewModel.
     */
    val noteDelegate: CommentSubmitter by lazy {
        CommentSubmitter(this, noteViewModel)
    }
    private lateinit var appointmentDetailBinding: AppointmentDetailBinding

    companion object {
        private const val EXTRA_LEAD = "extra_lead"
        private const val EXTRA_IS_DISPUTE_RAISED = "extra_is_dispute_raised"
        /**
         * A result intent without the extra yields false.
         */
        fun isDisputeRaised(data: Intent): Boolean {
            return data.getBooleanExtra(EXTRA_IS_DISPUTE_RAISED, false)
        }

        fun start(fragment: Fragment, lead: Lead) {
            val intent = Intent(fragment.requireContext(), AppointmentDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_LEAD, lead)
            intent.putExtras(bundle)
            // The result goes to the fragment's onActivityResult under request code 7007, where
            // isDisputeRaised reads it.
            fragment.startActivityForResult(intent, 7007)
        }
    }

    private fun onCallClicked(view: View) {
        TransactionDetailAnalytics.trackInteraction("Call")
        AndroidUtils.dial(this, appointmentDetailViewModel.details.get()?.clientNumber)
    }

    private fun onRaiseDisputeClicked(lead: Lead, view: View) {
        TransactionDetailAnalytics.trackInteraction("Raise Dispute")
        RaiseDisputeActivity.start(this, lead)
    }

    fun initUi(lead: Lead?) {
        // With no lead in the intent, nothing is wired, so the call button and the note form get
        // no handlers.
        if (lead == null) return
        // Assigning paintFlags replaces every flag. When canEditDispute is true the amount is
        // struck through; otherwise only anti-aliasing is set, which also clears any earlier
        // strike-through.
        appointmentDetailBinding.amountText.paintFlags =
            if (appointmentDetailViewModel.canEditDispute(lead)) Paint.STRIKE_THRU_TEXT_FLAG else Paint.ANTI_ALIAS_FLAG

        appointmentDetailBinding.callButton.setOnClickListener {
            onRaiseDisputeClicked(lead, it)
        }

        noteDelegate.bindSubmit(
            appointmentDetailBinding.addNoteBinding.saveButton,
            appointmentDetailBinding.addNoteBinding.noteInputLayout,
            lead
        ) {
            // Marking disputeRaised here makes a back press report a change even when only a note
            // was saved.
            appointmentDetailViewModel.setNote(it)
            disputeRaised = true
            KeyboardUtils.hideKeyboardForActivity(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Result of RaiseDisputeActivity
                7004 -> {
                    disputeRaised = true
                    this.getActivityHelper().showSuccess(
                        getString(R.string.rt_dispute_raised_success_message),
                        duration = 5000
                    )
                    // Refreshes the bound views from the lead that RaiseDisputeActivity returned.
                    appointmentDetailViewModel.updateFromLead(RaiseDisputeActivity.getLeadFromIntent(data))
                }
            }
        }
    }

    override fun onBackPressed() {
        if (disputeRaised) {
            // The launching intent, which still holds the lead, is reused as the result. With no
            // change, no result is set and the caller gets the default canceled result.
            intent.putExtra(EXTRA_IS_DISPUTE_RAISED, true)
            setResult(Activity.RESULT_OK, intent)
        }
        KeyboardUtils.hideKeyboardForActivity(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before anything in
        // the activity reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        appointmentDetailBinding =
            setDataBindingLayout(R.layout.activity_appointment_detail)
        this.getToolbarHelper().setupToolbar(getString(R.string.rt_title_appointment_detail))
        appointmentDetailViewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(LeadDisputeViewModel::class.java)

        val lead: Lead? = intent.getParcelableExtra(EXTRA_LEAD)
        appointmentDetailBinding.apply {
            // The lead is loaded before setViewModel, so the first binding pass already shows its
            // values.
            appointmentDetailViewModel.updateFromLead(lead)
            setViewModel(appointmentDetailViewModel)
        }

        findViewById<AppCompatImageView>(R.id.rt_call_icon).setOnClickListener {
            onCallClicked(it)
        }

        TransactionDetailAnalytics.trackViewed("Book")
        // Runs last because it needs the binding and view model built above.
        initUi(lead)
    }

    override fun onDestroy() {
        super.onDestroy()
        // If initUi returned early, this line is the first access of noteDelegate and creates it
        // here.
        noteDelegate.clearDisposables()
    }
}
