/*
 * Carries the practice, clubbed subscription and impressions chosen for the widget; an instance
 * with all fields null means there is nothing to show.
 */
package app.reach.ui.widget

import com.priridex.droid.reach.data.entity.ReachImpressionClubbed
import com.priridex.droid.reach.data.entity.ReachPractice
import com.priridex.droid.reach.data.entity.ReachSubscriptionClubbed

data class ReachWidgetData(
        val practice: ReachPractice? = null,
        val subscriptionClubbed: ReachSubscriptionClubbed? = null,
        val clubbedImpressions: ReachImpressionClubbed? = null
)
