/*
 * Shows a paged list of leads with a two-column stats grid, channel radio buttons and filter,
 * promo and offer buttons, and opens call or appointment detail screens and a filter screen.
 * onCreateView keeps the binding, then onViewCreated gets the activity-scoped LeadsViewModel and
 * wires click listeners, adapters and LiveData observers in that order, each tied to
 * viewLifecycleOwner. Screens opened from here report back through onActivityResult by request
 * code, which feeds filters, duration or dispute state into the view model. Empty and
 * no-subscription states are drawn by updateContentVisibility, and Rx subscriptions live in a
 * CompositeDisposable that is cleared with the view.
 */
package com.priridex.droid.transactions.view.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.GridSpacingItemDecoration
import app.analytics2.TransactionAnalytics
import app.databinding2.FragmentTransactionDashboardBinding
import app.resources3.LayoutIds
import app.resources3.ViewIds
import app.session2.SessionManager
import app.transactions.injection2.CampaignLoader
import app.transactions.injection2.LeadsViewModel
import app.transactions.injection2.StatsAdapter
import g.n.a.h.s.extensions.addDivider
import g.n.a.h.s.extensions.getToolbarHelper
import app.transactions.ui.hideProgress
import app.transactions.ui.showProgress
import app.base.core.common.lifecycle.observe
import app.util.CrashLogger
import app.util.DeepLinks
import com.appsflyer.AppsFlyerLib
import com.priridex.droid.bridge.Service
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.ButtonPlus
import com.priridex.droid.transactions.data.entity.Lead
import com.priridex.droid.transactions.view.details.AppointmentDetailActivity
import com.priridex.droid.transactions.view.details.CallDetailActivity
import com.priridex.droid.transactions.view.filters.FilterActivity
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@Suppress("TooManyFunctions")
class TransactionDashboardFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in bindViewModel, and it must be set before durationDelegate is first read, because the
     * lazy delegate captures this instance.
     */
    private lateinit var dashboardViewModel: LeadsViewModel
    @Inject
    lateinit var sessionManager: SessionManager

    private lateinit var dashboardBinding: FragmentTransactionDashboardBinding
    private lateinit var leadAdapter: TransactionDashboardListAdapter
    private lateinit var leadStatsAdapter: StatsAdapter

    private val disposables = CompositeDisposable()

    /**
     * Built on first access in setupClickListeners and reused by onActivityResult; being lazy, it
     * keeps the view model instance it captured when first read.
     */
    private val durationDelegate: DurationSelectionViewDelegate by lazy {
        DurationSelectionViewDelegate.createForDashboard(this, dashboardViewModel)
    }
    /**
     * Set in onAttach only when the attaching context is a CampaignLoader; otherwise it stays null
     * and the add-budget button does nothing.
     */
    private var host: CampaignLoader? = null

    /**
     * The order matters: setupClickListeners also calls setupAdapters, so leadAdapter and
     * leadStatsAdapter exist before any observer in observeViewModel calls them.
     */
    private fun bindViewModel() {
        // view model is scoped to the host activity
        dashboardViewModel = requireActivity()
                .run { ViewModelProvider(this, viewModelFactory).get(LeadsViewModel::class.java) }
                .apply { dashboardBinding.setViewModel(this) }

        setupClickListeners()
        observeViewModel()
        trackTransactionViewed()
    }

    private fun setupAdapters() {
        leadAdapter = TransactionDashboardListAdapter(
                dashboardViewModel::retryLoad,
                this::openLeadDetail
        )
        dashboardBinding.listView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addDivider()
            setHasFixedSize(true)
            adapter = leadAdapter
        }

        // Each new paged list is handed to the adapter, which diffs it against the current one, so
        // this observer alone drives the list contents.
        observe(dashboardViewModel.pagedLeads, viewLifecycleOwner) { pagedList ->
            leadAdapter.submitList(pagedList)
        }

        leadStatsAdapter = StatsAdapter(dashboardViewModel)
        dashboardBinding.toolbarBinding.statsRecycler.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(GridSpacingItemDecoration())
            setHasFixedSize(true)
            adapter = leadStatsAdapter
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so callbacks stop at onDestroyView and are
     * registered again for each new view.
     */
    private fun observeViewModel() = dashboardViewModel.run  {
        observe(networkState, viewLifecycleOwner) { networkState ->
            handleListState(networkState)
            leadAdapter.setLoadState(networkState)
        }
        observe(leadsData, viewLifecycleOwner) { leads ->

            if (hasResponses(leads)) {
                leadAdapter.setCurrency(leads?.currency)
                updateContentVisibility(haveContent = true)
            } else {
                // possibility of user not having a subscription
                if (hasSelectedFilters()) {
                    if (sessionManager.hasService(Service.RAY)) {
                        // has ray subscription and hence no leads
                        updateContentVisibility()
                    } else {
                        // Without the Ray service, the subscriptions are fetched. The
                        // no-subscription card shows only when none is an active Ray subscription.
                        // On error the throwable is logged and the plain empty state is shown. The
                        // subscription goes into disposables so it is dropped with the view.
                        disposables.add(fetchSubscriptions()
                                .subscribe({ response ->
                                    updateContentVisibility(false, hasActiveRaySubscription(response.subscriptions))
                                }) { t -> CrashLogger.logThrowable(Exception(t)); updateContentVisibility() })
                    }
                } else updateContentVisibility()
            }

            // Runs for every emission, whichever branch was taken above; the stats grid is redrawn
            // in full each time.
            onLeadsLoaded(leads)
            leadStatsAdapter.notifyDataSetChanged()
        }
        // The selection is a child index in the radio group, with null treated as 0, so it is the
        // inverse of the index computed in onLeadTypeChanged.
        observe(channelSelection, viewLifecycleOwner) {
            dashboardBinding.root.apply {
                (findViewById<RadioGroup>(ViewIds.rt_lead_type).getChildAt(it ?: 0) as RadioButton).isChecked = true
            }
        }
        // The stats group and channel row are hidden for an empty result only when no filter is
        // applied; while any filter is set their visibility is left unchanged.
        observe(noLeads, viewLifecycleOwner) { noLeads ->
            if (!filters.hasAnyFilter()) {
                dashboardBinding.root.apply {
                    findViewById<View>(ViewIds.rt_group_stats).visibility = if (noLeads == true) View.GONE else View.VISIBLE
                    findViewById<View>(ViewIds.rt_lead_type).visibility = if (noLeads == true) View.GONE else View.VISIBLE
                }
            }
        }
        observe(customFilterLive, viewLifecycleOwner) { customFilter ->
            dashboardBinding.root.apply {
                findViewById<View>(ViewIds.rt_filter_checked).visibility = if (customFilter == true) View.VISIBLE else View.GONE
            }
        }
        // Null or false hides the list progress view; only true shows it.
        observe(showListProgress, viewLifecycleOwner) { progress ->
            dashboardBinding.root.findViewById<View>(ViewIds.rt_dashboard_progress)
                    .apply { visibility = if (progress == true) View.VISIBLE else View.GONE }
        }
        // A null value counts as not refreshing and hides the toolbar progress.
        observe(listRefreshing, viewLifecycleOwner) { refreshing ->
            if (refreshing != null && refreshing) getToolbarHelper().showProgress() else getToolbarHelper().hideProgress()
        }
    }

    private fun setupClickListeners() = dashboardBinding.root.apply {
        findViewById<ButtonPlus>(ViewIds.rt_btn_filter).setOnClickListener(this@TransactionDashboardFragment::onFilterClicked)

        findViewById<RadioGroup>(ViewIds.rt_lead_type).setOnCheckedChangeListener(this@TransactionDashboardFragment::onLeadTypeChanged)

        findViewById<ButtonPlus>(ViewIds.rt_btn_promo).setOnClickListener(this@TransactionDashboardFragment::onPromoClicked)

        findViewById<ButtonPlus>(ViewIds.rt_btn_offer_add_budget).setOnClickListener(this@TransactionDashboardFragment::onAddBudgetClicked)
        findViewById<ButtonPlus>(ViewIds.rt_btn_offer_dismiss).setOnClickListener(this@TransactionDashboardFragment::onDismissOfferClicked)

        durationDelegate.bindClickListener(dashboardBinding.toolbarBinding.titleView)

        setupAdapters()
    }

    private fun onFilterClicked(v: View) {
        openFilters()
    }

    /**
     * Maps the checked id to its child position, e.g. checking the second radio button selects
     * channel 1 in the view model.
     */
    private fun onLeadTypeChanged(group: RadioGroup, checkedId: Int) {
        dashboardBinding.root.findViewById<RadioGroup>(ViewIds.rt_lead_type)
                .let {
                    dashboardViewModel.selectChannel(it.indexOfChild(it.findViewById(checkedId)))
                }
    }

    private fun onPromoClicked(v: View) {
        openRayUpsell()
    }

    private fun onAddBudgetClicked(v: View) {
        host?.refresh()
    }

    private fun onDismissOfferClicked(v: View) {
        dashboardViewModel.setOfferVisibility(View.GONE)
    }

    /**
     * Null leads are ignored. Both channels copy the view model's currency onto the lead before
     * opening detail. Appointment leads also carry whether a booking dispute is allowed. Any other
     * channel only logs an exception.
     */
    private fun openLeadDetail(lead: Lead?) {
        lead ?: return
        val leadCurrency = dashboardViewModel.currency
        when (Lead.Channel.fromValue(lead.channel)) {
            Lead.Channel.CALL -> {
                TransactionAnalytics.trackInteraction("Transaction")
                CallDetailActivity.start(
                        fragment = this,
                        lead = lead.withCurrency(leadCurrency)
                )
            }
            Lead.Channel.BOOK -> {
                TransactionAnalytics.trackInteraction("Transaction")
                val bookLead = lead.withCurrency(leadCurrency)
                val updatedLead = bookLead.withBookDisputable(
                        bookDisputable = dashboardViewModel.isBookDisputeAllowed()
                )
                AppointmentDetailActivity.start(
                        fragment = this,
                        lead = updatedLead
                )
            }
            else -> CrashLogger.logThrowable(Exception("Unknown channel"))
        }
    }

    /**
     * The current filters are passed so the filter screen opens pre-filled, and the reminders
     * filter is offered only for a practice campaign; the result returns under request code 7001.
     */
    private fun openFilters() {
        TransactionAnalytics.trackInteraction("Filter")
        val filters = dashboardViewModel.filters
        FilterActivity.launch(
                fragment = this,
                currentFilters = filters,
                showTransactionRemindersFilter = dashboardViewModel.isPracticeCampaign(),
                requestCode = 7001
        )
    }

    /**
     * When the deep link yields no intent nothing is started, but the upsell interaction is
     * tracked anyway.
     */
    private fun openRayUpsell() {
        val missedCallCampaignIntent = DeepLinks.rayOnboardIntent(requireActivity())
        missedCallCampaignIntent?.let { startActivity(it) }

        TransactionAnalytics.trackInteraction("Ray Upsell")
    }

    private fun trackTransactionViewed() {
        AppsFlyerLib.getInstance().trackEvent(
                requireContext(),
                "Transaction Viewed",
                hashMapOf<String, Any>("account_id" to sessionManager.apiToken))
    }

    /**
     * Filter results are applied only when the result is OK and carries data, so a cancelled
     * filter screen leaves the filters as they were. Duration results go to the delegate whatever
     * the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // filter screen
            7001 -> {
                if (data != null && resultCode == Activity.RESULT_OK) dashboardViewModel.applyFilters(FilterActivity.getFiltersFrom(data))
            }
            // duration selection
            7002 -> durationDelegate.handleResult(resultCode, data)

            // call and appointment detail screens
            7007, 7008 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    if (CallDetailActivity.isDisputeRaised(data) &&
                            (CallDetailActivity.isDisputeRaised(data) || AppointmentDetailActivity.isDisputeRaised(data))) {
                        // A dispute raised on a detail screen resets the selected duration in the
                        // view model.
                        dashboardViewModel.clearDuration()
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are ready before any later
        // lifecycle callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        host = context as? CampaignLoader
    }

    /**
     * The binding is stored before its root is returned, because onViewCreated and everything it
     * calls read dashboardBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            setDataBindingLayout<FragmentTransactionDashboardBinding>(
                    LayoutIds.fragment_transaction_dashboard,
                    container = container
            ).also { dashboardBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so a recreated view can add new
        // subscriptions; pending subscription lookups stop before they touch the old binding.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Progress is hidden in every case. With the defaults (false, true) only the no-content card
     * shows. haveContent = true hides both cards. haveSubscription = false shows only the
     * no-subscription card, whatever haveContent is.
     */
    private fun updateContentVisibility(haveContent: Boolean = false, haveSubscription: Boolean = true) {
        if (!haveSubscription) {
            dashboardBinding.root.findViewById<CardView>(ViewIds.rt_no_subscription).visibility = View.VISIBLE
            dashboardBinding.root.findViewById<CardView>(ViewIds.rt_no_content).visibility = View.GONE
            dashboardBinding.root.findViewById<CardView>(ViewIds.rt_dashboard_progress).visibility = View.GONE
        } else {
            dashboardBinding.root.findViewById<CardView>(ViewIds.rt_no_subscription).visibility = View.GONE
            dashboardBinding.root.findViewById<View>(ViewIds.rt_no_content).visibility = if (haveContent) View.GONE else View.VISIBLE
            dashboardBinding.root.findViewById<CardView>(ViewIds.rt_dashboard_progress).visibility = View.GONE
        }
    }
}
