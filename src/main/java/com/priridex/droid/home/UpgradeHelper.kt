/*
 * Runs one-off upgrade steps for account, notification and doctor-filter state, driven by
 * performUpgrade. That method re-registers the device token when any notification upgrade flag is
 * unset, starts UpgradeService, queues the doctor-filter migration and restores a banner, then
 * copies login and notification preferences. The steps read and write preferences held by
 * AccountUtils, AccountSettings and NotificationStore, and they run in that order on the calling
 * thread, apart from the background migration task and the token callback.
 */
package com.priridex.droid.home

import android.content.Context
import android.os.AsyncTask
import androidx.appcompat.app.AppCompatActivity
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.common.service.UpgradeService
import com.priridex.droid.splash.service.DeviceRegistrationWorker
import app.base.FcmRegistrar
import app.notification.banner.BannerController
import app.notification.analytics.NotificationStore
import app.calendar.di.DoctorFilterMigrationTask
import app.analytics.events.AccountSettings
import app.util.ConsultHelper

class UpgradeHelper(
    private val context : Context,
    private val accountUtils : AccountUtils,
    private val fcmManager : FcmRegistrar
) {

    private fun isUpgradeRequired() : Boolean {
        return ConsultHelper.isBannerFeatureAvailable
    }

    fun migrateFilterDoctor() {
        val analyticsPrefs = AccountSettings(context)
        // The flag defaults to false, so the task is queued on every call until something sets it,
        // and it runs on the shared thread pool rather than the caller's thread.
        if (!analyticsPrefs.getBooleanPrefs("is_filter_doctor_migration_done", false)) {
            DoctorFilterMigrationTask(context).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR
            )
        }
    }

    private fun migrateNotificationPrefs() {
        // Copy notification prefs from the account prefs into the notification store
        val notificationStore = NotificationStore(context)
        with(accountUtils) {
            // Each value is stored under the same key name it had in the account preferences.
            notificationStore["first_synced_notification_date"] = preferences.getStringPrefs("first_synced_notification_date")
            notificationStore["notification_full_sync"] = preferences.getBooleanPrefs("notification_full_sync")
            notificationStore["last_synced_notification_date"] = preferences.getStringPrefs("last_synced_notification_date")
            notificationStore["is_app_banner_available"] = preferences.getBooleanPrefs("is_app_banner_available")
            notificationStore["app_banner_message"] = preferences.getStringPrefs("app_banner_message")
        }
    }

    fun syncDeviceRegistration() {
        // Re-register device token
        if (!accountUtils.isNotificationInitialised() ||
            !accountUtils.isNotificationUpgraded() ||
            !accountUtils.isNotificationV2Upgraded() ||
            !accountUtils.isNotificationV3Upgraded()) {
            // If any one of the four flags is false, a token is fetched and handed to
            // DeviceRegistrationWorker.
            fcmManager.fetchToken { token ->
                DeviceRegistrationWorker.update(context, token)
            }
        }
    }

    fun runMigrations() {
        migrateLoginState()
        migrateNotificationPrefs()
    }

    private fun migrateLoginState() {
        val accountPreference = AccountSettings(context)
        accountUtils.setPasswordChanged(accountPreference.getBooleanPrefs("response_401"))

        // True when is_remote_login is stored as false (a missing key counts as true) or when
        // logout_state is set. Example: is_remote_login false and hasRemoteLoggedOut false lead to
        // setRemoteLoggedOut(true); this code only ever raises the state and never clears it.
        val prevLoginState =
                !accountUtils.preferences.getBooleanPrefs("is_remote_login", true)
                        || accountPreference.getBooleanPrefs("logout_state")

        val remoteLoginState = accountUtils.hasRemoteLoggedOut()
        if (prevLoginState && !remoteLoginState) {
            accountUtils.setRemoteLoggedOut(prevLoginState)
        }
    }

    fun showUpgradePrompt(activity : AppCompatActivity) {
        if (isUpgradeRequired()) {
            val bannerController = BannerController(activity, activity.supportFragmentManager)
            bannerController.restoreBanner()
        }
    }

    fun performUpgrade(activity : AppCompatActivity) {
        syncDeviceRegistration()
        // UpgradeService starts for every stored migration version code other than 345.
        if (accountUtils.migrationVersionCode != 345) {
            UpgradeService.start(context)
        }
        migrateFilterDoctor()
        showUpgradePrompt(activity)
        runMigrations()
    }
}
