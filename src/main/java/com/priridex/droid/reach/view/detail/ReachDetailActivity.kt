/*
 * Shows the performance detail screen for one clubbed reach subscription passed in as a parcelable
 * extra. onCreate injects the factory, reads the subscription, sets up the toolbar and obtains the
 * view model. It then hands the subscription to the view model, binds the layout, wires the
 * controls and graphs, and starts the impressions fetch. Fetch results and failures are passed
 * back into the view model. Every fetch subscription is kept in one CompositeDisposable, which is
 * cleared on retry and on destroy. The toolbar action opens the support screen with request code
 * 109, and an OK result for that code shows a success message.
 */
package com.priridex.droid.reach.view.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import g.n.a.h.s.extensions.getActivityHelper
import app.common.ui.extensions.getColorCompat
import g.n.a.h.s.extensions.getToolbarHelper
import com.priridex.droid.common.ui.graph.BaseBarGraph
import app.util.CrashLogger
import app.util.DeepLinks
import com.priridex.droid.R
import app.analytics.PracticeImpressionDetailTracker
import com.priridex.droid.reach.data.entity.ReachSubscriptionClubbed
import app.reach.databinding2.ReachDashboardToolbarBinding as ActivityReachDetailBinding
import app.reach.detail.ReachPerformanceViewModel
import app.reach.detail.SubscriptionBottomSheetAdapter
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ReachDetailActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var detailViewModel: ReachPerformanceViewModel

    private val disposables = CompositeDisposable()

    companion object {
        // A null context builds the intent but starts nothing. The extra key must match the one
        // read in onCreate.
        fun start(context: Context?, subscriptionReachClubbed: ReachSubscriptionClubbed) {
            val intent = Intent(context, ReachDetailActivity::class.java)
            intent.putExtra("extra_subscription", subscriptionReachClubbed)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before any code below
        // reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val binding: ActivityReachDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_reach_detail)
        // Saved state wins over the launching intent
        val subscription: ReachSubscriptionClubbed? =
                savedInstanceState?.getParcelable<ReachSubscriptionClubbed>("extra_subscription")
                        ?: intent.getParcelableExtra<ReachSubscriptionClubbed>("extra_subscription")

        // On a missing subscription, only the bare layout remains and detailViewModel stays unset,
        // so none of the setup below may run.
        if (subscription == null) {
            CrashLogger.logThrowable(IllegalStateException("Subscription detail was null"))
            return
        }

        // The title comes from the subscription's keyword and zone, and the trailing lambda opens
        // the support screen.
        getToolbarHelper().initToolbar(
                subscription.keyword,
                subscription.zone,
                null) {
            startSupportActivity()
        }

        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(ReachPerformanceViewModel::class.java)
        // Retry drops any running fetch before starting a new one, so a stale callback cannot
        // update the view model after the retry.
        viewModel.baseViewManagerImpl.baseViewModel.setOnRetryClick {
            disposables.clear()
            subscribeToData()
        }

        // The subscription is set before initUi and subscribeToData, which both call into this
        // view model. For example, the bottom sheet adapter reads its subscriptions list.
        viewModel.reachSubscriptionClubbed = subscription
        detailViewModel = viewModel

        binding.setViewModel(viewModel)
        initUi()
        subscribeToData()
    }


    /**
     * Clearing disposes pending fetches, so their callbacks no longer reach the view model after
     * destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun subscribeToData() {
        // If fetchImpressions returns null, nothing is subscribed or tracked. Otherwise each
        // emission goes to updateImpressions and each error goes to handleFailure.
        val disposable = detailViewModel.fetchImpressions()?.subscribe({ clinicSubscriptionClubbed ->
            detailViewModel.updateImpressions(clinicSubscriptionClubbed)
        }, { throwable ->
            detailViewModel.handleFailure(throwable)
        })
        disposable?.let { disposables.add(it) }
    }

    private fun initUi() {
        val reach_detail_info_btn = findViewById<View>(R.id.reach_detail_info_btn)
        val reach_detail_subscription_switcher = findViewById<View>(R.id.reach_detail_subscription_switcher)
        val reach_radio_duration = findViewById<RadioGroup>(R.id.reach_radio_duration)
        val image_view_clinic_down_arrow = findViewById<View>(R.id.image_view_clinic_down_arrow)
        reach_detail_info_btn.setOnClickListener { showInfoDialog() }

        // With a single subscription the switcher gets no listener, so tapping it does nothing.
        if (detailViewModel.hasMultipleSubscriptions()) {
            reach_detail_subscription_switcher.setOnClickListener { showSubscriptionBottomSheet() }
        }

        // The checked id becomes a child position, so checking the third button passes 2. An id
        // that is not a direct child gives -1.
        reach_radio_duration.setOnCheckedChangeListener { _, checkId ->
            detailViewModel.onTimeSelected(reach_radio_duration.indexOfChild(reach_radio_duration.findViewById(checkId)))
        }
        setupGraphs(listOf(findViewById(R.id.detail_graph_date), findViewById(R.id.detail_graph_location)))

        // The arrow shows only when the flag is exactly true; false and null both hide it.
        detailViewModel.subscriptionCountFlag.observe(this) {
            image_view_clinic_down_arrow.isVisible = it == true
        }
    }

    /**
     * Both axes draw their line in the secondary text colour. The X axis skips no labels, and the
     * Y axis truncates values to integers, so 12.7 shows as "12".
     */
    private fun setupGraphs(graphList: List<BaseBarGraph>) {
        for (barGraph in graphList) {
            barGraph.xAxis.let {
                it.setDrawAxisLine(true)
                val primary = R.color.colorTextSecondary
                it.textColor = resources.getColorCompat(primary)
                it.textSize = resources.getDimensionPixelSize(R.dimen.graph_text_size_x).toFloat()
                it.setLabelsToSkip(0)
            }
            barGraph.axisLeft.let {
                it.setDrawAxisLine(true)
                val primary = R.color.colorTextSecondary
                it.textColor = resources.getColorCompat(primary)
                it.textSize = resources.getDimensionPixelSize(R.dimen.graph_text_size_y).toFloat()
                it.setValueFormatter { value, _ ->
                    value.toInt().toString()
                }
            }
            // Each graph gets its own marker view, inflated from the tooltip layout.
            val markerView = BaseBarGraph.CustomMarkerView(this, R.layout.tooltip_marker_view, false)
            markerView.getXOffset(0f)
            markerView.getYOffset(0f)
            barGraph.setMarkerView(markerView)
        }

    }

    private fun showInfoDialog() {
        val dialog = ReachInfoAlertDialog.newInstance()
        PracticeImpressionDetailTracker.trackInteraction("Info")
        // The dialog is added by tag without a back-stack entry.
        supportFragmentManager.beginTransaction().add(dialog, "tag_dialog")
                .commit()
    }

    /**
     * Builds a bottom sheet listing the subscriptions. Tapping one reports it through
     * onCampaignSelected and dismisses the sheet.
     */
    private fun showSubscriptionBottomSheet() {
        val dialog = BottomSheetDialog(this)
        val bottomSheetView: LayoutBottomSheetWithHeaderBinding =
                inflateDataBindingLayout(R.layout.layout_bottom_sheet_with_header)

        dialog.setContentView(bottomSheetView.root)

        bottomSheetView.recyclerView.adapter = createSubscriptionAdapter().apply {
            onItemClick = {
                detailViewModel.onCampaignSelected(it)
                dialog.dismiss()
            }
        }
        bottomSheetView.title.setText(R.string.reach_select_subscription)
        dialog.show()
    }

    private fun createSubscriptionAdapter(): SubscriptionBottomSheetAdapter {
        return SubscriptionBottomSheetAdapter().apply {
            // The row matching the view model's selectedIndex is preselected.
            selectedPosition = detailViewModel.selectedIndex
            itemList = detailViewModel.reachSubscriptionClubbed.subscriptions
        }
    }

    /**
     * When supportIntent returns null, nothing opens. Request code 109 must match the case in
     * onActivityResult.
     */
    private fun startSupportActivity() {
        val intent = DeepLinks.supportIntent(this)?.apply {
            putExtra("for_product", "support_for_reach")
        }
        intent?.let { startActivityForResult(it, 109) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK shows the success message; a cancelled result or any other request
            // code is silently ignored.
            109 -> {
                if (resultCode == Activity.RESULT_OK) {
                    getActivityHelper().showSuccess(getString(R.string.post_issue_successful))
                }
            }
        }
    }
}
