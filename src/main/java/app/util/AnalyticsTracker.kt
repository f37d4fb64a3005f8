/*
 * Sends analytics events through the shared AnalyticsDispatcher and stamps each one with the
 * current user identifier and a set of session-derived super properties. initialize sets up the
 * dispatcher with the session's API token and a JSON of library settings. It then fills the
 * property map and pushes the app version as user properties. userId and superProperties are
 * shared object state that only setSuperProperties refreshes, so later events carry whatever it
 * last copied. Every public track method ends in the private sendEvent(metadata).
 */
package app.util

import android.content.Context
import com.priridex.droid.bridge.Service
import app.analytics.prefs.EventProperties
import app.analytics3.AnalyticsDispatcher
import app.analytics3.EventMetadata
import app.session2.SessionManager
import org.json.JSONException
import org.json.JSONObject

object AnalyticsTracker {

    /**
     * Labels under which setSuperProperties stores the session values; they become the keys of
     * every event's device properties.
     */
    private const val key: String = "Priridex Employee"
    private const val fabric: String = "Fabric Id"
    private const val practice_id: String = "Ray Practice Id"
    private const val ray_role: String = "Ray Role"
    private const val speciality: String = "Speciality"
    private const val live: String = "Live"
    private const val reach: String = "Reach"
    private const val transaction: String = "Transaction"
    private const val consult_basic: String = "Consult Basic"
    private const val consult_paid: String = "Consult Paid"
    private const val consult_followup: String = "Consult Followup"

    /**
     * Null until setSuperProperties copies the session's API token into it.
     */
    private var userId: String? = null
    /**
     * Only buildProperties reads this map, and it copies the entries into a fresh EventProperties
     * each time.
     */
    private val superProperties: androidx.collection.ArrayMap<String, String> = androidx.collection.ArrayMap()


    @JvmStatic
    fun initialize(context: Context, cleverTapToken: String, sessionManager: SessionManager) {
        val app = context.applicationContext

        val libraryProperties = JSONObject().apply {
            // A JSONException is only logged, so the dispatcher is then initialized with an empty
            // settings object.
            try {
                put("clevertap", cleverTapToken)
            } catch (exception: JSONException) {
                CrashLogger.logThrowable(exception)
            }
        }

        AnalyticsDispatcher.instance.initialize(
            app,
            sessionManager.apiToken,
            libraryProperties
        )
        AnalyticsDispatcher.instance.setConfigFamily("pro")

        // Runs before sendAppVersion because that update is built from superProperties, which
        // would otherwise still be empty on the first call.
        setSuperProperties(sessionManager)
        sendAppVersion(sessionManager.appVersion, sessionManager.versionCode)
    }

    @JvmStatic
    fun setSuperProperties(sessionManager: SessionManager) {
        // Cleared and refilled, so afterwards it holds exactly these eleven labels. Booleans and
        // the login count are stored as text, e.g. a true isPremium becomes "true" under Live.
        superProperties.clear()
        userId = sessionManager.apiToken
        superProperties[key] = sessionManager.isSurveyDone.toString()
        superProperties[fabric] = sessionManager.loginCount.toString()
        superProperties[practice_id] = sessionManager.deviceToken
        superProperties[ray_role] = sessionManager.lastName
        superProperties[speciality] = sessionManager.firstName
        superProperties[live] = sessionManager.isPremium.toString()
        superProperties[reach] = sessionManager.hasService(Service.REACH).toString()
        superProperties[transaction] = sessionManager.hasService(Service.TRANSACTIONS).toString()
        superProperties[consult_basic] = sessionManager.isLoggedIn.toString()
        superProperties[consult_paid] = sessionManager.isTermsAccepted.toString()
        superProperties[consult_followup] = sessionManager.isFirstLaunch.toString()
    }

    private fun sendAppVersion(version: String, versionCode: Int) {
        buildProperties().apply {
            putString("App Version", version)
            putInteger("App Version Code", versionCode)
            AnalyticsDispatcher.instance.updateUserProperties(properties)
        }
    }

    private fun buildProperties(): EventProperties {
        return EventProperties().apply {
            for (entry in superProperties.entries) {
                putString(entry.key, entry.value)
            }
        }
    }

    @JvmStatic
    fun trackEvent(objectName: String, actionName: String) {
        sendEvent(objectName, actionName)
    }

    @JvmStatic
    fun trackEventWithProperties(objectName: String, actionName: String, eventProperties: EventProperties?) {
        sendEvent(objectName, actionName, eventProperties)
    }

    @JvmStatic
    fun track(objectName: String, actionName: String, eventProperties: EventProperties? = null, applicationProperties: EventProperties? = null) =
        sendEvent(objectName, actionName, eventProperties, applicationProperties)

    /**
     * objectName becomes the metadata name and actionName goes into its version field; either
     * property bag may be null.
     */
    @JvmStatic
    fun sendEvent(objectName: String, actionName: String, eventProperties: EventProperties? = null, applicationProperties: EventProperties? = null) {
        val metadata = EventMetadata()
        metadata.name = objectName
        metadata.version = actionName
        metadata.applicationProperties = applicationProperties
        metadata.eventProperties = eventProperties

        sendEvent(metadata)
    }

    /**
     * The identifier and device properties are added here at send time, so each event reflects the
     * super properties as they stand now; fullName is then logged to CrashLogger.
     */
    private fun sendEvent(metadata: EventMetadata) {
        metadata.setIdentifier(userId)
        metadata.deviceProperties = buildProperties()
        AnalyticsDispatcher.instance.trackEvent(metadata)
        CrashLogger.logMessage(metadata.fullName)
    }
}
