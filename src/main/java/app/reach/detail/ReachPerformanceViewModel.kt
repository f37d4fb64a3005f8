/*
 * Drives a performance detail screen for one group of subscriptions. It fetches impression data
 * through the repository, filters it by the selected subscription and by week or month
 * granularity, and publishes summary totals, an active-status header and two bar charts through
 * observable fields. reachSubscriptionClubbed must be assigned before any other call, and
 * updateImpressions must run before either selector handler, because both read the stored
 * impressionsClubbed. Each refresh path reads the current selectedIndex and weekSelected, filters,
 * stops at handleEmpty when nothing matches, and otherwise rebuilds the views from the same
 * filtered list. Progress, empty and error display are forwarded to baseViewManagerImpl.
 */
package app.reach.detail

import android.content.res.Resources
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.common.ui.extensions.getColorCompat
import app.util.DateHelper
import app.util.NetworkUtils
import app.util.SingleLiveEvent
import com.priridex.droid.R
import app.analytics.PracticeImpressionDetailTracker
import app.reach.repository.ReachRepository
import app.session2.DurationFilter
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.priridex.droid.common.databinding.BaseViewManagerImpl
import com.priridex.droid.common.exception.NoConnectionException
import com.priridex.droid.reach.data.entity.ImpressionDatum
import com.priridex.droid.reach.data.entity.ReachImpressionClubbed
import com.priridex.droid.reach.data.entity.ReachSubscriptionClubbed
import com.priridex.droid.reach.data.entity.SubscriptionImpression
import io.reactivex.Single
import java.util.Calendar
import java.util.Locale

