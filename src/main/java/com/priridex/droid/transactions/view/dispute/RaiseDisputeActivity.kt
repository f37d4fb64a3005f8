package com.priridex.droid.transactions.view.dispute

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.BottomSheetDialogPlus
import com.priridex.droid.common.ui.ButtonPlus
import com.priridex.droid.transactions.data.entity.DisputeDetails
import com.priridex.droid.transactions.data.entity.Lead
import g.n.a.h.s.extensions.getActivityHelper
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.KeyboardUtils
import app.transactions.ui.ifConnected
import com.priridex.droid.R
import app.analytics2.RaiseDisputeAnalytics
import app.databinding2.SubscriptionFormBinding
import app.disputes.injection.DisputeViewModel
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RaiseDisputeActivity : AppCompatActivity() {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var raiseDisputeViewModel: DisputeViewModel

  private val disposables = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so viewModelFactory is set before the view model lookup
    // below.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    // Set the layout and toolbar title
    val binding = setDataBindingLayout<SubscriptionFormBinding>(R.layout.activity_raise_dispute)
    getToolbarHelper().setTitle(getString(R.string.rt_dispute))

    raiseDisputeViewModel = ViewModelProviders.of(this, viewModelFactory)
        .get(DisputeViewModel::class.java)
    // Parse the lead from the data bundle, this is mandatory to handle raising a dispute.
    val lead = intent.getParcelableExtra<Lead>(EXTRA_LEAD)
    // Without a lead, no click listeners are bound and no view is tracked, so this screen can
    // never submit a dispute.
    if (lead == null) {
      getActivityHelper().showError(getString(R.string.rt_dispute_raised_failure_message))
      return
    }
    // Load the dispute reasons of the lead into the view model
    raiseDisputeViewModel.onReasonsLoaded(lead.disputorReasons)
    binding.setSubscriptionState(raiseDisputeViewModel)
    bindClickListeners(lead)
    // Publish the analytics for the raise dispute page
    RaiseDisputeAnalytics.trackViewed()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposing cancels an in-flight dispute request so its callbacks never run against a
    // destroyed activity.
    disposables.dispose()
  }

  // Binds the reason selection and the dispute confirmation click listeners.
  private fun bindClickListeners(lead: Lead) {

    // CLICK LISTENER FOR REASON SELECTION
    findViewById<ConstraintLayout>(R.id.rt_view_select_reason).setOnClickListener {
      RaiseDisputeAnalytics.trackInteraction("Dispute Reason")
      showReasonBottomSheet(buildReasonAdapter())
    }

    // CLICK LISTENER FOR RAISING A DISPUTE
    val confirmDisputeButton = findViewById<ButtonPlus>(R.id.rt_confirm_dispute_button)
    confirmDisputeButton.setOnClickListener {
      val canSubmit = raiseDisputeViewModel.canSubmit()
      if (canSubmit) {
        if (ifConnected()) {
          KeyboardUtils.hideKeyboardForActivity(this)
          // Track the dispute confirmation
          RaiseDisputeAnalytics.trackInteraction("Confirm Dispute")
          raiseDispute(lead)
        } else {
          getActivityHelper().showError(getString(R.string.no_internet))
        }
      } else {
        getActivityHelper().showError(raiseDisputeViewModel.getValidationError())
      }
    }
  }

  private fun raiseDispute(lead: Lead) {
    val disputeSingle = raiseDisputeViewModel.raiseDispute(lead)
    // raiseDispute may return null, in which case no request is made and nothing is added to
    // disposables.
    val disposable = disputeSingle?.subscribe({ disputeDetails: DisputeDetails ->
      onDisputeRaised(lead, disputeDetails)
    }, { throwable: Throwable ->
      onDisputeRaiseFailed(throwable)
    })
    if (disposable != null) {
      disposables.add(disposable)
    }
  }

  // Called once the dispute request has succeeded; the result is passed back
  // only while the dispute is pending.
  private fun onDisputeRaised(lead: Lead, disputeDetails: DisputeDetails) {
    // The flag is cleared on both success and failure before any other handling.
    raiseDisputeViewModel.disputeRaised.set(false)
    // A non-pending result clears the flag but sets no result, so the screen stays open.
    if (raiseDisputeViewModel.isDisputePending(disputeDetails)) {
      lead.disputeDetails = disputeDetails
      lead.isDisputable = false
      // Success creating a new dispute, pass the result back to the activity.
      val intent: Intent = intent
      intent.putExtra(EXTRA_LEAD, lead)
      setResult(Activity.RESULT_OK, intent)
      finish()
    }
  }

  private fun onDisputeRaiseFailed(throwable: Throwable) {
    raiseDisputeViewModel.disputeRaised.set(false)
    // Dispute raising failed, communicate with the user.
    getActivityHelper().showError(getString(R.string.rt_dispute_raised_failure_message))
  }

  // Display the reason bottom sheet for the selection of the reasons.
  private fun showReasonBottomSheet(adapter: SelectDisputorReasonAdapter) {
    val bottomSheetDialog = BottomSheetDialogPlus(this, BottomSheetBehavior.STATE_EXPANDED)
    val binding = inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(
        R.layout.layout_bottom_sheet_with_header
    )
    binding.title.text = getString(R.string.rt_select_a_dispute_reason)
    bottomSheetDialog.setContentView(binding.root)
    // Picking a reason stores it in the view model and closes the sheet in one step.
    adapter.disputeReasonChangeListener = { pair: Pair<String, String> ->
      raiseDisputeViewModel.onReasonSelected(pair)
      bottomSheetDialog.dismiss()
    }
    binding.recyclerView.adapter = adapter
    bottomSheetDialog.show()
  }

  // Create the adapter for the select disputor reason in the dispute view,
  // the "Others" reason is moved to the bottom of the list.
  private fun buildReasonAdapter(): SelectDisputorReasonAdapter {
    // The pairs keep the map's iteration order, apart from the "Others" entry moved below.
    val disputorReasonsMap = raiseDisputeViewModel.disputorReasons.toMap()
    val list = disputorReasonsMap
        .mapTo(ArrayList(disputorReasonsMap.size)) { (key, value) -> Pair(key, value) }
    val others = Pair("OTHERS", "Others")
    // The match needs both key and label to be exact, e.g. [OTHERS, A, B] becomes [A, B, OTHERS];
    // a differently labelled entry stays where it is.
    if (list.contains(others)) {
      val index = list.indexOf(others)
      list.removeAt(index)
      list.add(list.size, others)
    }
    // A new adapter is built on each click, so the checked row reflects the current selection.
    return SelectDisputorReasonAdapter(
        list, raiseDisputeViewModel.selectedDisputorReasonKey
    )
  }

  companion object {

    private const val EXTRA_LEAD = "extra_lead"

    /**
     * Returns null when the result intent carries no lead.
     */
    fun getLeadFromIntent(data: Intent): Lead? {
      return data.getParcelableExtra(EXTRA_LEAD)
    }

    fun start(activity: Activity, lead: Lead?) {
      val intent = Intent(activity, RaiseDisputeActivity::class.java)
      intent.putExtras(Bundle().apply {
        putParcelable(EXTRA_LEAD, lead)
      })
      // The caller receives the result in onActivityResult under request code 7004.
      activity.startActivityForResult(intent, 7004)
    }
  }
}
