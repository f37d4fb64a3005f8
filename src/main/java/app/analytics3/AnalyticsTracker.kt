package app.analytics3

import org.json.JSONObject

/**
 * Analytics Tracker
 * Any analytics provider would have to implement this interface
 */
interface AnalyticsTracker {
    /**
     * Track event
     */
    fun trackEvent(eventName: String, properties: JSONObject): AnalyticsTracker

    /**
     * Set user identifier
     */
    fun setUserId(userId: String): AnalyticsTracker

    /**
     * Increment user property
     */
    fun incrementProperty(property: String, value: Int): AnalyticsTracker

    /**
     * Set property
     */
    fun setProperty(property: String, value: Any): AnalyticsTracker

    /**
     * Add Multi value property (array)
     */
    fun addMultiValue(key: String, value: ArrayList<String>): AnalyticsTracker

    /**
     * Set super properties
     */
    fun setSuperProperties(properties: JSONObject): AnalyticsTracker

    /**
     * Set push token
     */
    fun setPushToken(fcmId: String): AnalyticsTracker

    /**
     * Flush all stored data
     */
    fun flush(): AnalyticsTracker
}
