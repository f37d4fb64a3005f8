/*
 * Shows one call lead, plays its recording when the call was answered, and lets the user dial the
 * client, raise a dispute and save a note. onCreate loads the lead from the intent into the view
 * model and sets up the media player with request headers and a recording address that ends in the
 * lead's forwarding id. It then calls initUi to wire the buttons. Player state changes flow from
 * the media player view through onPlayerStateChanged into handlePlayerState, which updates the
 * play icon and loading spinner and logs failures. The disputeRaised flag, set by a dispute result
 * or a saved note, decides whether a back press returns RESULT_OK with the dispute extra.
 */
package com.priridex.droid.transactions.view.details

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import g.n.a.h.s.extensions.getActivityHelper
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.AndroidUtils
import app.util.CrashLogger
import app.util.KeyboardUtils
import app.util.NetworkUtils
import app.session2.HeaderProvider
import com.priridex.droid.R
import app.analytics2.TransactionDetailAnalytics
import app.databinding2.AbstractCallDetailBinding
import app.appointments.injection.CommentSubmitter
import app.appointments.injection.DisputeDetailsViewModel
import app.appointments.injection.LeadNoteUpdater
import com.priridex.coco.ui.MediaPlayerState
import com.priridex.coco.ui.MediaPlayerView
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.transactions.data.entity.Lead
import com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

class CallDetailActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var requestManager: HeaderProvider

    /**
     * Consulted only when playback starts; pause and the other actions skip it.
     */
    @Inject
    lateinit var connectionUtils: NetworkUtils

    /**
     * Read only in onBackPressed to decide whether RESULT_OK is returned.
     */
    private var disputeRaised = false
    private lateinit var callDetailViewModel: DisputeDetailsViewModel
    private lateinit var callDetailBinding: AbstractCallDetailBinding

    @Inject
    lateinit var noteViewModel: LeadNoteUpdater
    /**
     * Created on first access, which must follow injection because it reads noteViewModel.
     */
    val noteDelegate: CommentSubmitter by lazy {
        CommentSubmitter(this, noteViewModel)
    }

    companion object {
        private const val EXTRA_LEAD = "extra_lead"

        /* Output */
        private const val EXTRA_IS_DISPUTE_RAISED = "extra_is_dispute_raised"
        /**
         * Returns false when the result intent has no such extra.
         */
        fun isDisputeRaised(data: Intent): Boolean {
            return data.getBooleanExtra(EXTRA_IS_DISPUTE_RAISED, false)
        }

        fun start(fragment: Fragment, lead: Lead) {
            val intent = Intent(fragment.requireContext(), CallDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_LEAD, lead)
            intent.putExtras(bundle)
            // The result reaches the fragment's onActivityResult under request code 7008.
            fragment.startActivityForResult(intent, 7008)
        }
    }

    private fun onCallClicked(view: View) {
        TransactionDetailAnalytics.trackInteraction("Call")
        AndroidUtils.dial(this, callDetailViewModel.getClientNumber())
    }

    private fun onPlayClicked(view: View) {
        // Without a connection, an error message is shown instead, and no play event is tracked.
        if (connectionUtils.isConnected) {
            findViewById<MediaPlayerView>(R.id.mediaPlayerView).play()
            TransactionDetailAnalytics.trackInteraction("Play Audio")
        } else {
            this.getActivityHelper().showError(getString(R.string.default_no_connection))
        }
    }

    private fun onPauseClicked(view: View) {
        findViewById<MediaPlayerView>(R.id.mediaPlayerView).pause()
    }

    private fun onRaiseDisputeClicked(lead: Lead?, view: View) {
        TransactionDetailAnalytics.trackInteraction("Raise Dispute")
        RaiseDisputeActivity.start(this, lead)
    }

    private fun onPlayerStateChanged(state: MediaPlayerState) {
        handlePlayerState(state)
    }

    fun initUi(lead: Lead?) {
        callDetailBinding.iconImage.setOnClickListener {
            onCallClicked(it)
        }

        findViewById<ImageButton>(R.id.exo_play).setOnClickListener {
            onPlayClicked(it)
        }

        findViewById<ImageButton>(R.id.exo_pause).setOnClickListener {
            onPauseClicked(it)
        }

        // Assigning replaces all paint flags. When hasDisputeDetails is true for the lead, the
        // amount is struck through; otherwise only anti-aliasing remains.
        callDetailBinding.amountText.paintFlags =
            if (callDetailViewModel.hasDisputeDetails(lead)) Paint.STRIKE_THRU_TEXT_FLAG else Paint.ANTI_ALIAS_FLAG

        callDetailBinding.actionButton.setOnClickListener {
            onRaiseDisputeClicked(lead, it)
        }

        noteDelegate.bindSubmit(
            callDetailBinding.addNoteLayout.saveButton,
            callDetailBinding.addNoteLayout.noteInputLayout,
            lead
        ) {
            callDetailViewModel.setNote(it)
            // Marks the screen as changed, so a back press reports the dispute flag even when only
            // a note was saved.
            disputeRaised = true
            KeyboardUtils.hideKeyboardForActivity(this)
        }
    }

    fun reportError(additionalInfo: String = "Transactions - Failed to load recording!") {
        // The lead is read again from the intent, so the logged id is the one the screen opened
        // with. If the lead or its actionDetails is null, the message ends in null, for example
        // "Transactions - Failed to load recording! : null".
        val lead = intent.getParcelableExtra<Lead?>(EXTRA_LEAD)
        val errorMessage = "$additionalInfo : ${lead?.actionDetails?.vnCallForwardingId}"
        CrashLogger.logThrowable(Exception(errorMessage))
    }

    fun handlePlayerState(state: MediaPlayerState?) {
        // A null state, or any state not listed, reaches the empty else branch and changes
        // nothing.
        when (state) {
            MediaPlayerState.READY -> {
                findViewById<ImageButton>(R.id.exo_play).setImageDrawable(
                    VectorDrawableCompat.create(
                        resources, R.drawable.vc_play_color_steel, null
                    )
                )
                // READY and ERROR hide the spinner that BUFFERING shows.
                findViewById<ProgressBar>(R.id.exo_loading).visibility = View.GONE
            }

            // On completion the play button shows a replay icon, and the spinner is left as it
            // was.
            MediaPlayerState.COMPLETED -> {
                findViewById<ImageButton>(R.id.exo_play).setImageDrawable(
                    VectorDrawableCompat.create(
                        resources, R.drawable.vc_replay_color_steel, null
                    )
                )
            }
            MediaPlayerState.ERROR -> {
                Toast.makeText(this, getString(R.string.call_playback_failed), Toast.LENGTH_SHORT).show()
                findViewById<ProgressBar>(R.id.exo_loading).visibility = View.GONE
                // Logged with the default message after the toast has told the user.
                reportError()
            }
            MediaPlayerState.BUFFERING -> {
                findViewById<ProgressBar>(R.id.exo_loading).visibility = View.VISIBLE
            }

            MediaPlayerState.LOW_VOLUME -> {
                Toast.makeText(this, getString(R.string.call_low_volume), Toast.LENGTH_SHORT).show()
            }

            MediaPlayerState.UNKNOWN_MEDIA -> {
                // Logged with its own message and no toast.
                reportError("Transactions - Unknown media type!")
            }
            else -> {}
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
                    // Refreshes the bound call details from the lead that RaiseDisputeActivity
                    // returned.
                    callDetailViewModel.updateDetails(RaiseDisputeActivity.getLeadFromIntent(data))
                }
            }
        }

    }

    override fun onBackPressed() {
        if (disputeRaised) {
            // Reuses the launching intent as the result. With no change, no result is set and the
            // caller receives the default canceled result.
            intent.putExtra(EXTRA_IS_DISPUTE_RAISED, true)
            setResult(Activity.RESULT_OK, intent)
        }
        KeyboardUtils.hideKeyboardForActivity(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so the injected lateinit fields exist before use.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        callDetailBinding =
            setDataBindingLayout(R.layout.activity_call_detail)
        this.getToolbarHelper().setupToolbar(getString(R.string.rt_title_call_detail))
        callDetailViewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(DisputeDetailsViewModel::class.java)

        val call: Lead? = intent.getParcelableExtra(EXTRA_LEAD)
        callDetailBinding.apply {
            // The lead is loaded before binding, so the first binding pass shows its values.
            callDetailViewModel.updateDetails(call)

            setViewModel(callDetailViewModel)
        }

        // The player is given headers, a media source and state callbacks only when isAnswered is
        // true for this lead.
        if (callDetailViewModel.isAnswered(call)) {
            findViewById<MediaPlayerView>(R.id.mediaPlayerView).apply {
                addHeaders(requestManager.headers)
                addFeatureHeader("com.example.droid")
                addMediaSource("https://recordings.example/reach/transaction/recordings/" + call?.actionDetails?.vnCallForwardingId)
                // Ties the player to this activity's lifecycle and forwards each state change to
                // onPlayerStateChanged.
                initState(lifecycle) {
                    onPlayerStateChanged(it)
                }
            }
        }

        // Wiring runs after the player setup, so the play and pause listeners act on the
        // configured player view.
        initUi(call)
        TransactionDetailAnalytics.trackViewed("Call")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the note delegate's disposables, creating the delegate first if it was never
        // accessed.
        noteDelegate.clearDisposables()
    }
}
