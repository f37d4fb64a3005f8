/*
 * Implements Initializer so that each initialize call passes the given context and the injected
 * PracticeSubscriptionManager to RayNotificationReceiver.checkSubscriptions.
 */
package app.account.bridge

import android.content.Context
import app.analytics.events.PracticeSubscriptionManager
import message.model.RayNotificationReceiver
import app.session2.Initializer
import com.priridex.droid.account.utils.AccountUtils
import javax.inject.Inject

class PracticeInitializerImpl @Inject constructor(
    accountUtils: AccountUtils,
    private val practiceUtils: PracticeSubscriptionManager
) : Initializer {

    override fun initialize(context: Context) {
        RayNotificationReceiver.checkSubscriptions(
            context,
            practiceUtils
        )
    }
}
