/*
 * Sets threading for Rx sources: work subscribes on the provider's io scheduler, and results
 * arrive on its main scheduler.
 */
package g.n.a.h.s.extensions

import app.concurrent.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

fun Completable.applySchedulers(schedulerProvider: SchedulerProvider): Completable {
    return subscribeOn(schedulerProvider.ioScheduler)
        .observeOn(schedulerProvider.mainScheduler)
}

fun <T> Maybe<T>.applySchedulers(schedulerProvider: SchedulerProvider): Maybe<T> {
    return subscribeOn(schedulerProvider.ioScheduler)
        .observeOn(schedulerProvider.mainScheduler)
}

fun <T> Single<T>.applySchedulers(schedulerProvider: SchedulerProvider): Single<T> {
    return this.subscribeOn(schedulerProvider.ioScheduler)
        .observeOn(schedulerProvider.mainScheduler)
}

/**
 * Each call makes a new RetryWithDelay, so up to maxRetries+1 attempts run. Subscribing again to
 * the returned Single reuses its counter.
 */
fun <T> Single<T>.retryWithDelay(maxRetries: Int, retryDelayMillis: Int): Single<T> {
    return this.retryWhen(RetryWithDelay(maxRetries, retryDelayMillis))
}
