/*
 * Reloads prime online relations in the background through WorkManager, retrying while the
 * repository returns null. The companion enqueues the job, and constructor injection sets the
 * repository before doWork runs.
 */
package com.priridex.droid.consult.settings.prime.worker

import android.content.Context
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.priridex.droid.consult.settings.prime.data.PrimeOnlineRepository
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Kept from shrinking so WorkManager can still create the worker by its class name.
 */
@Keep
class PrimeOnlineSettingUpdateWorker(
        appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var repository: PrimeOnlineRepository

    init {
        // The application must implement HasAndroidInjector, or this cast throws and the worker
        // cannot be built.
        val app = appContext.applicationContext as HasAndroidInjector
        app.androidInjector().inject(this)
    }

    /**
     * Reports success once the update has fetched the doctor. The repository answers null for a
     * failed or empty fetch, and the work is then retried.
     */
    override suspend fun doWork(): Result {
        repository.loadRelations() ?: return Result.retry()
        return Result.success()
    }

    companion object {

        /**
         * Each call enqueues a separate unnamed request, so calls in a row queue separate runs.
         */
        fun enqueueWork(context: Context) {
            OneTimeWorkRequest.Builder(PrimeOnlineSettingUpdateWorker::class.java)
                    .build().let {
                        WorkManager.getInstance(context).enqueue(it)
                    }
        }

        @JvmStatic
        fun sync(context: Context) {
            enqueueWork(context)
        }
    }

}
