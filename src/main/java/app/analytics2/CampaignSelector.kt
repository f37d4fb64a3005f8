/*
 * Picks, from a list of establishments, the one whose start date parses to the earliest moment.
 * The first entry with a non-null start date becomes the first pick. Each later entry is then
 * parsed with the same pattern and compared in milliseconds. Entries that fail to parse are
 * skipped, and exceptions are logged, not thrown.
 */
package app.analytics2

import app.util.CrashLogger
import app.util.parseDate
import com.priridex.droid.common.entity.Establishment
import java.text.SimpleDateFormat
import java.util.Date

internal object CampaignSelector {

    fun findEarliestCampaign(campaigns: List<Establishment>): Establishment? {
        if (campaigns.isEmpty()) {
            return null
        }

        // This seed is the first campaign with a non-null startDate; if every startDate is null it
        // stays null and the method returns null.
        var earliestCampaign: Establishment? = null
        for (campaign in campaigns) {
            if (campaign.startDate != null) {
                earliestCampaign = campaign
                break
            }
        }

        if (earliestCampaign == null) {
            return null
        }

        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
        // The scan starts at index 1 and reparses the current pick on every pass; because the
        // comparison is strict, a tie in milliseconds keeps the earlier pick.
        for (i in 1 until campaigns.size) {
            try {
                val earliestStartDate: Date? = sdf.parseDate(earliestCampaign?.startDate)
                // If either date parses to null, this entry is skipped instead of being compared.
                val earliestStartMillis: Long = earliestStartDate?.time ?: continue

                val currentStartDate: Date? = sdf.parseDate(campaigns[i].startDate)
                val currentStartMillis: Long = currentStartDate?.time ?: continue

                // An earlier start replaces the pick, so the earliest parsed start date wins.
                if (currentStartMillis < earliestStartMillis) {
                    earliestCampaign = campaigns[i]
                }
            } catch (e: Exception) {
                // The exception is logged and the loop moves on to the next campaign.
                CrashLogger.logThrowable(e)
            }

        }

        return earliestCampaign
    }
}
