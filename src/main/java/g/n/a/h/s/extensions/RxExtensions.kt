package g.n.a.h.s.extensions

import app.concurrent.SchedulerProvider
import i.a.h_2
import i.a.q_2
import io.reactivex.Completable

fun Completable.applySchedulers(schedulerProvider: SchedulerProvider): Completable {
    // Work runs on the io scheduler and results arrive on the main scheduler.
    return subscribeOn(schedulerProvider.ioScheduler)
        .observeOn(schedulerProvider.mainScheduler)
}

fun <T> h_2<T>.applySchedulers(schedulerProvider: SchedulerProvider): h_2<T> {
    return j(schedulerProvider.ioScheduler)
        .f(schedulerProvider.mainScheduler)
}

fun <T> q_2<T>.applySchedulers(schedulerProvider: SchedulerProvider): q_2<T> {
    return this.z(schedulerProvider.ioScheduler)
        .s(schedulerProvider.mainScheduler)
}

fun <T> q_2<T>.retryWithDelay(maxRetries: Int, retryDelayMillis: Int): q_2<T> {
    // A new RetryWithDelay per call, so each chain's retry count starts at zero.
    return this.v(RetryWithDelay(maxRetries, retryDelayMillis))
}
