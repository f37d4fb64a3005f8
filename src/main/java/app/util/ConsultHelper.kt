/*
 * Gives the app one entry point to Firebase. It starts the default Firebase app and Remote Config,
 * builds or reuses a second app named "consult" for its own database and storage, and exposes
 * feature flags and tuning values read from Remote Config. initializeFirebase has to run first:
 * nearly every getter reads the default app's Remote Config, and the consult app takes its context
 * from the default app. Until a fetch activates, getters return the defaults registered in
 * setRemoteConfigDefaults. It also tags Crashlytics and Analytics with session details and uploads
 * files to the default storage bucket, deleting the local copy afterwards.
 */
package app.util

import android.content.Context
import android.net.Uri
import app.common.StringRes
import app.session2.SessionManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit

object ConsultHelper {

    /**
     * Filled in on the first read of consultFirebaseDatabase and reused after that; it stays unset
     * until then.
     */
    private lateinit var consultFirebaseDb: FirebaseDatabase

    @JvmStatic
    fun getChatTrackingStartEpochTime(): Long {
        // Until a fetch activates, this returns the default registered in setRemoteConfigDefaults.
        return FirebaseRemoteConfig.getInstance().getLong("chat_tracking_start_track_epoch_time_android")
    }

    fun logAnalyticsUserProperties(context: Context, sessionManager: SessionManager) {
        var name = sessionManager.firstName
        // Only the first 30 characters of firstName are kept, so a 42-character name is sent as
        // 30.
        if (name.length > 30) {
            name = name.substring(0, 30)
        }
        val firebaseAnalyticsInstance = FirebaseAnalytics.getInstance(context)
        firebaseAnalyticsInstance.setUserProperty("email", sessionManager.email)
        firebaseAnalyticsInstance.setUserProperty("account_id", sessionManager.apiToken)
        firebaseAnalyticsInstance.setUserProperty("speciality", name)
    }

    // Reuses the secondary "consult" app if it has already been initialized.
    @JvmStatic
    val consultFirebaseApp: FirebaseApp
        get() {
            // FirebaseApp.getInstance throws IllegalStateException if the default app is not
            // initialized yet, so initializeFirebase must have run.
            val context = FirebaseApp.getInstance().applicationContext
            val apps = FirebaseApp
                    .getApps(context)

            // An existing "consult" app is returned as is, because initializing the same app name
            // twice makes Firebase throw.
            for (app in apps) {
                if (app.name == "consult") {
                    return app
                }
            }

            val builder = FirebaseOptions.Builder()
            builder.setApplicationId("YOUR_CONSULT_FIREBASE_APP_ID")
            builder.setApiKey(context.getString(StringRes.consult_firebase_api_key_release))
            builder.setDatabaseUrl("https://consult-db.example/")
            builder.setStorageBucket("consult-storage.example")
            val options = builder.build()

            return FirebaseApp.initializeApp(context, options, "consult")
        }

    /**
     * Returns the same bucket name that is set on the consult app's options, without calling
     * Firebase.
     */
    @JvmStatic
    val storageBucket: String
        get() = "consult-storage.example"

    @JvmStatic
    val consultFirebaseDatabase: FirebaseDatabase
        get() {
            // The first call builds the database from the consult app, which may initialize that
            // app. Later calls return the cached instance.
            if (!::consultFirebaseDb.isInitialized) {
                consultFirebaseDb = FirebaseDatabase.getInstance(consultFirebaseApp)
            }
            return consultFirebaseDb
        }

    // Another name callers use for consultFirebaseDatabase.
    @JvmStatic
    fun getConsultFirebaseDb(): FirebaseDatabase = consultFirebaseDatabase

    @JvmStatic
    val consultStorageUrl: String
        get() = "gs://" + FirebaseStorage.getInstance(consultFirebaseApp)
                .reference
                .bucket

    /**
     * The Long value is narrowed with toInt. The registered default is 90.
     */
    val consultVideoWaitTimeoutSeconds: Int
        get() = FirebaseRemoteConfig.getInstance().getLong("consult_video_wait_timeout_interval_seconds")
                .toInt()

    @JvmStatic
    val isMedicinesSpecialitySelectionEnabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("show_medicines_speciality_selection")

