/*
 * A WorkManager worker that injects its dependencies from the application's injector when it is
 * constructed. doWork runs a sync with the input data converted to a Bundle if the device is
 * connected and the user is logged in, and otherwise only reports the sync as done. It returns
 * success in both cases, so WorkManager never retries it.
 */
package com.priridex.droid.ray.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.NetworkUtils
import app.consultation.data.SyncRunner
import app.consultation.data.WorkSyncScheduler
import com.priridex.droid.account.utils.AccountUtils
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class SyncWorker(private val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    @Inject
    lateinit var accountUtils: AccountUtils

    @Inject
    lateinit var workSyncScheduler: WorkSyncScheduler

    @Inject
    lateinit var syncRunner: SyncRunner

    /**
     * The application context must implement HasAndroidInjector, or this cast throws during
     * construction.
     */
    init {
        (appContext.applicationContext as HasAndroidInjector).androidInjector().inject(this)
    }

    override fun doWork(): Result {
        if (NetworkUtils.isConnected(appContext) &&
            accountUtils.isLoggedIn) {
            syncRunner.performSync(workSyncScheduler.dataToBundle(inputData))
        } else {
            syncRunner.reportSyncDone()
        }

        return Result.success()
    }
}
