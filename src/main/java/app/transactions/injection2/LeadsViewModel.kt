/*
 * Backs a leads screen for a business's campaigns: it keeps the loaded campaigns, the chosen one
 * and a Filters value, and turns every change of campaign, date range, channel or user filter into
 * a new paged Listing from TransactionRepository. The expected order is fetchCampaigns, then
 * loadCampaigns with its result, which selects a campaign, builds the date and establishment
 * filters and, for a live campaign, starts the first load through clearDuration. Each load posts a
 * Listing into repoResult, whose switchMaps feed networkState, leadsData and pagedLeads; the
 * screen then calls back into onLeadsLoaded and handleListState. Most accessors index campaigns
 * with selectedIndex, so they need loadCampaigns to have stored a non-empty list first.
 */
package app.transactions.injection2

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.util.CrashLogger
import app.util.DateHelper
import app.util.Listing
import app.util.NetworkState
import app.util.NetworkUtils
import app.util.SingleLiveEvent
import app.session2.DurationFilter
import app.session2.HeaderProvider
import com.priridex.droid.R
import app.analytics2.CampaignSelector
import app.analytics2.TransactionAnalytics
import app.reports.injection2.ReportDataSource
import app.lead.links.PortalUrlBuilder as AuthUrlBuilder
import com.priridex.droid.common.databinding.BaseViewManagerImpl
import com.priridex.droid.common.entity.Establishment
import com.priridex.droid.common.entity.isApproved
import com.priridex.droid.common.entity.isLive
import com.priridex.droid.common.entity.isPaused
import com.priridex.droid.common.exception.NoConnectionException
import com.priridex.droid.transactions.data.TransactionRepository
import com.priridex.droid.transactions.data.entity.EstablishmentSubscriptions
import com.priridex.droid.transactions.data.entity.Lead
import com.priridex.droid.transactions.data.entity.Leads
import com.priridex.droid.transactions.data.entity.PurchaseSteps
import com.priridex.droid.transactions.data.entity.Subscription
import com.priridex.droid.transactions.view.filters.Filters
import com.priridex.droid.transactions.view.report.ReportSubType
import io.reactivex.Single
import java.util.Calendar
import java.util.Locale

/**
 * The overridden handle and progress methods only forward to baseViewManagerImpl.
 */
