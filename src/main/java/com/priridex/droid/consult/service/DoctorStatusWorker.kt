/*
 * Sends the doctor's status in the background through WorkManager. updateDoctorStatus checks
 * connectivity, login and consult consent, then asks ConsultDoctorStatusHelper for the status to
 * send. It enqueues that status as the input data of a unique one-time request. doWork later reads
 * the string back under KEY_DOCTOR_STATUS and passes it to the helper's sendStatus.
 */
package com.priridex.droid.consult.service

import android.content.Context
import androidx.annotation.Keep
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.util.NetworkUtils
import app.consult.api.ConsultPreferences
import app.consult.status.ConsultDoctorStatusHelper
import com.priridex.droid.account.utils.AccountUtils
import java.util.concurrent.TimeUnit

@Keep
class DoctorStatusWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val status = inputData.getString(KEY_DOCTOR_STATUS)
        // send doctor status
        ConsultDoctorStatusHelper.sendStatus(appContext, status)
        // Returning success after the send call means WorkManager does not schedule a retry of
        // this request.
        return Result.success()
    }

    companion object {
        private const val NAME_DOCTOR_STATUS_WORKER = "doctor_status_worker"
        const val KEY_DOCTOR_STATUS = "key_doctor_status"

        // Enqueues a unique status update, replacing any pending one.
        @JvmStatic
        @JvmOverloads
        fun updateDoctorStatus(context: Context, delay: Long = 0L) {
            val networkUtils = NetworkUtils(context)
            val isLockScreenNotificationsEnabled = ConsultPreferences(context)
                .isConsultConsentGiven()
            val isLoggedIn = AccountUtils.newInstance(context).isLoggedIn

            // All three checks must pass; otherwise nothing is enqueued, and any request already
            // pending stays as it is.
            if (networkUtils.isConnected &&
                isLoggedIn && isLockScreenNotificationsEnabled
            ) {
                val sequence = ConsultDoctorStatusHelper.getStatusToSend(context)
                // A null or empty status enqueues nothing.
                if (sequence?.isNotEmpty() == true) {
                    val inputData: Data = workDataOf(KEY_DOCTOR_STATUS to sequence)
                    val updateDoctorStatus = OneTimeWorkRequestBuilder<DoctorStatusWorker>()
                        .setInputData(inputData)
                        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                        .build()
                    // REPLACE under one fixed name keeps at most one request pending. For example,
                    // a second call with delay 5000 cancels the earlier request and starts a new
                    // 5000 ms wait carrying the newer status.
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork(
                            NAME_DOCTOR_STATUS_WORKER,
                            ExistingWorkPolicy.REPLACE, updateDoctorStatus
                        )
                }
            }
        }
    }
}
