package app.consultation.data

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.priridex.droid.ray.service.SyncWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules [SyncWorker] runs through WorkManager.
 */
class WorkSyncScheduler(private val context: Context) {

    private val syncWorker = SyncWorker::class.java

    /**
     * Cancels every WorkManager job of the app, not only the sync work scheduled here.
     */
    fun cancelSync() {
        // Kill all jobs
        WorkManager.getInstance(context).cancelAllWork()
    }

    /**
     * Every value is read as a String; one stored under another type comes out as null.
     */
    fun dataToBundle(data: Data): Bundle {
        val out = Bundle()
        for (key in data.keyValueMap.keys) {
            out.putString(key, data.getString(key))
        }
        return out
    }

    /**
     * Non-String extras become null here; build() throws if the data exceeds WorkManager's size
     * limit.
     */
    fun bundleToData(extras: Bundle): Data {
        val builder = Data.Builder()
        for (key in extras.keySet()) {
            builder.putString(key, extras.getString(key))
        }
        return builder.build()
    }

    /**
     * workName is both the unique-work name and the tag. With KEEP, a pending request of that name
     * keeps its old extras and the new ones are dropped.
     */
    fun scheduleSyncOnce(workName: String, extras: Bundle) {

        // Requires a network connection
        val constraint = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        // Retries back off exponentially from 30 seconds: 30, 60, 120 seconds and so on.
        val request =
            OneTimeWorkRequest.Builder(syncWorker).setInputData(bundleToData(extras))
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .setConstraints(constraint).addTag(workName).build()

        // Keeps the existing work if one with this name is already enqueued
        WorkManager.getInstance(context)
            .enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, request)
    }

    /**
     * Same network, backoff and KEEP rules as scheduleSyncOnce, plus a 10-minute trigger-content
     * maximum delay.
     */
    fun scheduleSyncOnContentTrigger(workName: String, extras: Bundle) {

        // A triggered-content constraint
        val constraint = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
            .setTriggerContentMaxDelay(10, TimeUnit.MINUTES).build()

        val request =
            OneTimeWorkRequest.Builder(syncWorker).setInputData(bundleToData(extras))
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .setConstraints(constraint).addTag(workName).build()

        // Keeps the existing work if one with this name is already enqueued
        WorkManager.getInstance(context)
            .enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, request)
    }

    /**
     * Schedules a sync every hour
     */
    fun schedulePeriodicSync(workName: String) {

        // Requires a network connection
        val constraint = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        // Periodic work request every hour with flexibility of running the job 10 min before
        // the end of the periodic duration.
        val request = PeriodicWorkRequest.Builder(
            syncWorker,
            DateUtils.HOUR_IN_MILLIS,
            TimeUnit.MILLISECONDS,
            600000L,
            TimeUnit.MILLISECONDS
        )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .setConstraints(constraint).addTag(workName).build()

        // Keeps the existing work if one with this name is already enqueued
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workName, ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
