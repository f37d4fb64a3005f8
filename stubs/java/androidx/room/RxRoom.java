// Stand-in for androidx.room:room-rxjava2's RxRoom (served only at 2.8.4, which pins room-runtime 2.8.4;
// the build keeps Room 2.6.1): the Single that Room's generated DAO code returns for a query.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class RxRoom {

    /** Runs the query on each subscription; an EmptyResultSetException goes to the subscriber as an error. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
