/*
 * Routes push payloads, banners and notification taps to the handler for the service named in each
 * message. It also supplies the titles, messages, channel id and launch intents that notification
 * building asks for. Most methods switch on the service string and fall back to a generic path:
 * GcmNotificationHandler for payloads, HomeActivity for intents, an empty string for titles and
 * messages. An unverified session drops bundles entirely and sends every custom payload to the
 * generic handler. Banner actions do nothing without a network connection, and a tapped
 * notification is marked read before its activity is started.
 */
package app.account.bridge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.util.AndroidUtils
import app.util.DeepLinks
import app.util.NetworkUtils
import app.consult.api.ConsultPreferences
import app.consult.api.ConsultUtils
import app.consult.notification.SendbirdNotificationReceiver
import app.notification.model.ConsultNotificationHandler
import app.consult.settings.prime.notification.PrimeOnlineNotificationHandler
import app.feedback.notification.FeedbackNotificationHandler
import app.dorreza.notification.DorrezaNotificationHandler
import app.base.GcmNotificationHandler
import app.base.NotificationBuilder
import app.base.NotificationHandler
import app.base.NotificationParser
import app.notification.analytics.NotificationAnalytics
import app.notification.PrimeNotificationReceiver
import instant.notification.InstantNotificationReceiver
import message.model.RayNotificationReceiver
import app.consultation.data.SyncScheduler
import app.reports.factory.ReportsNotificationReceiver
import app.session2.PrefStore
import app.session2.ResultCallback
import app.session2.SessionManager
import com.clevertap.android.sdk.CleverTapAPI
import com.priridex.droid.R
import com.priridex.droid.account.utils.AccountPreferenceUtils
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.common.ui.webview.WebViewActivity
import com.priridex.droid.consult.service.ConsultService
import com.priridex.droid.home.HomeActivity
import com.priridex.droid.notification.provider.entity.GCMBannerMessage
import com.priridex.droid.notification.provider.entity.GCMCustomMessage
import com.priridex.droid.notification.provider.entity.Notification
import com.priridex.droid.profile.dashboard.DoctorProfileActivity
import com.priridex.droid.profile.notification.ProfileNotificationRequestHelper
import com.priridex.droid.profile.onboarding.ProfileOnboardingActivity
import com.priridex.droid.ray.activity.RayOnBoardingActivity
import com.priridex.droid.ray.instant.InstantAppointmentsActivity
import com.priridex.droid.ray.utils.RayUtils
import com.priridex.droid.reach.view.dashboard.ReachDashboardActivity
import com.priridex.droid.splash.service.DeviceRegistrationWorker
import java.util.Locale
import kotlin.Pair
import org.json.JSONException
import org.json.JSONObject

