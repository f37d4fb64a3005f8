/*
 * Wraps ReachApi calls and applies the provider's schedulers to each returned Single, so callers
 * receive results already set up for threading.
 */
package app.reach.repository

import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import com.priridex.droid.reach.data.entity.Metadata
import com.priridex.droid.reach.data.entity.ReachImpressionClubbed
import com.priridex.droid.reach.data.network.ReachApi
import io.reactivex.Single

class ReachRepository(
        private val reachApi: ReachApi,
        private val schedulerProvider: SchedulerProvider) {

    fun getSubscriptions(): Single<Metadata> {
        return reachApi.getSubscriptions()
                .applySchedulers(schedulerProvider)
    }

    fun getImpressions(practiceId: Int, storeSubscriptionIds: List<Int>): Single<ReachImpressionClubbed> {
        // The ids are sent as one bracketed string, so ids 3 and 7 become "[3, 7]".
        return reachApi.getImpressions(practiceId, storeSubscriptionIds.joinToString(prefix = "[", postfix = "]"))
                .applySchedulers(schedulerProvider)
    }
}
