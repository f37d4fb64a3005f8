/*
 * Runs the transactions dashboard screen. It binds a LeadsViewModel to a data-bound layout and
 * loads the account row through a cursor loader; once that row arrives, it fetches campaigns and
 * hands them to the view model. LiveData from the view model drives the rest: a selected campaign
 * swaps in the dashboard fragment, a pending campaign triggers a purchase-steps fetch whose result
 * decides which card the bottom sticky layout shows, and an approved campaign shows a designation
 * heading. Notification messages in the intent can select a campaign and open the add-budget page,
 * and returning with request code 7004 reloads the data. All Rx subscriptions share one
 * CompositeDisposable, which is cleared on retry and on destroy.
 */
package com.priridex.droid.transactions.view.dashboard

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.transactions.ui.replaceFragment
import app.transactions.ui.toolbarHelper
import app.util.CrashLogger
import app.util.CursorUtils
import app.session2.HeaderProvider
import com.priridex.droid.R
import app.analytics2.SelfTopupAnalytics
import app.analytics2.TransactionAnalytics
import app.databinding2.DashboardBaseBinding
import app.notification.PrimeNotification
import app.transactions.injection2.CampaignLoader
import app.transactions.injection2.LeadsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.priridex.droid.account.provider.entity.account.AccountContract
import com.priridex.droid.common.databinding.BaseBottomSheetAdapter
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.entity.Establishment
import com.priridex.droid.transactions.data.entity.PurchaseSteps
import com.priridex.droid.transactions.view.onboarding.PrimePurchaseFlowActivity
import com.priridex.droid.transactions.view.report.ExportReportFragment
import dagger.Lazy
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONException
import java.util.Calendar
import javax.inject.Inject
import com.priridex.droid.R as CommonUiR
import com.priridex.droid.R as DataBindingR

/**
 * The activity is its own account-cursor loader callback and its own CampaignLoader, so the cursor
 * result feeds straight into loadCampaigns.
 */
