/*
 * Registers the device with the backend for push notifications as background work. update stores a
 * new FCM token and enqueues a one-time request. When the work runs, createWork builds request
 * parameters from stored ids and device details. It then calls update on the repository if a
 * device auth token is saved, or create with a fresh device id otherwise. A non-null response
 * stores the returned auth token, records the current token as player id, starts a notification
 * settings fetch and reports success.
 */
package com.priridex.droid.splash.service

import android.content.Context
import androidx.annotation.Keep
import androidx.collection.ArrayMap
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.analytics3.AnalyticsDispatcher
import app.device.info.DeviceDetails
import app.welrano.WelraNoRepository
import app.welrano.model.WelraNo
import app.util.AndroidUtils
import app.util.DeviceInfo
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.settings.network.SettingsRequestHelper
import dagger.android.HasAndroidInjector
import io.reactivex.Single
import javax.inject.Inject

@Keep
class DeviceRegistrationWorker(
        private val appContext: Context,
        workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {

    /**
     * Fields are injected here through the application's Android injector, so they are set before
     * createWork runs; the application context must implement HasAndroidInjector or the cast
     * throws.
     */
    init {
        (appContext.applicationContext as HasAndroidInjector).androidInjector().inject(this)
    }

    @Inject
    lateinit var splashRepository: WelraNoRepository

    @Inject
    lateinit var settingsRequestHelper: SettingsRequestHelper

    @Inject
    lateinit var accountUtils: AccountUtils

    override fun createWork(): Single<Result> {
        return handleDeviceRegistrationWork()
    }

    private fun buildRequestParams(): ArrayMap<String, String> {
        val deviceDetails: Map<String, String> = DeviceDetails.getDeviceDetails(
                applicationName).toMap()
        val requestParams = ArrayMap<String, String>()
        val oldPlayerId = accountUtils.oneSignalPlayerId

        if (oldPlayerId.isNotEmpty()) {
            requestParams["old_player_id"] = oldPlayerId
        }

        // Both keys carry the same FCM token, and device details are added last, so they overwrite
        // any key they share with these.
        requestParams["push_token"] = fcmToken
        requestParams["player_id"] = fcmToken
        requestParams.putAll(deviceDetails)

        return requestParams
    }

    private val applicationName: String
        get() {
            var packageName = appContext.packageName
            // An empty package name falls back to the fixed partner name, so device details always
            // get a non-empty application name.
            if (packageName.isEmpty()) {
                packageName = "PRIRIDEX_PARTNER_ANDROID"
            }
            return packageName
        }

    private val fcmToken: String
        get() {
            val fcmToken = accountUtils.fcmToken
            // Normalised so that an empty token is sent as an empty string.
            return if (AndroidUtils.isEmptyString(fcmToken)) "" else fcmToken
        }

    private fun handleDeviceRegistrationWork(): Single<Result> {
        val requestParams = buildRequestParams()
        val authToken = accountUtils.preferences.deviceAuthToken

        // With a saved auth token the existing registration is updated; only the create path needs
        // a device id.
        return if (!AndroidUtils.isEmptyString(authToken)) {
            requestParams["auth_token"] = authToken
            splashRepository.updateWelraNo(requestParams)
                    .map { handleDeviceRegistrationResponse(it) }
        } else {
            val deviceInfo = DeviceInfo(appContext)
            deviceInfo.initDeviceId(appContext)
            requestParams["device_id"] = deviceInfo.deviceId

            splashRepository.createWelraNo(requestParams)
                    .map { handleDeviceRegistrationResponse(it) }
        }
    }

    private fun handleDeviceRegistrationResponse(subscription: WelraNo?): Result {
        // A null response makes the work fail, and nothing is stored.
        return if (subscription == null) {
            Result.failure()
        } else {
            accountUtils.preferences.deviceAuthToken =
                    subscription.authToken
            accountUtils.preferences.oneSignalPlayerId = fcmToken
            settingsRequestHelper.getNotificationSettings()
            Result.success()
        }
    }

    companion object {
        @JvmStatic
        fun update(context: Context, fcmToken: String) {
            AccountUtils(context).fcmToken = fcmToken
            AnalyticsDispatcher.getInstance().trackScreen(fcmToken)
            // Each call enqueues a new one-time request without constraints, so repeated token
            // updates each trigger their own registration run.
            val updateRequest = OneTimeWorkRequestBuilder<DeviceRegistrationWorker>().build()
            WorkManager.getInstance(context).enqueue(updateRequest)
        }
    }
}
