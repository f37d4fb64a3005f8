// Stand-in for androidx.room:room-rxjava2's EmptyResultSetException (see RxRoom): a query for a single
// row found none.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
