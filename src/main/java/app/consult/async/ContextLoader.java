/*
 * AsyncTaskLoader base that keeps its Context so subclasses can build a ConsultApi in
 * loadInBackground.
 */
package app.consult.async;

import android.content.Context;

public abstract class ContextLoader<T> extends androidx.loader.content.AsyncTaskLoader<T> {

    public Context context;

    public ContextLoader(Context context) {
        super(context);
        this.context = context;
    }
}
