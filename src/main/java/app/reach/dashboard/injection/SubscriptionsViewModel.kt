/*
 * Drives a screen that lists one practice's subscriptions grouped by keyword and lets the user
 * switch between practices. When offline, loadMetadata reports an error and returns null;
 * otherwise it returns a Single from the repository, which the caller subscribes to and routes to
 * onMetadataLoaded or onLoadError. onMetadataLoaded stores the practice list that selectPractice,
 * getPracticeNames and hasMultiplePractices read, so those must not run before a non-empty load.
 * Progress, error and empty states go through the DurationFilter methods delegated to
 * baseViewManagerImpl.
 */
package app.reach.dashboard.injection

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.NetworkUtils
import app.util.SingleLiveEvent
import app.analytics.PracticeImpressionTracker
import app.reach.repository.ReachRepository
import app.session2.DurationFilter
import com.priridex.droid.common.databinding.BaseViewManagerImpl
import com.priridex.droid.common.exception.NoConnectionException
import com.priridex.droid.reach.data.entity.Metadata
import com.priridex.droid.reach.data.entity.ReachPractice
import com.priridex.droid.reach.data.entity.ReachSubscriptionClubbed
import io.reactivex.Single

class SubscriptionsViewModel(private val connectionUtils: NetworkUtils,
                             private val reachRepository: ReachRepository,
                             val baseViewManagerImpl: BaseViewManagerImpl) : ViewModel(), DurationFilter by baseViewManagerImpl {

    var practiceName = ObservableField<String>("")

    val subscriptionGroups = MutableLiveData<List<Any?>>()
    private lateinit var practices: List<ReachPractice>
    /**
     * Kept across reloads so that onMetadataLoaded can reselect the same practice.
     */
    private var selectedPosition: Int = 0

    /**
     * Fires true after a load that finds more than one practice; nothing here ever sets it to
     * false.
     */
    val multiplePracticesEvent = SingleLiveEvent<Boolean>()

    init {
        // Starts empty so that observers see a list rather than null before any load.
        subscriptionGroups.value = emptyList()
    }

    fun loadMetadata(): Single<Metadata>? {
        if (connectionUtils.isOffline()) {
            handleError(true)
            return null
        }

        // The progress view appears only on subscription, so nothing is shown unless the caller
        // subscribes.
        return reachRepository.getSubscriptions()
                .doOnSubscribe { this@SubscriptionsViewModel.showProgressView() }
    }

    fun onLoadError(error: Throwable) {
        // Only a NoConnectionException is passed as true; any other failure is passed as false.
        handleError(error is NoConnectionException)
    }

    fun onMetadataLoaded(metadata: Metadata?) {
        if (metadata == null || metadata.practiceList.isEmpty()) {
            handleEmpty()
        } else {
            practices = metadata.practiceList
            // Restores the previous selection after a reload, or the first practice if it is out of
            // range. Tracking is skipped so that loading does not count as a practice-selector interaction.
            selectPractice(if (selectedPosition < practices.size) selectedPosition else 0, true)

            if (hasMultiplePractices())
                multiplePracticesEvent.value = true

            hideProgress()
            PracticeImpressionTracker.trackSubscriptionViewed(metadata.hasActiveSubscriptions())
        }
    }

    fun selectPractice(position: Int, skipTracking: Boolean = false) {
        selectedPosition = position
        // Throws IndexOutOfBoundsException if position lies outside practices.
        val selectedPractice = practices[position]

        practiceName.set(selectedPractice.practiceName ?: "")
        subscriptionGroups.value = selectedPractice.getSubscriptionsGroupByKeyword()

        val totalSubscriptions = selectedPractice.getTotalSubscriptions()
        val totalActiveSubscriptions = selectedPractice.getTotalActiveSubscriptions()
        // For example, 10 subscriptions with 4 active gives 6 inactive.
        val totalInactiveSubscriptions = totalSubscriptions - totalActiveSubscriptions

        if (!skipTracking)
            PracticeImpressionTracker.trackInteraction(
                    "Practice Selector",
                    totalSubscriptions,
                    totalActiveSubscriptions,
                    totalInactiveSubscriptions,
                    position)
    }

    fun getPracticeNames(): ArrayList<String> {
        // A null locality gives the bare name, such as "Clinic"; otherwise the name becomes
        // "Clinic, Downtown".
        return ArrayList(practices.map { practice -> practice.practiceName + (if (practice.practiceLocalityName != null) ", " + practice.practiceLocalityName else "") })
    }

    fun hasMultiplePractices(): Boolean = practices.size > 1

    fun getSelectedPosition(): Int = selectedPosition

    fun trackPracticeImpression(reachSubscriptionClubbed: ReachSubscriptionClubbed, position: Int) {
        val impressionCount = reachSubscriptionClubbed.subscriptions.size
        val activeSubscriptionsCount = reachSubscriptionClubbed.totalActiveSubscriptions
        // For example, a group of 5 subscriptions with 2 active is reported as 3 inactive.
        val inactiveSubscriptionsCount = impressionCount - activeSubscriptionsCount

        PracticeImpressionTracker.trackInteraction(
                "Practice Impression Detail",
                impressionCount,
                activeSubscriptionsCount,
                inactiveSubscriptionsCount,
                position
        )
    }


}