internal class LeadsViewModel(
    private val locale: Locale,
    private val connectionUtils: NetworkUtils,
    private val transactionRepository: TransactionRepository,
    private val requestManager: HeaderProvider,
    val baseViewManagerImpl: BaseViewManagerImpl,
    private val exportReportDelegateImpl: ReportDataSource
) : ViewModel(), DurationFilter, DurationSelector {

    /**
     * Makes onLeadsLoaded send the viewed analytics event once per ViewModel instance.
     */
    private var metricsLogged: Boolean = false

    val viewManager get() = baseViewManagerImpl

    /**
     * Index into campaigns, the live-or-paused list, not into the list passed to loadCampaigns;
     * only selectCampaignAt changes it.
     */
    var selectedIndex: Int = 0
        private set

    // Campaign id to select once the campaigns have been loaded
    private var pendingCampaignId: String? = null

    /**
     * Assigned only in loadCampaigns and holds only campaigns that are live or paused.
     */
    lateinit var campaigns: List<Establishment>

    // Index of the selected duration option; 5 is the custom date range
    var durationSelection: Int = 4

    /**
     * Replaced in onLeadsLoaded only when the response carries a currency.
     */
    var currency: String = "INR"
        private set
    /**
     * Immutable value that is always replaced through copy or a fresh Filters(); clearDuration
     * sends whatever it holds at call time as the query.
     */
    var filters: Filters = Filters()
        private set
    val establishmentName = ObservableField("")
    val durationText = ObservableField("")
    val offerDescription = ObservableField("")
    val offerVisibility = ObservableField(View.GONE)
    /**
     * Every reload posts a new Listing here, and each switchMap below moves its observers to that
     * listing's streams.
     */
    private val repoResult = MutableLiveData<Listing<Leads, Lead>>()
    val networkState: LiveData<NetworkState> = repoResult.switchMap { it.networkState }
    val leadsData: LiveData<Leads> = repoResult.switchMap { it.initialData }
    val pagedLeads: LiveData<PagedList<Lead>> = repoResult.switchMap { it.pagedList }
    /**
     * Emits a Lead.Channel ordinal; campaign and duration changes reset it to ALL.
     */
    val channelSelection = SingleLiveEvent<Int>()
    val noLeads = SingleLiveEvent<Boolean>()
    private val customFilter = MutableLiveData<Boolean>()
    val customFilterLive: LiveData<Boolean> = customFilter
    private val _showListProgress = MutableLiveData<Boolean>()
    val showListProgress: LiveData<Boolean> = _showListProgress
    val listRefreshing = SingleLiveEvent<Boolean>()
    private val selectedCampaign = MutableLiveData<Establishment>()
    val selectedCampaignLive: LiveData<Establishment> = selectedCampaign
    private val exportEnabled = MutableLiveData<Boolean>()
    val exportEnabledLive: LiveData<Boolean> = exportEnabled
    /**
     * Set in loadCampaigns only when the chosen eligible campaign is not approved; it may be set
     * to null there.
     */
    private val pendingCampaign = MutableLiveData<Establishment>(null)
    val pendingCampaignLive: MutableLiveData<Establishment> = pendingCampaign
    private val hasApprovedCampaign = MutableLiveData(false)
    val hasApprovedCampaignLive: MutableLiveData<Boolean> = hasApprovedCampaign

    fun getCampaignNames(): ArrayList<String> {
        // Returns an empty list until loadCampaigns has run.
        return if (::campaigns.isInitialized) ArrayList(campaigns.map { it.name }) else ArrayList()
    }

    fun setSelectedCampaign(campaign: Establishment) {
        selectedCampaign.value = campaign
    }

    fun getActiveFilterCount(): Int {
        return filters.activeFilterCount()
    }

    fun hasSelectedFilters(): Boolean {
        return filters.hasAnyFilter()
    }

    fun isPracticeCampaign(): Boolean {
        return campaigns[selectedIndex].type == "practice"
    }

    fun getSelectedPrimaryEntityId(): String? {
        return campaigns[selectedIndex].primaryEntityId
    }

    fun getSelectedEstablishmentId(): Long {
        return campaigns[selectedIndex].id
    }

    fun isBookDisputeAllowed(): Boolean {
        return selectedCampaign.value?.isBookDisputeAllowed ?: false
    }

    /**
     * Empty until leadsData holds a value; otherwise five stat rows in this fixed order.
     */
    fun buildLeadsSummary(): List<TransactionStatItem> {
        val leads = leadsData.value ?: return emptyList()
        return listOf(
            TransactionStatItem(R.string.rt_label_budget, leads.getFormattedCurrentBalance()),
            TransactionStatItem(R.string.rt_label_budget_spent, leads.getFormattedBudgetSpent()),
            TransactionStatItem(R.string.rt_label_unique_patients, leads.leadsUnique.toString()),
            TransactionStatItem(R.string.rt_label_connection_not_charged, leads.leadsNotCharged.toString()),
            TransactionStatItem(R.string.rt_label_refunded_connection, leads.leadsRefunded.toString())
        )
    }

    /**
     * A practice campaign asks for subscriptions of its own id only; any other type first fetches
     * its centers and then asks for subscriptions of all their ids. The progress flag rises only
     * when the subscription request itself is subscribed.
     */
    fun fetchSubscriptions(): Single<EstablishmentSubscriptions> {
        return if (isPracticeCampaign()) {
            transactionRepository.getSubscriptions(mutableListOf(getSelectedEstablishmentId()).toList())
                .doOnSubscribe { _showListProgress.value = true }
        } else {
            transactionRepository.fetchCenters(getSelectedEstablishmentId())
                .flatMap { campaigns ->
                    transactionRepository.getSubscriptions(campaigns.map { it.id })
                        .doOnSubscribe { _showListProgress.value = true }
                }
        }
    }

    fun fetchPurchaseSteps(campaign: Establishment): Single<PurchaseSteps> {
        return transactionRepository.getPurchaseSteps(campaign)
    }

    fun exportReport(reportSubType: ReportSubType) {
        exportReportDelegateImpl.setReportSubType(reportSubType)
    }

    fun setListRefreshing(isRefreshing: Boolean) {
        listRefreshing.value = isRefreshing
    }

    override fun handleEmpty(message: String) {
        baseViewManagerImpl.handleEmpty(message)
    }

    override fun handleError(isNoConnection: Boolean, error: String) {
        baseViewManagerImpl.handleError(isNoConnection, error)
    }

    override fun showProgressView(message: String) {
        baseViewManagerImpl.showProgressView(message)
    }

    override fun hideProgress() {
        baseViewManagerImpl.hideProgressView()
    }

    /**
     * Null when no campaigns are loaded or the selected one has no primaryEntityId; otherwise a
     * login URL built from that id, the establishment id and the API auth token.
     */
    fun buildReportUrl(): String? {
        val entityId = if (::campaigns.isInitialized && campaigns.isNotEmpty()) getSelectedPrimaryEntityId() else null
        return if (::campaigns.isInitialized && campaigns.isNotEmpty() && entityId != null) {
            AuthUrlBuilder.buildLoginUrl(
                entityId,
                getSelectedEstablishmentId().toString(),
                requestManager.getApiAuthToken()
            )
        } else null
    }

    fun buildSelfTopUpUrl(entityId: String, campaignId: String, selfTopUpUrl: String): String {
        return AuthUrlBuilder.buildLoginUrl(
            entityId,
            campaignId,
            requestManager.getApiAuthToken(),
            selfTopUpUrl
        )
    }

    /**
     * position picks the campaign when no deep-linked id matches; startDate and endDate, given
     * together, replace the computed date range.
     */
    fun loadCampaigns(
        campaigns: List<Establishment>?,
        performanceDurationArray: Array<String>,
        startDate: Calendar? = null,
        endDate: Calendar? = null,
        position: Int = 0
    ) {
        // With null or empty input, export is turned off; the false argument short-circuits, so
        // campaigns is never read.
        if (campaigns.isNullOrEmpty()) {
            handleEmpty()
            updateExportEnabled(false)
        } else {
            val status = campaigns.filter { isLive(it) || isPaused(it) }
            this.campaigns = status
            // Ends up false when no input campaign was live or paused.
            updateExportEnabled(true)

            // Eligibility is judged on the full input, not the live-or-paused list, so an approved
            // campaign that is neither live nor paused still sets hasApprovedCampaign.
            val eligibleCampaign = campaigns.filter { isApproved(it) || it.pendingPurchase == true }
            val firstCampaign = CampaignSelector.findEarliestCampaign(eligibleCampaign)
            if (firstCampaign != null && isApproved(firstCampaign)) {
                hasApprovedCampaign.value = true
            } else {
                // The first input campaign with a pending purchase, or null if there is none.
                pendingCampaign.value = campaigns.firstOrNull { it.pendingPurchase == true }
            }

            if (this.campaigns.isEmpty()) {
                return handleEmpty()
            }

            // An id saved by selectCampaignById before campaigns existed is applied here and then
            // cleared; a non-numeric or unknown id gives -1 and falls back to position.
            val deepLinkCampaignId = pendingCampaignId
            val deepLinkIndex = deepLinkCampaignId?.toLongOrNull()
                ?.let { id -> this.campaigns.indexOfFirst { it.id == id } } ?: -1
            if (deepLinkIndex >= 0) {
                // reload = false skips the same-index shortcut and stops a load before the
                // duration filter is built.
                selectCampaignAt(deepLinkIndex, reload = false)
                pendingCampaignId = null
            } else {
                // A position past the end falls back to 0, for example position 5 with three
                // campaigns selects index 0.
                selectCampaignAt(if (position >= this.campaigns.size) 0 else position, reload = false)
            }

            // Re-applies the current duration without loading; for the custom index 5 it returns
            // at once, leaving the 30-day range set by selectCampaignAt.
            handleDurationChange(durationSelection, performanceDurationArray, false)
            if (startDate != null && endDate != null) {
                // Changes only the dates in filters; durationSelection and durationText stay as
                // they were.
                setDateRange(startDate, endDate)
            }

            applyEstablishmentFilter(this.campaigns)

            // Only a live selected campaign triggers a load; any other campaign just clears the
            // progress views.
            if (isLive(selectedCampaignLive.value)) {
                clearDuration()
            } else {
                handleListState(NetworkState.SUCCESS)
            }
        }
    }

    /**
     * Returns false for a non-numeric id (after logging), for an id not in campaigns, and when
     * campaigns are not loaded yet, in which case the id is kept for loadCampaigns to apply.
     */
    fun selectCampaignById(campaignIdString: String): Boolean {
        return try {
            val id = campaignIdString.toLong()
            if (!::campaigns.isInitialized || campaigns.isEmpty()) {
                pendingCampaignId = campaignIdString
                return false
            }
            val index = campaigns.indexOfFirst { it.id == id }
            if (index >= 0) {
                selectCampaignAt(index)
                pendingCampaignId = null
                true
            } else {
                false
            }
        } catch (e: NumberFormatException) {
            CrashLogger.logThrowable(e)
            false
        }
    }

    /**
     * With reload and the index already selected it does nothing. Otherwise it discards every
     * filter, resets the channel to ALL, then rebuilds the establishment and default date filters;
     * it always returns true.
     */
    fun selectCampaignAt(index: Int, reload: Boolean = true): Boolean {
        if (reload && index == selectedIndex) return true
        if (::campaigns.isInitialized && campaigns.isNotEmpty()) {
            selectedIndex = index
            establishmentName.set(campaigns[index].name)
            selectedCampaign.value = campaigns[index]
        }

        filters = Filters()
        channelSelection.value = Lead.Channel.ALL.ordinal

        applyEstablishmentFilter(campaigns)
        applyDurationFilter(4) // Default 30 days
        if (reload) clearDuration()

        return true
    }

    /**
     * Returns the current time unless the custom option 5 is active, in which case
     * filters.startDate is parsed.
     */
    override fun getStartDate(): Calendar {
            return if (durationSelection != 5) {
                Calendar.getInstance()
            } else {
                filters.toCalendar(filters.startDate, locale)
            }
        }

    override fun getEndDate(): Calendar {
            return if (durationSelection != 5) {
                Calendar.getInstance()
            } else {
                filters.toCalendar(filters.endDate, locale)
            }
        }

    /**
     * Both bounds are stored as dd-MM-yyyy text; every other filter is kept.
     */
    override fun setDateRange(startCalender: Calendar, endCalender: Calendar) {
        val startDate = DateHelper.formatMillisWithPattern(startCalender.timeInMillis, "dd-MM-yyyy")
        val endDate = DateHelper.formatMillisWithPattern(endCalender.timeInMillis, "dd-MM-yyyy")
        filters = filters.copy(startDate = startDate, endDate = endDate)
    }

    /**
     * Treats the last entry of durationList as the label of the custom option 5.
     */
    override fun setOptions(durationList: Array<String>) {
        durationSelection = 5
        durationText.set(durationList.toList().last())
    }

    /**
     * Index 5 is refused with false, because custom ranges come in through setOptions and
     * setDateRange. Any other new index wipes user filters and channel, then rebuilds the
     * establishment and date filters, for example index 2 gives a 7-day range and the third label.
     */
    override fun handleDurationChange(index: Int, performanceDurationArray: Array<String>, reload: Boolean): Boolean {
        if (index == 5) return false
        if (reload && index == durationSelection) return true
        durationSelection = index
        channelSelection.value = Lead.Channel.ALL.ordinal
        filters = Filters()
        applyEstablishmentFilter(campaigns)
        applyDurationFilter(index)
        durationText.set(performanceDurationArray[index])
        if (reload) clearDuration()
        return true
    }

    override fun getDurationIndex(): Int {
        return durationSelection
    }

    /**
     * Carries out every reload: it stops the refresh indicator, shows list progress and posts a
     * fresh listing built from the current filters.
     */
    override fun clearDuration() {
        setListRefreshing(false)
        _showListProgress.value = true
        val listing = transactionRepository.getListing(filters = filters)
        repoResult.postValue(listing)
    }

    /**
     * When offline with nothing loaded it only reports a no-connection error; otherwise it retries
     * the current listing, showing full progress only if nothing was loaded.
     */
    fun retryLoad() {
        if (connectionUtils.isNotConnected() && pagedLeads.value == null) {
            return handleError(true)
        }
        if (pagedLeads.value == null) showProgressView()
        repoResult.value?.retry?.invoke()
    }

    /**
     * Only status, connection, establishment and city ids are taken from the argument; the entity,
     * dates and channel already in filters stay.
     */
    fun applyFilters(appliedFilters: Filters?) {
        if (appliedFilters == null) return
        filters = filters.copy(
            status = appliedFilters.status,
            connection = appliedFilters.connection,
            establishmentIds = appliedFilters.establishmentIds,
            cityIds = appliedFilters.cityIds
        )
        // True when any filter other than the channel is set.
        customFilter.value = appliedFilters.hasFilterExceptChannel()
        channelSelection.value = appliedFilters.status.channel.ordinal
        clearDuration()
    }

    /**
     * channelId must be an ordinal of Lead.Channel; other filters are kept and the list reloads.
     */
    fun selectChannel(channelId: Int) {
        filters = filters.copy(channel = Lead.Channel.values()[channelId])
        TransactionAnalytics.trackInteraction(
            when (filters.channel) {
                Lead.Channel.ALL -> "All"
                Lead.Channel.CALL -> "Call"
                Lead.Channel.BOOK -> "Book"
            }
        )
        clearDuration()
    }

    fun bindLeads(leads: Leads) {
        offerDescription.set(extractOfferDescription(leads))
        setOfferVisibility(computeOfferVisibility(leads))
    }

    /**
     * Enabled only when campaigns exist and the stored list is non-empty; false short-circuits
     * before campaigns is read.
     */
    fun updateExportEnabled(hasCampaigns: Boolean) {
        exportEnabled.value = hasCampaigns && campaigns.isNotEmpty()
    }

    /**
     * Uses the first offer only, and only when its description is non-empty;
     * computeOfferVisibility applies the same test.
     */
    fun extractOfferDescription(leads: Leads): String {
        return if (!leads.offers.isNullOrEmpty() && leads.offers!![0].description.length > 0) {
            leads.offers!![0].description
        } else {
            ""
        }
    }

    fun computeOfferVisibility(leads: Leads): Int {
        return if (!leads.offers.isNullOrEmpty() && leads.offers!![0].description.length > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * A null response is ignored, and a null currency keeps the previous one. The analytics event
     * reports whether any campaign has an expiry, how many campaigns there are, and whether the
     * balance is zero.
     */
    fun onLeadsLoaded(leads: Leads?) {
        leads ?: return
        setListRefreshing(true)
        currency = leads.currency ?: currency
        bindLeads(leads)
        noLeads.value = leads.responseCount == 0
        if (!metricsLogged) {
            val hasExpiredCampaign = ::campaigns.isInitialized && campaigns.any { it.expiredOn != null }
            TransactionAnalytics.trackViewed(hasExpiredCampaign, campaigns.size, leads.currentBalance == 0.0)
            metricsLogged = true
        }
    }

    /**
     * Answers true when there is nothing to check, meaning no subscriptions or an empty campaign
     * list. For a practice campaign it looks only at the entry keyed by the selected id as text,
     * for example "42"; otherwise any active RAY subscription in any entry counts.
     */
    fun hasActiveRaySubscription(subscriptions: Map<String, List<Subscription>>): Boolean {
        return when {
            subscriptions.isEmpty() -> true

            // Campaigns may not have been loaded yet
            ::campaigns.isInitialized && campaigns.isEmpty() -> true

            isPracticeCampaign() ->
                (subscriptions[getSelectedEstablishmentId().toString()] ?: emptyList()).any {
                    it.subType == "RAY" && it.active
                }

            else -> subscriptions.values.flatten().any {
                it.subType == "RAY" && it.active
            }
        }
    }

    fun checkFiltersAvailable(filters: Filters): Single<Boolean> {
        return exportReportDelegateImpl.getFilteredReportStatus(filters)
    }

    /**
     * The error view appears only when the list is missing or empty, so a failed later page keeps
     * the shown rows; it is flagged as no-connection only for NoConnectionException.
     */
    fun handleLoadError(throwable: Throwable? = null) {
        if (pagedLeads.value?.size == 0 || pagedLeads.value == null) {
            handleError(throwable is NoConnectionException)
        }
        setListRefreshing(false)
    }

    fun handleListState(networkState: NetworkState) {
        when (networkState) {
            NetworkState.SUCCESS -> {
                hideProgress()
                _showListProgress.value = false
            }
            NetworkState.RUNNING -> {
                // During the first load there is no paged list yet, so the flag set by
                // clearDuration is left alone.
                if (pagedLeads.value != null) {
                    _showListProgress.value = true
                }
            }
            // Passes no throwable, so the failure is never reported as a lost connection.
            NetworkState.FAILED -> handleLoadError()
        }
    }

    /**
     * Reads the entry at selectedIndex, so that index must be in range for list.
     */
    fun applyEstablishmentFilter(list: List<Establishment>) {
        val establishmentId = list[selectedIndex].id.toString()
        val entityType = list[selectedIndex].type
        filters = filters.copy(
            entityId = establishmentId,
            entityType = entityType
        )
    }

    fun applyDurationFilter(durationIndex: Int) {
        // Ranges end at the campaign's expiry when that expiry has passed; otherwise they end now.
        val expiredCalendar = getExpiryCalendar(locale) ?: Calendar.getInstance()
        // Number of days covered by the selected duration option
        val days = when (durationIndex) {
            0 -> 0
            1 -> 1
            2 -> 7
            3 -> 15
            else -> 30
        }
        val (start, end) = computeDateRange(days, expiredCalendar)
        filters = filters.copy(startDate = start, endDate = end)
    }

    /**
     * Null when there is no expiry or it has not passed yet; both checks read it with the dd-MM-yy
     * HH:mm:ss pattern.
     */
    fun getExpiryCalendar(locale: Locale): Calendar? {
        val expireDate = campaigns[selectedIndex].expiredOn ?: return null
        return if (DateHelper.isDateInPast(
                expireDate,
                "dd-MM-yy HH:mm:ss",
                locale
            )
        ) {
            Calendar.getInstance().apply {
                time = DateHelper.parseDateWithPattern(
                    expireDate,
                    "dd-MM-yy HH:mm:ss",
                    locale
                )
            }
        } else null
    }

    /**
     * Moves the passed Calendar back in place. For 1 day both bounds become the previous day; for
     * 30 it goes back one calendar month rather than 30 days; otherwise back days days, so 7 from
     * day 10 gives day 3 to day 10.
     */
    fun computeDateRange(days: Int, start: Calendar): Pair<String, String> {
        var endDate = DateHelper.formatMillisWithPattern(start.timeInMillis, "dd-MM-yyyy")
        when (days) {
            1 -> {
                start.add(Calendar.DATE, -1)
                endDate = DateHelper.formatMillisWithPattern(start.timeInMillis, "dd-MM-yyyy")
            }
            30 -> start.add(Calendar.MONTH, -1)
            else -> start.add(Calendar.DATE, -days)
        }
        return DateHelper.formatMillisWithPattern(start.timeInMillis, "dd-MM-yyyy") to endDate
    }

    /**
     * Returns null after showing the no-connection error when offline; otherwise the request shows
     * progress once subscribed.
     */
    fun fetchCampaigns(): Single<List<Establishment>>? {
        return if (connectionUtils.isNotConnected()) {
            handleError(true)
            null
        } else {
            transactionRepository.getEstablishments().doOnSubscribe { showProgressView() }
        }
    }

    fun setOfferVisibility(value: Int) {
        offerVisibility.set(value)
    }

    /**
     * A missing response counts as having responses; only a count of zero returns false.
     */
    fun hasResponses(leads: Leads?): Boolean {
        return leads == null || leads.responseCount != 0
    }
}
