package app.consult.async;

import android.content.Context;

/**
 * Base for the loaders below; keeps the context each one hands to ConsultApi.
 */
public abstract class ContextLoader<T> extends e.r.b.a<T> {

    public Context context;

    public ContextLoader(Context context) {
        super(context);
        this.context = context;
    }
}
