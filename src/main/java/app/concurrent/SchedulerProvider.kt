package app.concurrent

import io.reactivex.Scheduler
import java.util.concurrent.Executor

/**
 * Provides different schedulers that can be used for
 * running tasks on different types of threads
 */
interface SchedulerProvider {

    /**
     * Returns Scheduler for performing task on IO thread.
     *
     * @return the [Scheduler] for IO threads
     */
    val ioScheduler: Scheduler

    /**
     * Returns Scheduler for performing task on Main thread
     *
     * @return the [Scheduler] for Main thread
     */
    val mainScheduler: Scheduler

    /**
     * Returns the [Executor] for running network IO tasks
     */
    fun getNetworkExecutor(): Executor
}
