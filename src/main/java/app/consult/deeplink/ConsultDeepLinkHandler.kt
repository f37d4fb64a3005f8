/*
 * Handles consult deep links: a link containing "direct" stores tab 2 for the next launch and then
 * opens a consult screen chosen from the ConsultPreferences flags.
 */
package app.consult.deeplink

import android.content.Context
import android.os.Bundle
import app.util.PreferenceStore
import app.consult.api.ConsultPreferences
import com.priridex.droid.consult.ConsultBlockedActivity
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity
import com.priridex.droid.consult.onboarding.ConsultDoctorDetailsConfirmationActivity
import com.priridex.droid.consult.onboarding.ConsultOnBoardingSplashActivity

class ConsultDeepLinkHandler constructor(val context: Context){

    fun handleDeepLink(link: String){
        // This is a substring match, so "direct" anywhere in the link qualifies; any other link
        // does nothing.
        if(link.contains(DIRECT)) {
            PreferenceStore.newInstance(context).set("tab_for_next_launch", 2)
            openConsultScreen()
        }
    }
    fun openConsultScreen() {
        val consultPreferences = ConsultPreferences(context)
        val bundle = Bundle()

        // Both consent and a consult status are needed to get past onboarding. After that,
        // unconfirmed doctor details come first, then the blocked flag, then the dashboard.
        if (consultPreferences.isConsultConsentGiven && consultPreferences.hasConsultStatus()) {
            if (!consultPreferences.isDoctorDetailsConfirmed) {
                ConsultDoctorDetailsConfirmationActivity.start(context)
            } else if (consultPreferences.getBooleanPrefs("is_consult_doctor_blocked")) {
                ConsultBlockedActivity.start(context)
            } else if (consultPreferences.hasConsultStatus()) {
                bundle.putInt("bundle_tab", 2)
                ConsultDashboardTabsActivity.start(context, bundle)
            }
        } else {
            // A new empty Bundle is passed here, not the local bundle.
            ConsultOnBoardingSplashActivity.start(context, Bundle())
        }
    }

    companion object{
        private const val DIRECT="direct"
    }
}
