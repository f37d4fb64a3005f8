/*
 * Sends analytics to the CleverTap SDK and keeps super properties in LocalStorage, which are
 * merged into each event when it is sent. All state lives in the companion, so every instance
 * shares one SDK handle and one store, and obtain() lazily creates a single tracker.
 * initialize(context) must run first. Before it, SDK calls are skipped because the handle is null,
 * while the super-property methods use the lateinit store and throw. Every method returns this for
 * chaining.
 */
package app.analytics3

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.priridex.pel.android.helper.LocalStorage
import org.json.JSONObject

/**
 * CleverTap Tracker
 */
class CleverTapTracker : AnalyticsTracker {

    companion object {

        lateinit var localStorage: LocalStorage
        private var cleverTap: CleverTapAPI? = null

        private var instance: CleverTapTracker? = null

        fun obtain(): CleverTapTracker {
            if (instance == null) {
                instance = CleverTapTracker()
            }
            return instance!!
        }

    }

    override fun flush(): AnalyticsTracker {
        localStorage.clearSuperProperties()
        return this
    }

    override fun addMultiValue(key: String, value: ArrayList<String>): AnalyticsTracker {
        cleverTap?.pushProfile(mapOf(key to value))
        return this
    }

    /**
     * Merges the stored super properties into the caller's own JSONObject, which is changed in
     * place, and keys the caller already set win. Example: properties {a:1} with super properties
     * {a:2, b:3} become {a:1, b:3}, which is then pushed as a map.
     */
    override fun trackEvent(eventName: String, properties: JSONObject): AnalyticsTracker {

        //add super properties to track params
        val superProperties = localStorage.getSuperProperties()
        for (key in superProperties.keys()) {
            if (!properties.has(key)) {
                properties.put(key, superProperties.get(key))
            }
        }

        //convert json to map
        val propertiesMap = HashMap<String, Any>()
        for (key in properties.keys()) {
            val value = properties.get(key)
            propertiesMap[key] = value
        }

        cleverTap?.pushEvent(eventName, propertiesMap)

        val TAG_WITHOUT_PREFIX: String = AnalyticsDispatcher.TAG
        val TAG_prefix: String = TAG_WITHOUT_PREFIX + " - clevertap"
        val msg = "sent: $eventName"

        return this
    }

    override fun setProperty(property: String, value: Any): AnalyticsTracker {
        cleverTap?.pushProfile(mapOf(property to value))
        return this
    }

    override fun setUserId(userId: String): AnalyticsTracker {
        if (userId.isNotBlank()) {
            cleverTap?.onUserLogin(mapOf("Identity" to userId))
        }
        return this
    }

    override fun setSuperProperties(properties: JSONObject): AnalyticsTracker {
        localStorage.setSuperProperties(properties)
        return this
    }

    override fun incrementProperty(property: String, value: Int): AnalyticsTracker {
        // A missing profile value becomes the string "null" and parses to 0. Example: a stored "5"
        // plus a value of 2 pushes 7.
        val currentValue = cleverTap?.getProperty(property).toString().toIntOrNull() ?: 0
        cleverTap?.pushProfile(mapOf(property to currentValue + value))
        return this
    }

    override fun setPushToken(fcmId: String): AnalyticsTracker {
        cleverTap?.pushFcmRegistrationId(fcmId, true)
        return this
    }

    /**
     * Only the first call does setup, because later calls see a non-null handle. The application
     * context is used for both the SDK and the store.
     */
    fun initialize(context: Context): AnalyticsTracker {
        if (cleverTap == null) {
            cleverTap = CleverTapAPI.getDefaultInstance(context.applicationContext)
            cleverTap?.enablePersonalization()
            localStorage = LocalStorage.getInstance()
            localStorage.initialize(context.applicationContext)
        }
        return this
    }
}
