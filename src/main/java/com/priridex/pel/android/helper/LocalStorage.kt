/*
 * Singleton that keeps one JSON object of super properties, stored as a string under a single key
 * in a private SharedPreferences file. initialize must run before any other method because
 * sharedPreferences is lateinit. setSuperProperties merges new entries into the stored object, and
 * getSuperProperties reads it back.
 */
package com.priridex.pel.android.helper

import android.content.Context
import android.content.SharedPreferences
import app.analytics.prefs.edit
import org.json.JSONException
import org.json.JSONObject

class LocalStorage private constructor() {

    /**
     * clear() removes every entry in the preferences file, not only the super-properties key.
     */
    fun clearSuperProperties() {
        sharedPreferences.edit {
            clear()
        }
    }

    fun getSuperProperties(): JSONObject {
        check(sharedPreferences != null) { "LocalStorage not initialized" }
        val superPropertiesString = sharedPreferences.getString(
            KEY_SUPER_PROPERTIES,
            "{}"
        )
        // A missing key yields "{}", and a stored string that is not valid JSON yields an empty
        // object instead of an exception.
        return try {
            JSONObject(superPropertiesString)
        } catch (e: JSONException) {
            JSONObject()
        }
    }

    fun initialize(context: Context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Merges rather than replaces: stored {"a":1,"b":2} plus {"b":3,"c":4} is saved as
     * {"a":1,"b":3,"c":4}.
     */
    fun setSuperProperties(properties: JSONObject) {
        val superPropertiesJson = getSuperProperties()
        val keys = properties.keys()
        while (keys.hasNext()) {
            val nextKey = keys.next()
            val superValue = properties[nextKey]
            superPropertiesJson.put(nextKey, superValue)
        }
        sharedPreferences.edit {
            putString(KEY_SUPER_PROPERTIES, superPropertiesJson.toString())
        }
    }

    companion object {

        private const val FILE_NAME = "clever_tap_storage_file"
        private const val KEY_SUPER_PROPERTIES = "super_properties"

        /**
         * Created eagerly, so getInstance always returns this same object.
         */
        private val instance = LocalStorage()

        /**
         * Set only by initialize; a later call replaces the file handle for every caller.
         */
        lateinit var sharedPreferences: SharedPreferences
            private set

        fun getInstance(): LocalStorage {
            return instance
        }
    }
}