class TransactionDashboardActivity : DaggerAppCompatActivity(), CampaignLoader,
        HasAndroidInjector, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Filled by AndroidInjection.inject before super.onCreate and used once to obtain the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate before any helper reads it; handleIntentMessage, initUi and
     * initObservers all depend on it and therefore run afterwards.
     */
    private lateinit var dashboardViewModel: LeadsViewModel

    /**
     * The Dagger Lazy creates the provider on the first get(), which happens only when an
     * add-budget page is started and needs profile headers.
     */
    @Inject
    lateinit var requestManager: Lazy<HeaderProvider>

    private lateinit var binding: DashboardBaseBinding

    /**
     * Holds every Rx subscription of the screen; clear() disposes them but leaves the container
     * usable, so a retry can add new ones.
     */
    private val disposables = CompositeDisposable()

    /**
     * String resource ids for the options sheet. The index the sheet reports is looked up here, so
     * sheet rows and this list must stay in the same order.
     */
    private val reportExportTitles = listOf(R.string.rt_title_report_export)

    /**
     * Taken from the cursor's name column; it stays null until onLoadFinished sees a row, and
     * headings formatted before then receive null.
     */
    var accountName: String? = null
        private set

    /**
     * Campaign index passed to loadCampaigns when the account row arrives. It comes from saved
     * state on a normal launch and from intent extras on the report-details action.
     */
    private var selectedCampaignPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = setDataBindingLayout(R.layout.activity_transaction_dashboard)
        val viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(LeadsViewModel::class.java)
        // Pending subscriptions are dropped before reloading, so an older fetch can no longer
        // deliver on top of the new one.
        viewModel.viewManager.baseViewModel.setOnRetryClick {
            disposables.clear()
            loadCampaigns()
        }
        dashboardViewModel = viewModel
        binding.setViewModel(viewModel)

        // On the report-details action, the toolbar has no apps icon and state is restored from
        // the intent extras instead of savedInstanceState.
        if (intent.action == "com.priridex.droid.transactions.action.VIEW_REPORTS_DETAILS") {
            toolbarHelper.setupToolbarWithButton(
                    getString(R.string.title_transactions),
                    getString(R.string.rt_add_budget),
                    { refresh() },
                    true)
            restoreFromIntent()
        } else {
            // Position written by onSaveInstanceState; it is 0 on a fresh launch.
            selectedCampaignPosition = savedInstanceState?.getInt(
                    "extra_selected_campaign_position", 0) ?: 0
            toolbarHelper.setupToolbarWithButton(
                    getString(R.string.title_transactions),
                    getString(R.string.rt_add_budget),
                    { refresh() },
                    true,
                    CommonUiR.drawable.vc_apps_color_white)
        }
        dashboardViewModel.setListRefreshing(false)

        // Must follow the view-model assignment, because a self-topup message selects a campaign
        // on it.
        handleIntentMessage(intent)
        initUi()
        initObservers()
        // Starts loader id 1 with this activity as callbacks; campaign loading begins only once
        // that loader returns an account row.
        CursorUtils.startLoader(this, 1, false, this)
    }

    private fun restoreFromIntent() {
        var endDate = Calendar.getInstance()
        var startDate = Calendar.getInstance()

        // Without extras nothing is restored and both calendars stay at the current time.
        intent.extras?.let {
            var selectedIndex = it.getInt("extra_selected_campaign_position", 0)
            selectedCampaignPosition = selectedIndex
            val campaignList = it.getParcelableArrayList<Establishment?>("extra_campaign_list")
            val durationPosition = it.getInt("extra_selected_period_position", 0)
            // position 5 is the custom period with explicit start and end dates
            if (durationPosition == 5) {
                startDate.timeInMillis = it.getLong("extra_selected_period_start_date")
                endDate.timeInMillis = it.getLong("extra_selected_period_end_date")
            }
            // The period index is stored on the view model before its list is cleared and
            // reloaded. The custom period passes both dates; any other period passes only the
            // position.
            dashboardViewModel.durationSelection = durationPosition
            dashboardViewModel.clearDuration()

            if (durationPosition == 5)
                dashboardViewModel.loadCampaigns(campaignList,
                        resources.getStringArray(R.array.rt_performance_duration),
                        startDate, endDate, selectedIndex)
            else
                dashboardViewModel.loadCampaigns(campaignList,
                        resources.getStringArray(R.array.rt_performance_duration),
                        position = selectedIndex)
        }

    }

    private fun showPurchaseSteps(steps: PurchaseSteps?,
                                  establishment: Establishment?) {
        // Null steps also take the else branch. Example: 0 of 4 completed gives the purchase
        // prompt, while 2 of 4, or no steps object at all, gives the complete-steps card.
        if (steps != null && steps.completed == 0) {
            applyBottomSticky(BottomStickyType.PURCHASE_NOW,
                    steps,
                    establishment)
        } else {
            applyBottomSticky(BottomStickyType.COMPLETE_STEPS,
                    steps,
                    establishment)
        }
    }

    //entry point for the class used to load campaigns when event account cursor loader callback returns
    override fun loadCampaigns(selectedIndex: Int) {
        // When fetchCampaigns returns null, nothing is subscribed or stored. On success the list
        // is applied at selectedIndex, and then any campaign whose id equals the pre-selected id
        // extra is selected instead. Errors go to handleLoadError.
        val fetchData =
                dashboardViewModel.fetchCampaigns()?.let { it ->
                    it.subscribe(Consumer { campaignList ->
                        dashboardViewModel.loadCampaigns(
                                campaignList,
                                resources.getStringArray(R.array.rt_performance_duration),
                                position = selectedIndex)
                        // Compares each campaign's id with the value that launch() stores from
                        // preSelectedCampaignId.
                        val campaign = campaignList.find {
                            intent.extras?.getLong("extra_pre_selected_campaign_id") == it.id
                        }
                        if (campaign != null) {
                            dashboardViewModel.setSelectedCampaign(campaign)
                        }
                    }, Consumer {
                        dashboardViewModel.handleLoadError(it)
                    })
                }

        // Kept in the composite so that onDestroy or a retry can cancel it.
        fetchData?.let {
            disposables.add(it)
        }
    }

    /**
     * Initialize the UI aspects like bottom sheet etc.
     */
    fun initUi() {
        // The campaign sheet lists campaign names with the current index checked; tapping a row
        // selects that index on the view model and closes the sheet.
        binding.campaignSwitcher.setOnClickListener {
            val transactionAnalytics = TransactionAnalytics
            transactionAnalytics.trackInteraction("Campaign Selector")
            val headerText = resources.getString(R.string.rt_label_select_campaign)
            val dialog = BottomSheetDialog(this)
            val view = inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(DataBindingR.layout.layout_bottom_sheet_with_header)

            dialog.setContentView(view.root)

            val adapter = createCampaignAdapter()
            adapter.setOnItemClick {
                dashboardViewModel.selectCampaignAt(it)
                dialog.dismiss()
            }
            view.title.text = headerText
            view.recyclerView.adapter = adapter
            dialog.show()
        }
        // The options sheet is titled with the establishment name, or an empty string when it is
        // unset; its rows come from reportExportTitles.
        binding.optionsButton.setOnClickListener {
            val transactionAnalytics = TransactionAnalytics
            transactionAnalytics.trackInteraction("Campaign Options")
            val title = dashboardViewModel.establishmentName.get() ?: ""
            val dialog = BottomSheetDialog(this)
            val view = inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(DataBindingR.layout.layout_bottom_sheet_with_header)
            dialog.setContentView(view.root)
            val adapter = createOptionsAdapter()
            adapter.setOnItemClick {
                openReportFragment(it)
                dialog.dismiss()
            }
            view.title.text = title
            view.recyclerView.adapter = adapter
            dialog.show()
        }
    }

    private fun openReportFragment(index: Int) {
        // The index comes from the options adapter, which is built from the same list. The export
        // entry puts ExportReportFragment into the shared container on the back stack, so Back
        // returns to the dashboard.
        when (reportExportTitles[index]) {
            R.string.rt_title_report_export -> {
                val className = ExportReportFragment::class.java.name
                replaceFragment(className,
                        containerId = R.id.fragment_container,
                        addToBackStack = true)
            }
        }
    }

    /**
     * HANDLE MESSAGE FROM INTENT. MESSAGE can be a Prime_self Topup Notification Object.
     */
    private fun handleIntentMessage(intent: Intent?) {
        // Runs for the launch intent from onCreate and for later intents from onNewIntent.
        intent ?: return
        intent.extras ?: return
        val primeNotification: PrimeNotification?
        try {
            // The "message" extra is parsed as JSON into PrimeNotification. A parse failure is
            // logged and ends the method, so no notification is cancelled in that case.
            val gson = Gson()
            primeNotification = gson.fromJson<PrimeNotification>(
                    intent.extras?.getString("message"), PrimeNotification::class.java)
        } catch (e: JSONException) {
            CrashLogger.logThrowable(e)
            return
        } catch (e: JsonParseException) {
            CrashLogger.logThrowable(e)
            return
        }

        // A missing message parses to null and stops here.
        primeNotification ?: return
        // Only self-topup messages select the campaign and open the add-budget page; every parsed
        // message, of any type, has its system notification cancelled by id.
        if (primeNotification.notificationType == "prime_self_topup") {
            dashboardViewModel.selectCampaignById(primeNotification.campaignId)
            openAddBudget(primeNotification)
        }
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(primeNotification.notificationId)

    }

    private fun openAddBudget(primeNotification: PrimeNotification) {
        // The page URL is built by the view model from the notification's entity id, campaign id
        // and base URL.
        val addBudgetUrl = dashboardViewModel.buildSelfTopUpUrl(
                entityId = primeNotification.entityId,
                campaignId = primeNotification.campaignId,
                selfTopUpUrl = primeNotification.url)
        val analytics = SelfTopupAnalytics
        analytics.trackViewedFromNotification(primeNotification.campaignId)

        val title = getString(R.string.rt_add_budget)
        // 7004: request code answered in onActivityResult
        AddBudgetActivity.start(this, title, addBudgetUrl,
                7004,
                requestManager.get().getProfileHeaders())
    }


    /**
     * showDefaultLayout : UI Handling for showing the default card in the bottom layout
     */
    private fun showDefaultLayout() {
        // Loading card: the progress container is visible with its spinner hidden, and the
        // purchase and steps cards are hidden. The prime heading keeps whatever visibility it had.
        val layout = binding.bottomStickyBinding
        val rootView = layout.root
        layout.progressBinding.progressBar.visibility = View.GONE
        layout.progressBinding.root.visibility = View.VISIBLE
        layout.purchaseCtaBinding.root.visibility = View.GONE
        layout.stepsBinding.root.visibility = View.GONE
        rootView.visibility = View.VISIBLE

    }

    /**
     * Approved card: every section except the prime heading is hidden, and the heading is
     * formatted with accountName.
     */
    private fun showDoctorDesignation() {
        val layout = binding.bottomStickyBinding
        val rootView = layout.root
        layout.progressBinding.progressBar.visibility = View.GONE
        layout.progressBinding.root.visibility = View.GONE
        layout.purchaseCtaBinding.root.visibility = View.GONE
        layout.stepsBinding.root.visibility = View.GONE
        layout.primeHeadingBinding.root.visibility = View.VISIBLE
        layout.primeHeadingBinding.heading.text = resources.getString(
                R.string.doctor_designation, accountName)
        rootView.visibility = View.VISIBLE
    }


    /**
     * showPurchasePrompt : UI Handling for showing the purchase call to action for the selected
     * item in bottom layout
     */
    private fun showPurchasePrompt(establishment: Establishment?) {
        // Purchase card: only the call-to-action section is shown, with the same account-name
        // heading as the approved card.
        val layout = binding.bottomStickyBinding
        val rootView = layout.root
        layout.progressBinding.progressBar.visibility = View.GONE
        layout.progressBinding.root.visibility = View.GONE
        layout.purchaseCtaBinding.root.visibility = View.VISIBLE
        layout.stepsBinding.root.visibility = View.GONE
        layout.primeHeadingBinding.root.visibility = View.GONE

        val purchaseCtaLayout = binding.bottomStickyBinding.purchaseCtaBinding
        purchaseCtaLayout.heading.text = resources.getString(
                R.string.doctor_designation, accountName)
        // highlight a fixed character range of the message
        val message = SpannableString(resources.getString(R.string.prime_purchase_message))
        // The colour span and the bold span cover the same characters 5 through 16 (17 is
        // exclusive). setSpan throws if the resource text is shorter than 17 characters.
        message.setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.purple)),
                5,
                17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        message.setSpan(StyleSpan(Typeface.BOLD), 5, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        purchaseCtaLayout.description.text = message

        // The onboarding URL is null when no establishment was passed.
        purchaseCtaLayout.button.setOnClickListener {
            PrimePurchaseFlowActivity.start(applicationContext, establishment?.onBoardingUrl)
        }
        rootView.visibility = View.VISIBLE
    }

    /**
     * showCompleteSteps : UI Handling for showing the  onboarding tasks for the selected item in
     * bottom layout
     */
    private fun showCompleteSteps(establishment: Establishment?, steps: PurchaseSteps?) {
        val layout = binding.bottomStickyBinding
        val rootView = layout.root
        layout.progressBinding.progressBar.visibility = View.GONE
        layout.progressBinding.root.visibility = View.GONE
        layout.purchaseCtaBinding.root.visibility = View.GONE
        layout.stepsBinding.root.visibility = View.VISIBLE
        layout.primeHeadingBinding.root.visibility = View.GONE

        val stepsLayout = binding.bottomStickyBinding.stepsBinding
        // The heading is set only when both the establishment and its name are non-null; otherwise
        // the previous heading text stays.
        establishment?.let {
            val name = it.name
            if (name != null) {
                // The name's length sets the end of the bold span. Example: a 6-character name is
                // bolded from 32 to 38, end exclusive.
                val establishmentName = name.length
                // fixed ranges of the text; the name starts at offset 32
                val text = SpannableString(resources.getString(R.string.complete_prime_for, it.name))
                // Characters 13 through 18 get both purple colour and bold, so the resource text
                // must be at least 19 characters long.
                text.setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.purple)),
                        13,
                        19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(StyleSpan(Typeface.BOLD), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(StyleSpan(Typeface.BOLD), 32, establishmentName + 32,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                stepsLayout.headingText.text = text

            }
        }
        //progress
        val completed = steps?.completed
        val total = steps?.total
        var progress = 0
        if (completed != null && total != null && total != 0) {
            // Float division followed by truncation: 2 of 3 gives 66.66… and a progress of 66. A
            // null count or a total of 0 leaves progress at 0.
            progress = ((completed.toFloat() / total) * 100).toInt()
        }
        // Missing counts are passed as null format arguments.
        stepsLayout.stepsText.text = resources.getString(R.string.you_have_completed,
                completed?.toString(),
                total?.toString() ?: null)
        stepsLayout.progressBar.progress = progress

        stepsLayout.purchaseButton.setOnClickListener {
            PrimePurchaseFlowActivity.start(applicationContext, establishment?.onBoardingUrl)
        }

        rootView.visibility = View.VISIBLE
    }

    private fun setToolbarVisible(visible: Boolean?) {
        // Only an explicit false hides the toolbar and the selector card; null and true both show
        // them.
        findViewById<View>(R.id.toolbar_layout).visibility = if (visible != false) View.VISIBLE else View.GONE
        binding.selectorCard.visibility = if (visible != false) View.VISIBLE else View.GONE
    }


    private fun initObservers() {
        // Each non-null selection replaces the container with TransactionDashboardFragment off the
        // back stack, so switching campaigns does not pile up fragments. The options button is
        // hidden while an IO approval is pending.
        dashboardViewModel.selectedCampaignLive.observe(this) {
            it?.let {
                val className = TransactionDashboardFragment::class.java.name
                replaceFragment(className,
                        containerId = R.id.fragment_container,
                        addToBackStack = false)
                binding.optionsButton.visibility = if (!it.hasIoApprovalPending()) View.VISIBLE
                else View.GONE
            }
        }

        // The view model turns network state into list and retry UI itself.
        dashboardViewModel.networkState.observe(this) {
            dashboardViewModel.handleListState(it)
        }

        // Export availability toggles the toolbar and the campaign selector together.
        dashboardViewModel.exportEnabledLive.observe(this) {
            setToolbarVisible(it)
        }

        // Each pending campaign starts a purchase-steps fetch, and onSubscribe registers it so
        // onDestroy can cancel it. On failure the error is only logged and the sticky card stays
        // unchanged.
        dashboardViewModel.pendingCampaignLive.observe(this) {
            it?.let {
                dashboardViewModel.fetchPurchaseSteps(it).subscribe(object : SingleObserver<PurchaseSteps> {
                    override fun onSuccess(steps: PurchaseSteps) {
                        showPurchaseSteps(steps, it)
                    }

                    override fun onError(e: Throwable) {
                        CrashLogger.logThrowable(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
            }
        }

        // Only true switches to the approved card; false or null leaves the current card in place.
        dashboardViewModel.hasApprovedCampaignLive.observe(this) {
            if (it == true)
                applyBottomSticky(BottomStickyType.PRIME_ACTIVATION)
        }
    }

    private fun applyBottomSticky(
            bottomStickyType: BottomStickyType?,
            purchaseSteps: PurchaseSteps? = null,
            establishment: Establishment? = null) {
        // A null type, or any type not listed here, hides the whole sticky layout. The defaulted
        // parameters let callers omit steps and establishment.
        when (bottomStickyType) {
            BottomStickyType.LOADING -> showDefaultLayout()
            BottomStickyType.PURCHASE_NOW -> showPurchasePrompt(establishment)
            BottomStickyType.COMPLETE_STEPS -> showCompleteSteps(establishment, purchaseSteps)
            BottomStickyType.PRIME_ACTIVATION -> showDoctorDesignation()
            else -> binding.bottomStickyBinding.root.visibility = View.GONE
        }
    }

    /**
     * Toolbar button handler. Nothing happens when buildReportUrl returns null; otherwise the
     * add-budget page opens under the same 7004 request code used by notifications, so both paths
     * reload on return.
     */
    override fun refresh() {
        val addBudgetUrl = dashboardViewModel.buildReportUrl()
        addBudgetUrl?.let {
            val analytics = SelfTopupAnalytics
            analytics.trackViewed(dashboardViewModel.getSelectedEstablishmentId().toString())

            val addNavigationTitle = getString(R.string.rt_add_budget)
            AddBudgetActivity.start(this@TransactionDashboardActivity,
                    addNavigationTitle,
                    it,
                    7004,
                    requestManager.get().getProfileHeaders())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code for this request, including cancel, triggers retryLoad.
        if (requestCode == 7004) {
            dashboardViewModel.retryLoad()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the key that onCreate reads on non-report launches.
        outState.putInt("extra_selected_campaign_position", dashboardViewModel.selectedIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes pending fetches so their callbacks do not reach a destroyed activity.
        disposables.clear()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handles a notification arriving while this instance is reused. The activity's intent
        // property is not replaced here, so loadCampaigns still reads the pre-selected id from the
        // original intent.
        handleIntentMessage(intent)
    }

    /**
     * Only the name string is kept from the cursor, so there is nothing to release.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Queries the whole account table with the full projection and no selection, arguments or
        // sort order.
        return CursorUtils.createLoader(this, AccountContract.CONTENT_URI,
                AccountContract.FULL_PROJECTION, null, null, null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // Null or empty cursors are ignored. Otherwise the first row's name is stored before
        // campaigns load, and each delivery with a row starts another loadCampaigns.
        if (CursorUtils.isEmptyCursor(cursor) || cursor == null) return
        cursor.apply {
            if (!moveToFirst()) return
            accountName = cursor.getString(cursor.getColumnIndex("name"))
            loadCampaigns(selectedCampaignPosition)
        }
    }

    private fun createCampaignAdapter(): BaseBottomSheetAdapter {
        val adapter = BaseBottomSheetAdapter()
        // The sheet checks the row matching the view model's current index.
        adapter.setSelectedPosition(dashboardViewModel.selectedIndex)
        adapter.setItemList(dashboardViewModel.getCampaignNames())
        return adapter
    }

    private fun createOptionsAdapter(): BaseBottomSheetAdapter {
        val adapter = BaseBottomSheetAdapter()
        // The options rows act as commands, so none is shown as checked.
        adapter.setCheckable(false)
        adapter.setItemList(reportExportTitles.map {
            resources.getString(it)
        })
        return adapter
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, bundle: Bundle? = null, action: String? = null,
                   preSelectedCampaignId: Long? = null) {
            // Caller extras are copied first, then the pre-selected id and the action are added
            // when given.
            val intent = Intent(context, TransactionDashboardActivity::class.java)
            bundle?.let {
                intent.putExtras(bundle)
            }
            preSelectedCampaignId?.let {
                intent.putExtra("extra_pre_selected_campaign_id", it)
            }
            action?.let {
                intent.action = it
            }
            context.startActivity(intent)
        }
    }
}
