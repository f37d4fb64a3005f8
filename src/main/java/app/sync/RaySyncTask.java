/*
 * Runs one SyncRunner.performSync pass on an AsyncTask background thread, then notifies a
 * SyncCallback on the main thread. Context and callback are held weakly so the task does not keep
 * them alive. If the context is gone or there is no network the sync is skipped, yet onComplete
 * still fires whenever the callback is still reachable.
 */
package app.sync;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.consultation.data.SyncRunner;
import app.util.NetworkUtils;

import java.lang.ref.WeakReference;

public class RaySyncTask extends AsyncTask<Object,Void,Void> {

    public WeakReference<Context> context;
    public WeakReference<SyncCallback> callbackWeakReference;
    public SyncRunner syncRunner;
    public Bundle extras;

    public RaySyncTask(Context context, SyncCallback callback, SyncRunner syncRunner, Bundle extras) {
        this.context = new WeakReference<>(context);
        this.callbackWeakReference = new WeakReference<>(callback);
        this.extras = extras;
        this.syncRunner = syncRunner;
    }

    @Override
    public Void doInBackground(Object... objects) {
        if (context.get() != null && NetworkUtils.isConnected(context.get()))
            syncRunner.performSync(extras);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (callbackWeakReference.get() != null) {
            callbackWeakReference.get().onComplete();
        }
    }


}