    @JvmStatic
    val sendbirdVersionCode: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("enable_sendbird_version_code_android")

    @JvmStatic
    val evbeNorUrl: String
        get() {
            val url = FirebaseRemoteConfig.getInstance().getString("prime_onboarding_url")
            return url
        }

    @JvmStatic
    val videoJoinTimeoutMillis: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("consult_video_join_timeout_interval_millis")

    @JvmStatic
    val upgradeAvailableMessage: String
        get() = FirebaseRemoteConfig.getInstance().getString("upgrade_available_message")

    @JvmStatic
    val followUpNoResponseVersionCode: String
        get() = FirebaseRemoteConfig.getInstance().getString("enable_follow_up_no_response_version_code_android")

    @JvmStatic
    val isBannerFeatureAvailable: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("banner_feature_available")

    @JvmStatic
    val isVideoApiV2Enabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("consult_video_api_v2")

    @JvmStatic
    val isPrimeEarningsReleased: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("prime_earnings_released_android")

    @JvmStatic
    val isMedicinesEnabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("show_medicines")

    @JvmStatic
    val isMedicinesV2Enabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("show_medicines_v2")

    /**
     * True when either medicines flag is on. Both default to false.
     */
    @JvmStatic
    val isMedicinesAvailable: Boolean
        get() = isMedicinesEnabled || isMedicinesV2Enabled

    @JvmStatic
    fun isAppUpdateRequired(currentReleaseVersion: Int): Boolean {
        // This key has no registered default, so getLong gives 0 before a fetch and this returns
        // false for any positive version. With latest 120 and current 118 it returns true; with
        // 120 and 120 it returns false.
        val latestAppVersionCode = FirebaseRemoteConfig.getInstance().getLong("latest_app_version_code")
        return latestAppVersionCode > currentReleaseVersion
    }

    @JvmStatic
    fun isPasswordlessRenewalAvailable(country: String): Boolean {
        // Needs both the flag, which defaults to false, and a country equal to "IN" ignoring case,
        // so "in" also passes.
        return FirebaseRemoteConfig.getInstance().getBoolean("passwordless_renewal_india_active") && "IN".equals(country, ignoreCase = true)
    }

