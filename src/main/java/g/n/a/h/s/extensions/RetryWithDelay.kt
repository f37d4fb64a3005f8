/*
 * Resubscribes after a fixed delay on each error until maxRetries is used up.
 */
package g.n.a.h.s.extensions

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

class RetryWithDelay(
    private val maxRetries: Int,
    private val retryDelayMillis: Int
) : Function<Flowable<out Throwable?>, Publisher<*>> {
    /**
     * Never reset, so all subscriptions using one instance share one budget.
     */
    private var retryCount = 0

    override fun apply(attempts: Flowable<out Throwable?>): Publisher<*> {
        return attempts.concatMap { e ->
            if (++retryCount <= maxRetries) {
                Flowable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
            } else {
                Flowable.error<Long>(e)
            }
        }
    }
}
