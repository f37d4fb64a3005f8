/*
 * Loads subscription metadata, picks one practice and one clubbed subscription group, fetches that
 * group's impressions, and turns them into display strings. load builds the Single, and the caller
 * subscribes to it. The result goes to onWidgetDataLoaded and failures go to onLoadError. That
 * step either shows the empty state or fills stats and records the selected practice and group.
 */
package app.reach.ui.widget

import android.content.res.Resources
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.util.NetworkUtils
import com.priridex.droid.R
import app.reach.repository.ReachRepository
import app.session2.DurationFilter
import com.priridex.droid.common.databinding.BaseViewManagerImpl
import com.priridex.droid.common.exception.NoConnectionException
import com.priridex.droid.reach.data.entity.ImpressionDatum
import com.priridex.droid.reach.data.entity.Metadata
import com.priridex.droid.reach.data.entity.ReachPractice
import com.priridex.droid.reach.data.entity.ReachSubscriptionClubbed
import com.priridex.droid.reach.data.entity.SubscriptionImpression
import io.reactivex.Single

class ReachWidgetViewModel(private val connectionUtils: NetworkUtils,
                           private val resources: Resources,
                           private val reachRepository: ReachRepository,
                           val baseViewManager: BaseViewManagerImpl) : ViewModel(),
                                                                              DurationFilter by baseViewManager {

    /**
     * Observed by the widget layout; it is replaced as a whole in bindStats.
     */
    var stats = ObservableField(ReachWidgetStats())

    /**
     * Set only when non-empty data has loaded; reading it earlier throws.
     */
    lateinit var selectedSubscriptionClubbed: ReachSubscriptionClubbed

    var practiceId = 0
        private set

    /**
     * Returns null when offline, after the error state has been shown, so callers must handle a
     * null Single.
     */
    fun load(): Single<ReachWidgetData>? {
        return if (connectionUtils.isNotConnected()) {
            handleError(true)
            null
        } else {
            // The progress view appears when the chain is subscribed, not when it is built.
            reachRepository.getSubscriptions()
                    .flatMap { fetchWidgetData(it) }
                    .doOnSubscribe { showLoading(it) }
        }
    }

    fun fetchWidgetData(metadata: Metadata): Single<ReachWidgetData> = loadWidgetData(metadata.practiceList)

    /**
     * No practice or no subscription group short-circuits to an all-null ReachWidgetData, which
     * onWidgetDataLoaded shows as empty.
     */
    fun loadWidgetData(practiceList: List<ReachPractice>): Single<ReachWidgetData> {
        val practice = pickBestPractice(practiceList)
                ?: return Single.just(ReachWidgetData())
        val subscriptionClubbed = pickBestSubscription(practice)
                ?: return Single.just(ReachWidgetData())
        // The repository is queried with the first subscription's id plus every store subscription
        // id in the group; first() throws if the group has no subscriptions.
        val subscriptionId = subscriptionClubbed.subscriptions.first().subscriptionId
        val storeSubscriptionIds =
                subscriptionClubbed.subscriptions.map { it.storeSubscriptionId }
        return reachRepository.getImpressions(subscriptionId, storeSubscriptionIds)
                .zipWith(Single.just(Pair(practice, subscriptionClubbed))) {
                    impressions, (selectedPractice, subscriptionData) ->
                    ReachWidgetData(
                            practice = selectedPractice,
                            subscriptionClubbed = subscriptionData,
                            clubbedImpressions = impressions
                    )
                }
    }

    /**
     * Chooses the practice with the most active subscriptions; maxByOrNull gives null only for an
     * empty list.
     */
    fun pickBestPractice(practiceList: List<ReachPractice>): ReachPractice? =
            practiceList.maxByOrNull { subscription -> subscription.getMaxActiveSubscriptions() }
                    ?: practiceList.maxByOrNull { subscription -> subscription.getTotalSubscriptions() }

    /**
     * Same rule applied to the practice's clubbed groups, comparing totalActiveSubscriptions.
     */
    fun pickBestSubscription(practice: ReachPractice): ReachSubscriptionClubbed? =
            practice.subscriptionClubbed.maxByOrNull { it.totalActiveSubscriptions }
                    ?: practice.subscriptionClubbed.maxByOrNull { it.totalClubbedSubscriptions }

    fun showLoading(disposable: io.reactivex.disposables.Disposable) {
        showProgressView()
    }

    fun onLoadError(error: Throwable) {
        handleError(error is NoConnectionException)
    }

    fun onWidgetDataLoaded(reachWidgetData: ReachWidgetData) {
        val (practice, subscriptionClubbed, clubbedImpressions) = reachWidgetData
        if (practice == null || subscriptionClubbed == null || clubbedImpressions == null) {
            handleEmpty()
        } else {
            val subscriptionImpressions =
                    clubbedImpressions.month.subscriptionImpressions
            // Data can load but still count as empty when the month has no subscription
            // impressions.
            if (subscriptionImpressions.isNullOrEmpty()) {
                handleEmpty()
            } else {
                // These fields are recorded before binding, so they describe the stats that are
                // shown.
                selectedSubscriptionClubbed = subscriptionClubbed
                practiceId = practice.practiceId
                bindStats(practice, subscriptionClubbed, subscriptionImpressions)
                hideLoading()
            }
        }
    }

    fun bindStats(selectedPractice: ReachPractice,
                                subscriptionClubbed: ReachSubscriptionClubbed,
                                subscriptionImpressions: List<SubscriptionImpression>) {
        val impressions: MutableList<ImpressionDatum> = mutableListOf()
        subscriptionImpressions.forEach { subscriptionImpression ->
            impressions.addAll(subscriptionImpression.impressions)
        }
        // Views and clicks are summed across all subscriptions in the group. Example: impressions
        // of 40 and 80 give 120 views.
        val displayImpressions = impressions.map { it.value }.sum()
        val clicks: MutableList<ImpressionDatum> = mutableListOf()
        subscriptionImpressions.forEach { subscriptionImpression ->
            clicks.addAll(subscriptionImpression.clicks)
        }
        val trafficClicks = clicks.map { it.value }.sum()
        // The month title depends on whether any subscription is still active.
        val impressionTitle = getPerformanceTitle(subscriptionClubbed.totalActiveSubscriptions,
                subscriptionClubbed.currentMonth)
        stats.set(
                ReachWidgetStats(
                        practiceName = selectedPractice.practiceName ?: "",
                        impressionTitle = impressionTitle,
                        specialityZone = getSpecialityZoneText(subscriptionClubbed.keyword,
                                subscriptionClubbed.zone),
                        views = displayImpressions.toString(),
                        clicks = trafficClicks.toString(),
                        ctr = computeCtr(trafficClicks, displayImpressions)
                )
        )
    }

    fun hideLoading() {
        hideProgress()
    }

    fun getPerformanceTitle(activeSubscriptions: Int, currentMonth: String?): String {
        return if (activeSubscriptions > 0) {
            resources.getString(R.string.reach_performance_in_month_till_date, currentMonth)
        } else {
            resources.getString(R.string.reach_performance_in_month, currentMonth)
        }
    }

    fun getSpecialityZoneText(keyword: String?, zone: String?): String {
        // A null zone becomes an empty string in the formatted text.
        return resources.getString(R.string.reach_speciality_zone, keyword, if (zone == null) "" else zone)
    }

    fun computeCtr(clicks: Int, views: Int): String {
        // A zero in either count yields 0.00%, which avoids dividing by zero views. Example: 3
        // clicks over 120 views gives 2.50%, formatted with the default locale.
        return if (clicks == 0 || views == 0) {
            String.format("%.2f", 0.0f) + "%"
        } else String.format("%.2f", (clicks.toFloat() / views * 100.0f)) + "%"
    }

}