class PushNotificationHandler(
    private val applicationContext: Context,
    private val accountUtils: AccountUtils,
    private val notificationSyncManager: NotificationParser,
    private val sessionManager: SessionManager,
    private val authInterceptor: PrefStore,
    private val appRatingManager: ResultCallback
) :
    NotificationHandler {

    /**
     * Only consult, dorreZa and instant build a group title. Every other service gets an empty
     * string.
     */
    override fun buildTitle(count: Int, service: String, type: String, subject: String, message: String): String {
        return when(service){
            "consult" -> ConsultNotificationHandler.getGroupTitle(applicationContext, count, type, subject, message)
            "dorreZa" -> DorrezaNotificationHandler.buildGroupedText(applicationContext, count, type, subject)
            "instant" -> InstantNotificationReceiver.buildPendingText(applicationContext, count)
            else -> ""
        }
    }

    override fun getChannelId(): String {
        return applicationContext.getString(R.string.app_name)
    }

    /**
     * Only the consult branch passes an icon and the number 12344 to NotificationConfig; every
     * other branch gives just the intent.
     */
    override fun buildConfig(context: Context, service: String, payload: GCMCustomMessage): NotificationHandler.NotificationConfig {
        return when (service) {
            "profile" -> {
                // Builds a new AccountUtils from the given context instead of using the injected
                // one. An account with profile enabled opens the profile dashboard; any other
                // account opens onboarding.
                val intent = if (AccountUtils(context).isServiceEnabledProfile) {
                    Intent(context, DoctorProfileActivity::class.java)
                } else {
                    Intent(context, ProfileOnboardingActivity::class.java)
                }
                NotificationHandler.NotificationConfig(intent)
            }
            "reach" -> {
                val intent = Intent(context, ReachDashboardActivity::class.java)
                NotificationHandler.NotificationConfig(intent)
            }
            "consult" -> {
                val intent = ConsultNotificationHandler().createCustomIntent(context, payload)
                NotificationHandler.NotificationConfig(intent, com.priridex.droid.R.drawable.ic_home_consult, 12344)
            }

            "instant" -> {
                val intent = Intent(context, InstantAppointmentsActivity::class.java)
                NotificationHandler.NotificationConfig(intent)
            }

            else -> {
                val intent = Intent(context, HomeActivity::class.java)
                NotificationHandler.NotificationConfig(intent)
            }
        }
    }

    /**
     * Only dorreZa formats a group message. Other services return an empty string.
     */
    override fun formatMessage(service: String, type: String, message: String): String {
        var text = ""
        if (service == "dorreZa") {
            text = DorrezaNotificationHandler.resolveText(type, message)
        }
        return text
    }

    /**
     * Bundles for an unverified session are dropped, not kept for later. Services other than ray,
     * report and profile are ignored.
     */
    override fun handleBundle(context: Context, service: String, bundle: Bundle) {
        if (!sessionManager.isVerified) {
            return
        }
        when (service) {
            "ray" -> RayNotificationReceiver().onReceive(context, bundle)
            "report" -> if (sessionManager.isVerified) {
                val reportsNotificationHandler = ReportsNotificationReceiver()
                reportsNotificationHandler.onReceive(context, bundle)
            }
            "profile" -> ProfileNotificationRequestHelper().onReceive(context, bundle)
        }
    }

    /**
     * While the session is unverified, every service goes to the generic handler. Once verified,
     * the service is matched exactly against the names below, and unknown names also reach the
     * generic handler.
     */
    override fun handleCustomPayload(context: Context, service: String, data: JSONObject) {
        if (!sessionManager.isVerified) {
            GcmNotificationHandler(this, sessionManager).onReceive(context, data)
        } else if (service == "consult") {
            val notificationHandler = ConsultNotificationHandler()
            // The callback is set before onReceive so the consult handler has it while processing.
            notificationHandler.setCallback(appRatingManager)
            notificationHandler.onReceive(context, data)
        } else if (service == "dorreZa" || service == "dorreZa".lowercase()) {
            // The service name may also arrive in lower case
            DorrezaNotificationHandler(appRatingManager).onReceive(context, data)
        } else if (service == "instant") {
            InstantNotificationReceiver().onReceive(context, data)
        } else if (service == "ray") {
            RayNotificationReceiver().onReceive(context, data)
        } else if (service == "profile") {
            ProfileNotificationRequestHelper().onReceive(context, data)
        } else if (service == "feedback") {
            FeedbackNotificationHandler().onReceive(context, data)
        } else if (service == "prime") {
            PrimeNotificationReceiver(sessionManager).onReceive(context, data)
        }else if (service == "prime_online") {
            PrimeOnlineNotificationHandler(sessionManager).onReceive(context, data)
        } else if (service == "sendbird") {
            SendbirdNotificationReceiver().onReceive(context, data)
        } else {
            GcmNotificationHandler(this, sessionManager).onReceive(context, data)
        }
    }

    /**
     * The force-upgrade flag is set only when no deprecation is stored yet (not deprecated and
     * code 0) and the server minimum is at least 347. Example: app_version_code 350 with no stored
     * state returns (message, true), while 300 returns ("", false). Any other state also returns
     * an empty message and false.
     */
    @Throws(JSONException::class)
    override fun parseAction(message: String, data: JSONObject): Pair<String, Boolean> {
        // Check for minimum app version && show update notification
        var message = message
        // JSONObject.getInt throws JSONException when app_version_code is missing or not numeric,
        // and that exception leaves this method.
        val serverMinAppVersionCode = data.getInt("app_version_code")
        val preferences: AccountPreferenceUtils = accountUtils.preferences
        if (!preferences.isVersionDeprecated && preferences.versionDeprecatedCode == 0
            && serverMinAppVersionCode >= 347
        ) {
            accountUtils.setIsForceUpgradeRequired(true, serverMinAppVersionCode)

            // A push without a message gets a default one; a push with its own message keeps it.
            if (TextUtils.isEmpty(message)) {
                val serverMinAppVersionName =
                    data.optString("app_version")
                // optString gives an empty string for a missing app_version, which selects the
                // message that names only the app.
                if (!TextUtils.isEmpty(serverMinAppVersionName)) {
                    message = applicationContext.getString(
                        R.string.update_available_notification_message, serverMinAppVersionName,
                        applicationContext.getString(R.string.app_name)
                    )
                } else {
                    message = applicationContext.getString(R.string.update_available_notification,
                        applicationContext.getString(R.string.app_name))
                }
            }
            return Pair(message, true)
        }
        return Pair("", false)
    }

    /**
     * Only two service values do anything, and data is never read: one forces a sync, the other
     * marks a remote logout.
     */
    override fun logPayload(service: String, data: JSONObject) {
        if (service == "push2sync_with_logger") {
            val syncScheduler = SyncScheduler(applicationContext)
            syncScheduler.forceSync(true)
        } else if ("logout" == service) {
            accountUtils.setRemoteLoggedOut(true)
        }
    }

    /**
     * getDefaultInstance can return null; then only the device registration is updated with the
     * new id.
     */
    override fun onTokenRefreshed(newRegistrationId: String) {
        val api = CleverTapAPI.getDefaultInstance(applicationContext)
        api?.pushFcmRegistrationId(newRegistrationId, false)
        DeviceRegistrationWorker.update(applicationContext, newRegistrationId)
    }

    /**
     * A consult banner queues a post with action "secondary", and a ray banner reports its
     * feedback result. Product matching here is case-sensitive. The banner state is updated for
     * every product once the network check passes.
     */
    override fun showBanner(bannerMessage: GCMBannerMessage) {
        if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
            return
        }

        val product = bannerMessage.product
        val bannerId = bannerMessage.bannerId
        if (product.isNotEmpty() && "consult" == product) {
            ConsultService.enqueuePostBanner(applicationContext, createBannerBundle(bannerId, "secondary"))
        }

        if (product.isNotEmpty() && "ray" == product)
            RayUtils.handleFeedbackBannerResult(applicationContext,bannerId)

        ConsultUtils.updateBannerState(applicationContext, bannerId)
    }

    /**
     * Picks one target in this order: a web page when both url and campaign title are set, then
     * the target screen, then a queued "primary" post for consult banners. The consult check in
     * that last case ignores case. The banner state is updated afterwards in every case that gets
     * past the network check.
     */
    override fun dismissBanner(bannerMessage: GCMBannerMessage) {
        if(!NetworkUtils.isNetworkAvailable(applicationContext)) {
            return
        }
        val targetUrl = bannerMessage.targetUrl
        val bannerTitle = bannerMessage.campaign
        val targetScreen = bannerMessage.targetScreen
        val bannerId = bannerMessage.bannerId
        val product = bannerMessage.product
        val payLoad = bannerMessage.payLoad

        // Open the url or the deeplinked screen, passing the payload on if it exists
        if (targetUrl.isNotEmpty() && bannerTitle.isNotEmpty()) {
            val webClickArgs = Bundle()
            webClickArgs.putString("url", targetUrl)
            webClickArgs.putString("title", bannerTitle)

            //Bundle sent as extra when redirecting
            if (payLoad.isNotEmpty()) {
                webClickArgs.putString("extra_banner_pay_load", payLoad)
            }

            WebViewActivity.start(applicationContext, webClickArgs)
        } else if (targetScreen.isNotEmpty()) {
            val intentBanner: Intent?
            if (product.isNotEmpty() && "consult" == product) {
                // Consult banners with a target screen navigate by banner id; targetScreen and the
                // payload are not used.
                ConsultUtils.navigateByAction(applicationContext, bannerId)
            } else {
                // When screenIntent returns null, no activity is started, but the banner state is
                // still updated below.
                intentBanner = DeepLinks.screenIntent(applicationContext, targetScreen, sessionManager)

                if (intentBanner != null) {
                    //Bundle sent as extra when redirecting
                    if (payLoad.isNotEmpty()) {
                        val args = Bundle()
                        args.putString("extra_banner_pay_load", payLoad)
                        intentBanner.putExtras(args)
                    }
                    // Needed because the activity is started from the application context.
                    // Assigning flags replaces any flags screenIntent had set on the intent.
                    intentBanner.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    applicationContext.startActivity(intentBanner)
                }
            }
        } else {
            if (product.isNotEmpty() && "consult".equals(product,true)) {
                ConsultService.enqueuePostBanner(
                    applicationContext,
                    createBannerBundle(bannerMessage.bannerId, "primary")
                )
            }
        }

        ConsultUtils.updateBannerState(applicationContext, bannerId)
    }

    /**
     * A status of 1 or more counts as unread, and the item ids are then marked read
     * asynchronously, except for instant notifications. An activity is started only when both
     * action and groupAction are non-empty.
     */
    override fun postNotification(context: Context, notification: Notification) {
        val isUnread = notification.status.toInt()
        if (isUnread >= 1 && notification.service != "instant") {
            NotificationBuilder.updateUnreadStatusAsync(
                context,
                notification.idList, false, notificationSyncManager
            )
        }
        if (!TextUtils.isEmpty(notification.action)
            && !TextUtils.isEmpty(notification.groupAction)
        ) {
            val accountUtils =
                AccountUtils(context)
            //if ray is not available, show ray notification onboarding screen
            if ("ray" == notification.service) {
                // A ray notification on an account without ray enabled never opens its action.
                // Only the ray_calendar and ray_reports types show onboarding; other types just
                // return.
                if (!accountUtils.isServiceEnabledRay) {
                    if ("ray_calendar" == notification.type || "ray_reports" == notification.type) {
                        RayOnBoardingActivity.start(context)
                    }
                    return
                }
            }
            // The !! throws if toTitleCase returns null for the lowercased service name.
            NotificationAnalytics.trackAlertInteraction(
                AndroidUtils.toTitleCase(notification.service.lowercase(Locale.getDefault()))!!
            )
            var action = notification.action
            var groupAction = notification.groupAction
            val consultPreferences = ConsultPreferences(context)
            // A blocked consult doctor is sent to the consult dashboard for both single and
            // grouped taps.
            if ("consult" == notification.service &&
                consultPreferences.isConsultDoctorBlocked
            ) {
                action =
                    "com.priridex.droid.consult.action.CONSULT_DASHBOARD_ACTIVITY_VIEW"
                groupAction =
                    "com.priridex.droid.consult.action.CONSULT_DASHBOARD_ACTIVITY_VIEW"
            }
            val intent = Intent()
            val extras = Bundle()
            extras.putBoolean(
                "from_notification_manager", true
            )
            extras.putString("redirect_id", notification.redirectId)
            extras.putString(
                "notification_time", notification.time
            )
            extras.putString(
                "notification_subject", notification.subject
            )
            extras.putString("notification_type", notification.type)
            //When count is 1, launch the action of the single item, else launch the group
            if (notification.count == null || notification.count.toInt() != 1) {
                // A null count also takes the group action. Example: a count of 3 or null opens
                // groupAction, while a count of 1 opens action.
                intent.action = groupAction
            } else {
                intent.action = action
            }
            intent.putExtras(extras)
            // The intent carries only an action and no component, so the activity is found through
            // intent filters.
            context.startActivity(intent)
        }
    }

    /**
     * Builds the bundle for ConsultService.enqueuePostBanner. showBanner passes "secondary" and
     * dismissBanner passes "primary".
     */
    fun createBannerBundle(bannerId: Int, action: String): Bundle {
        val args = Bundle()
        args.putInt("banner_id", bannerId)
        args.putString("action", action)
        return args
    }
}
