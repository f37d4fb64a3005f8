/*
 * Gives React Native an analytics call under the module name RNPELManager. JavaScript passes an
 * object name, an action and an optional map; after validation the values go to AnalyticsTracker.
 * Invalid input is reported through the error callback, and a successful call invokes no callback.
 */
package com.priridex.droid.react

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class EarningsPelManager(context: ReactApplicationContext?) : ReactContextBaseJavaModule(context) {

    /**
     * JavaScript looks this module up by this name.
     */
    override fun getName(): String = "RNPELManager"

    @ReactMethod
    fun trackEvent(
        objectName: String,
        action: String,
        metadata: ReadableMap?,
        error: Callback
    ) {
        // Rejects an empty objectName, a blank action, or non-null metadata with no entries. Null
        // metadata is accepted and tracked with no properties.
        if (objectName.isEmpty()
            || action.isBlank()
            || (metadata != null && metadata.entryIterator != null && !metadata.entryIterator.hasNext())
        ) {
            error.invoke("Either Object or Action is not a registered PEL event component")
            return
        }
        val properties = EventProperties()

        // Each value is stored as its toString text, so numbers and booleans reach the tracker as
        // strings.
        metadata?.entryIterator?.forEach {
            properties.putString(it.key, it.value.toString())
        }

        AnalyticsTracker.trackEventWithProperties(objectName, action, properties)
    }
}
