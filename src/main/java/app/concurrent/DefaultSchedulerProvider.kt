/*
 * Supplies RxJava schedulers for I/O and the Android main thread, plus a network executor; each
 * instance creates its own five-thread pool.
 */
package app.concurrent

import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io
import io.reactivex.Scheduler
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers

/**
 * Default implementation for [SchedulerProvider]
 * which provides basic schedulers for different threads
 */
class DefaultSchedulerProvider : SchedulerProvider {

    private val networkIo: ExecutorService = Executors.newFixedThreadPool(5)
    private val unconfinedScheduler = Dispatchers.Unconfined

    override val ioScheduler: Scheduler = io()

    override val mainScheduler: Scheduler = mainThread()

    /**
     * Returns the same pool on every call, so all network tasks share its five threads.
     */
    override fun getNetworkExecutor(): Executor = networkIo

}