    @JvmStatic
    fun isNonImageFileUploadEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_non_image_file_upload_enabled")
    }

    @JvmStatic
    fun isRevampFollowUpEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("enable_revamp_follow_up_android")
    }

    @JvmStatic
    fun initializeFirebase(context: Context?) {
        // A null context or missing Firebase resources makes the call return silently, which skips
        // Remote Config and Crashlytics setup too.
        if (context == null) {
            return
        }
        val firebaseOptions = FirebaseOptions.fromResource(context)
        if (firebaseOptions == null) {
            return
        }
        // The default app is created only when no app exists yet, so repeated calls don't
        // initialize it again.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, firebaseOptions)
        }
        // This runs after the default app exists, because Remote Config is taken from it.
        fetchRemoteConfig()
        FirebaseCrashlytics.getInstance()
                .setCrashlyticsCollectionEnabled(true)

    }

    private fun fetchRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // 86400 seconds, so fetches made within a day are served from the cache.
        val cacheExpiration = TimeUnit.DAYS.toSeconds(1)
        val builder = FirebaseRemoteConfigSettings.Builder()
        builder.setMinimumFetchIntervalInSeconds(cacheExpiration)
        val remoteConfigSettings = builder.build()
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)

        // Defaults are set before the fetch, so getters still return these values if the fetch
        // fails.
        setRemoteConfigDefaults(remoteConfig)

        // Only failure is handled: it is wrapped and logged. A successful fetch needs no handling
        // because activation updates the values the getters read.
        remoteConfig.fetchAndActivate().addOnFailureListener { ConsultHelper.onRemoteConfigFetchFailure(it) }
    }

    private fun setRemoteConfigDefaults(remoteConfig: FirebaseRemoteConfig) {
        val remoteConfigDefaults = HashMap<String, Any>()
        remoteConfigDefaults["is_trial_creation_enabled"] = false
        remoteConfigDefaults["is_trial_creation_notification_enabled"] = false
        remoteConfigDefaults["trial_creation_notification_time"] = "10:00:00" // 24 hour format
        remoteConfigDefaults["nps_days_interval"] = "6"
        remoteConfigDefaults["nps_survey_before_hour_of_day"] = "08:00:00"
        remoteConfigDefaults["nps_survey_after_hour_of_day"] = "22:00:00"
        remoteConfigDefaults["is_ray_consult_enabled"] = false
        remoteConfigDefaults["is_rate_app_playstore_enabled"] = true
        remoteConfigDefaults["feedback_dispute_enabled"] = false
        remoteConfigDefaults["is_ondemand_settings_enabled"] = false
        remoteConfigDefaults["passwordless_renewal_india_active"] = false
        remoteConfigDefaults["banner_feature_available"] = false
        remoteConfigDefaults["show_medicines"] = false
        remoteConfigDefaults["show_medicines_speciality_selection"] = false
        remoteConfigDefaults["show_medicines_v2"] = false
        remoteConfigDefaults["consult_video_call_enable"] = false
        remoteConfigDefaults["show_report_transaction"] = true
        remoteConfigDefaults["chat_tracking_start_track_epoch_time_android"] = 1587061800000
        remoteConfigDefaults["should_track_chat_load"] = false
        remoteConfigDefaults["chat_load_failure_delay"] = "4"
        remoteConfigDefaults["consult_video_api_v2"] = false
        remoteConfigDefaults["consult_video_join_timeout_interval_millis"] = 120000
        remoteConfigDefaults["consult_v3_enabled_android"] = false
        remoteConfigDefaults["prime_onboarding_url"] = "https://www.provider-portal.example/providers/prime?param=mobile"
        remoteConfigDefaults["consult_video_wait_timeout_interval_seconds"] = 90
        remoteConfigDefaults["cx_csat_throttle_percentile"] = 0
        remoteConfig.setDefaultsAsync(remoteConfigDefaults)
    }

    private fun onRemoteConfigFetchFailure(it: Exception) {
        val message = "Failed to fetch firebase remote config"
        // The fetch exception is passed as the cause, so the logged trace keeps it.
        CrashLogger.logThrowable(Exception(message, it))
    }

    @JvmStatic
    fun shouldAlwaysShowEarnings(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("always_show_earnings")
    }

    @JvmStatic
    fun shouldShowReportTransaction(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("show_report_transaction")
    }

    @JvmStatic
    fun recordUserSession(context: Context, sessionManager: SessionManager) {
        // Crash reports are tagged with session identifiers, and then the same session sets the
        // Analytics user properties.
        FirebaseCrashlytics.getInstance().setUserId(sessionManager.apiToken)
        FirebaseCrashlytics.getInstance().setCustomKey("ray_practice_id", sessionManager.profileToken)
        ConsultHelper.logAnalyticsUserProperties(context, sessionManager)
    }

    @JvmStatic
    fun isEarningsDashboardEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("android_earnings_dashboard_enabled")
    }

    @JvmStatic
    fun uploadFileToStorage(source: String, media: File) {
        // The upload goes to the default app's storage, not the consult app's, under a path like
        // "_ray/chat_1700000000000" for source "chat".
        val storageReference = FirebaseStorage.getInstance().reference
                .child("_ray")
                .child(source + "_" + Calendar.getInstance().timeInMillis)
        // Only a RuntimeException thrown synchronously by putFile is caught. In that case the
        // local file is kept.
        try {
            // The listeners delete the local file after either outcome, and a failure is logged
            // first.
            storageReference.putFile(Uri.fromFile(media))
                    .addOnFailureListener { exception ->
                        onUploadFailure(media, exception)
                    }
                    .addOnSuccessListener { onUploadSuccess(media) }
        } catch (exception: RuntimeException) {
            CrashLogger.logThrowable(exception)
        }
    }

    private fun onUploadSuccess(media: File) {
        deleteFileIfExists(media)
    }

    private fun onUploadFailure(media: File, exception: Exception) {
        CrashLogger.logThrowable(exception)
        deleteFileIfExists(media)
    }

    private fun deleteFileIfExists(media: File) {
        if (media.exists()) {
            // The Boolean returned by delete is ignored, so a failed delete goes unnoticed.
            media.delete()
        }
    }
}