class ReachPerformanceViewModel(
    private val locale: Locale,
    private val connectionUtils: NetworkUtils,
    private val resources: Resources,
    private val reachRepository: ReachRepository,
    val baseViewManagerImpl: BaseViewManagerImpl
) : ViewModel(), DurationFilter {

    // 0 selects all subscriptions, n selects the subscription at n - 1
    var selectedIndex = 0
        private set
    /**
     * Must be set by the owner before any refresh or fetch; it supplies the subscription list, the
     * group's active total and the current month label.
     */
    lateinit var reachSubscriptionClubbed: ReachSubscriptionClubbed
    /**
     * Assigned only by updateImpressions, so calling either selector handler before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var impressionsClubbed: ReachImpressionClubbed
    /**
     * True for weekly data, false for monthly; it starts as true, so the first load uses week
     * data.
     */
    private var weekSelected = true

    /**
     * Views bind to these fields, and each refresh replaces the whole value with set rather than
     * mutating it.
     */
    val summaryState = ObservableField(ReachDetailStats())
    /**
     * Starts with the same negative colour used for zero active subscriptions until
     * updateActiveStatus runs.
     */
    val activeStatusState =
        ObservableField(
            ReachDetailSelector(statusColor = resources.getColorCompat(R.color.colorTextNegative))
        )
    val chartState = ObservableField(ReachDetailGraph())
    /**
     * Fires true when the impression data reports more than one subscription, as set in
     * updateActiveStatus.
     */
    val subscriptionCountFlag = SingleLiveEvent<Boolean>()

    /**
     * Runs after a fetch succeeds. It stores the data for later selector changes, then rebuilds
     * the summary, header and charts for the current selection and hides progress. calendarToday
     * defaults to the start of today and decides which month counts as current.
     */
    fun updateImpressions(
        impressionsClubbed: ReachImpressionClubbed,
        calendarToday: Calendar = DateHelper.startOfDay()
    ) {
        // Stored before filtering, so the selectors can refilter later without refetching, even
        // when this result turns out empty.
        this.impressionsClubbed = impressionsClubbed
        val subscriptionId = selectedIndex
        val clubbedSubscription = reachSubscriptionClubbed
        val inWeeks = weekSelected
        val filteredSubscriptions =
            filterImpressions(subscriptionId, impressionsClubbed, clubbedSubscription, inWeeks)

        // An empty result returns here, so the previous summary, header and charts stay as they
        // were and hideProgress below is not reached.
        if (filteredSubscriptions.isEmpty()) {
            handleEmpty()
            return
        }

        // This count decides below whether month trimming applies and whether the
        // subscription-count flag fires.
        val totalSubscriptionImpressions = impressionsClubbed.getTotalSubscriptionImpressions(inWeeks)

        updateSummary(
            selectedIndex,
            filteredSubscriptions,
            reachSubscriptionClubbed,
            totalSubscriptionImpressions,
            calendarToday
        )
        updateActiveStatus(
            selectedIndex,
            filteredSubscriptions,
            reachSubscriptionClubbed,
            totalSubscriptionImpressions
        )
        updateCharts(filteredSubscriptions, impressionsClubbed, inWeeks)

        hideProgress()
    }

    /**
     * Index 0 of the time selector means weeks and any other index means months. This handler
     * refilters the stored impressions and rebuilds the summary and charts; it does not rebuild
     * the active-status header and does not call hideProgress.
     */
    internal fun onTimeSelected(index: Int, calendarToday: Calendar = DateHelper.startOfDay()) {
        weekSelected = index == 0

        val subscriptionId = selectedIndex
        val clubbedSubscription = reachSubscriptionClubbed
        val inWeeks = weekSelected

        val filteredSubscriptions =
            filterImpressions(subscriptionId, impressionsClubbed, clubbedSubscription, inWeeks)

        if (filteredSubscriptions.isEmpty()) {
            handleEmpty()
            return
        }

        val totalSubscriptionImpressions =
            impressionsClubbed.getTotalSubscriptionImpressions(inWeeks)
        updateSummary(
            selectedIndex,
            filteredSubscriptions,
            reachSubscriptionClubbed,
            totalSubscriptionImpressions,
            calendarToday
        )
        updateCharts(filteredSubscriptions, impressionsClubbed, inWeeks)

        // Tracking happens only after a non-empty refresh, because the empty path returns before
        // reaching it.
        PracticeImpressionDetailTracker.trackInteraction("Time Selector")
    }

    /**
     * index follows the selectedIndex rule. It is stored before filtering, so later time changes
     * keep the same subscription.
     */
    internal fun onCampaignSelected(
        index: Int,
        calendarToday: Calendar = DateHelper.startOfDay()
    ) {
        selectedIndex = index

        val subscriptionId = selectedIndex
        val clubbedSubscription = reachSubscriptionClubbed
        val inWeeks = weekSelected

        val filteredSubscriptions =
            filterImpressions(subscriptionId, impressionsClubbed, clubbedSubscription, inWeeks)

        if (filteredSubscriptions.isEmpty()) {
            handleEmpty()
            return
        }

        val totalSubscriptionImpressions =
            impressionsClubbed.getTotalSubscriptionImpressions(inWeeks)
        updateSummary(
            selectedIndex,
            filteredSubscriptions,
            reachSubscriptionClubbed,
            totalSubscriptionImpressions,
            calendarToday
        )

        updateActiveStatus(
            selectedIndex,
            filteredSubscriptions,
            reachSubscriptionClubbed,
            totalSubscriptionImpressions
        )

        updateCharts(filteredSubscriptions, impressionsClubbed, inWeeks)
        PracticeImpressionDetailTracker.trackInteraction("Campaign Selector")
    }

    /**
     * Counts subscriptions in the group, whether or not they have impression data.
     */
    fun hasMultipleSubscriptions(): Boolean {
        return reachSubscriptionClubbed.subscriptions.size > 1
    }

    /**
     * Sums click and impression values per duration across the given subscriptions, turns each
     * series into labelled bar data, and publishes both charts with a date title in one set call.
     */
    fun updateCharts(
        subscriptions: List<SubscriptionImpression>,
        reachImpressionClubbed: ReachImpressionClubbed,
        isWeekSelected: Boolean
    ) {
        // Values of all selected subscriptions are summed per duration
        val clicks = subscriptions.flatMap { it.clicks }
            .filter { it.duration != null }
            .groupBy { it.duration }
            .flatMap { (duration, data) -> listOf(ImpressionDatum(data.map { it.value }.sum(), duration)) }
        // For example, two subscriptions with click values 4 and 6 for the same duration give one
        // datum of 10. Data with a null duration is dropped, and durations keep the order in which
        // they first appear.
        val impressions = subscriptions.flatMap { it.impressions }
            .filter { it.duration != null }
            .groupBy { it.duration }
            .flatMap { (duration, data) -> listOf(ImpressionDatum(data.map { it.value }.sum(), duration)) }

        // Each pair holds labels and entries in matching order, so the label at position i names
        // the bar at x index i.
        val clickChart = toChartEntries(clicks, isWeekSelected)
        val impressionChart = toChartEntries(impressions, isWeekSelected)
        val clickData = createBarData(clickChart.first, createBarDataSet(clickChart.second))
        val impressionData = createBarData(impressionChart.first, createBarDataSet(impressionChart.second))
        // The title shows the date returned by getCachedOnDate for the chosen granularity.
        val title = resources.getString(
            R.string.reach_performance_on_date,
            reachImpressionClubbed.getCachedOnDate(isWeekSelected)
        )

        chartState.set(ReachDetailGraph(clickData, impressionData, title))
    }

    /**
     * Totals views and clicks across the filtered subscriptions, after optional trimming to the
     * current month, and derives the CTR text and title from those totals.
     */
    fun updateSummary(
        index: Int,
        subscriptions: List<SubscriptionImpression>,
        clubbedSubscription: ReachSubscriptionClubbed,
        totalSubscriptionImpressions: Int,
        calendarToday: Calendar
    ) {
        val filteredImpressions = toCurrentMonthImpressions(
            index = index,
            impressions = subscriptions,
            subscriptionCount = totalSubscriptionImpressions,
            calendarToday = calendarToday
        )

        // For example, views of 30 and 10 and clicks of 2 and 1 across two subscriptions give 40
        // views and 3 clicks, shown as 7.5%.
        val totalViews = filteredImpressions.flatMap { it.impressions }.map { it.value }.sum()
        val totalClicks = filteredImpressions.flatMap { it.clicks }.map { it.value }.sum()

        // The all-subscriptions case holds only when more than one subscription passed the filter;
        // index 0 with a single match is treated as one subscription.
        val isAllSubscriptionsSelected = index == 0 && subscriptions.size > 1
        val activeSubscriptions = getActiveSubscriptionCount(index, clubbedSubscription)

        summaryState.set(
            ReachDetailStats(
                totalViews.toString(),
                totalClicks.toString(),
                calculateCtr(totalClicks, totalViews),
                getPerformanceTitle(
                    isAllSubscriptionsSelected,
                    activeSubscriptions,
                    clubbedSubscription.currentMonth
                )
            )
        )
    }

    /**
     * Picks one of four titles: month-based when all subscriptions are selected and total
     * otherwise, each with a till-date variant while at least one counted subscription is active.
     */
    fun getPerformanceTitle(
        allSubscriptionsSelected: Boolean,
        activeSubscriptions: Int,
        currentMonth: String
    ): String {
        return if (allSubscriptionsSelected) {
            if (activeSubscriptions > 0) {
                resources.getString(R.string.reach_performance_in_month_till_date, currentMonth)
            } else {
                resources.getString(R.string.reach_performance_in_month, currentMonth)
            }
        } else {
            if (activeSubscriptions > 0) {
                resources.getString(R.string.reach_total_performance_till_date)
            } else {
                resources.getString(R.string.reach_total_performance)
            }
        }
    }

    fun calculateCtr(clicks: Int, views: Int): String {
        // Zero clicks or zero views give 0.0% instead of a division by zero. Otherwise the result
        // is clicks / views * 100 to one decimal, so 3 and 40 give 7.5%. format uses the default
        // locale, so the decimal separator follows the device.
        val ctr = if (clicks != 0 && views != 0) ((clicks / views.toFloat()) * 100) else 0f
        return "%.1f".format(ctr) + "%"
    }

    /**
     * Rebuilds the header title, active label and colour from the same active count, then updates
     * the subscription-count flag.
     */
    fun updateActiveStatus(
        index: Int,
        subscriptions: List<SubscriptionImpression>,
        clubbedSubscription: ReachSubscriptionClubbed,
        totalSubscriptionImpressions: Int
    ) {
        val activeSubscriptions = getActiveSubscriptionCount(index, clubbedSubscription)

        activeStatusState.set(
            ReachDetailSelector(
                title = getSubscriptionTitle(index, subscriptions, clubbedSubscription),
                status = getActiveLabel(activeSubscriptions),
                statusColor = getActiveColor(activeSubscriptions)
            )
        )

        subscriptionCountFlag.value = totalSubscriptionImpressions > 1
    }

    /**
     * With index 0 and exactly one filtered subscription, the title uses the dates of the group's
     * first subscription; otherwise index n reads subscriptions[n - 1]. An index beyond the
     * group's size throws IndexOutOfBoundsException.
     */
    fun getSubscriptionTitle(
        index: Int,
        subscriptions: List<SubscriptionImpression>,
        clubbedSubscription: ReachSubscriptionClubbed
    ): String {
        return when {
            index == 0 && subscriptions.size > 1 -> resources.getString(R.string.reach_all_subscriptions)
            index == 0 && subscriptions.size == 1 -> clubbedSubscription.subscriptions[index].getFormattedStartEndDate()
            else -> clubbedSubscription.subscriptions[index - 1].getFormattedStartEndDate()
        }
    }

    fun getActiveSubscriptionCount(
        index: Int,
        clubbedSubscription: ReachSubscriptionClubbed
    ): Int {
        // Index 0 uses the group's own active total; a single selected subscription counts 1 when
        // active and 0 otherwise.
        return if (index == 0) {
            clubbedSubscription.totalActiveSubscriptions
        } else {
            if (clubbedSubscription.subscriptions[index - 1].isActive) 1 else 0
        }
    }

    fun getActiveLabel(count: Int): String {
        return if (count > 0) {
            // count is passed both to select the plural form and as the format argument; zero or
            // less shows the expired label.
            resources.getQuantityString(R.plurals.reach_detail_active, count, count)
        } else {
            resources.getString(R.string.reach_label_expired)
        }
    }

    fun getActiveColor(count: Int): Int {
        // Uses the same threshold as getActiveLabel, so the colour always matches the label.
        return if (count > 0) {
            resources.getColorCompat(R.color.colorTextPositive)
        } else {
            resources.getColorCompat(R.color.colorTextNegative)
        }
    }

    fun getViewManagerProgress(): BaseViewManagerImpl {
        return baseViewManagerImpl
    }

    override fun hideProgress() {
        baseViewManagerImpl.hideProgressView()
    }

    /**
     * Maps any failure to the error view and sets the no-connection flag only for
     * NoConnectionException.
     */
    fun handleFailure(error: Throwable) {
        handleError(error is NoConnectionException)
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

    /**
     * Returns null after showing the no-connection error when offline; otherwise it returns an
     * unsubscribed Single that shows progress on subscription. The caller must subscribe and route
     * the result to updateImpressions or handleFailure.
     */
    fun fetchImpressions(): Single<ReachImpressionClubbed>? {
        if (connectionUtils.isOffline()) {
            handleError(true)
            return null
        }

        // first() throws NoSuchElementException when the group has no subscriptions. The request
        // pairs the first subscription's id with the store ids of all subscriptions.
        val subscriptionId = reachSubscriptionClubbed.subscriptions.first().subscriptionId
        val storeSubscriptionIds = reachSubscriptionClubbed.subscriptions.map { it.storeSubscriptionId }

        return reachRepository
            .getImpressions(subscriptionId, storeSubscriptionIds)
            .doOnSubscribe { showProgressView() }
    }

    /**
     * Returns every subscription's impressions for index 0, or at most one entry for the selected
     * subscription; missing data gives an empty list, which makes callers show the empty state.
     */
    fun filterImpressions(
        index: Int,
        impressionsClubbed: ReachImpressionClubbed,
        clubbedSubscription: ReachSubscriptionClubbed,
        inWeeks: Boolean
    ): List<SubscriptionImpression> {
        val subscriptionImpressions = impressionsClubbed.getSubscriptionImpressions(inWeeks)
        if (subscriptionImpressions.isNullOrEmpty()) {
            return emptyList()
        }
        if (index == 0) {
            return subscriptionImpressions
        }

        // Impressions of the selected subscription only
        val impression = subscriptionImpressions.filterNotNull().firstOrNull {
            // Matches the impression's subscriptionId against the selected subscription's
            // storeSubscriptionId, not its subscriptionId.
            it.subscriptionId == clubbedSubscription.subscriptions[index - 1].storeSubscriptionId
        }
        return if (impression == null) emptyList() else listOf(impression)
    }

    fun toCurrentMonthImpressions(
        index: Int,
        impressions: List<SubscriptionImpression>,
        subscriptionCount: Int,
        calendarToday: Calendar
    ): List<SubscriptionImpression> {
        // Only the all-subscriptions case with more than one subscription is reduced to the
        // current month of calendarToday; a single subscription keeps its full range.
        return if (index == 0 && subscriptionCount > 1) {
            impressions.map { it.getSubscriptionImpressionForCurrentMonth(locale, calendarToday) }
        } else {
            impressions
        }
    }

    /**
     * A null list yields two empty lists.
     */
    fun toChartEntries(
        impressions: List<ImpressionDatum>?,
        inWeeks: Boolean
    ): Pair<List<String>, List<BarEntry>> {
        val labels = ArrayList<String>()
        val entries = ArrayList<BarEntry>()

        impressions?.forEachIndexed { index, impression ->
            labels.add(impression.getDuration(inWeeks))
            entries.add(BarEntry(impression.value.toFloat(), index))
        }
        return labels to entries
    }

    /**
     * Both charts use this, so clicks and impressions share one colour, 50 percent bar spacing and
     * no value labels.
     */
    fun createBarDataSet(clickEntries: List<BarEntry>): BarDataSet {
        return BarDataSet(clickEntries, "Entries").apply {
            setBarSpacePercent(50f)
            setColor(resources.getColorCompat(R.color.graph_color_1))
            setDrawValues(false)
        }
    }

    /**
     * The labels and the data set must come from the same toChartEntries pair, so that the x
     * indexes line up.
     */
    fun createBarData(
        impressionsLabels: List<String>,
        impressionDataSet: BarDataSet
    ): BarData {
        return BarData(impressionsLabels, impressionDataSet)
    }
}
