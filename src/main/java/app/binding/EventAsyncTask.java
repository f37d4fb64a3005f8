/*
 * Runs one insert, update or delete of an Event through an EventSyncer off the main thread, then
 * hands the outcome to a callback on the main thread. The operation code picks both the
 * EventSyncer call in doInBackground and the way onPostExecute unpacks its result, so the two
 * switches must stay in step.
 */
package app.binding;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.ray.sync.entity.Event;
import com.priridex.droid.ray.utils.RayUtils;

import app.consultation.data.sync.EventSyncer;
import androidx.collection.ArrayMap;

public class EventAsyncTask extends AsyncTask<Void, Void, Object> {

    public Event event;
    public int operation;
    public final EventSyncer repository;
    public EventAsyncCallback callback;


    public interface EventAsyncCallback {
        void onEventIdResolved(long eventId);

        // Only callers that delete get this result.
        default void onSyncResult(boolean success) {
        }
    }

    public EventAsyncTask(Context context, Event event, int operation,
                          EventAsyncCallback callback, ArrayMap<String, String> extraParams) {
        this.event = event;
        this.operation = operation;
        // The practice id is read once here, so the task syncs against the practice that is
        // current when it is built, not when it executes.
        this.repository =
                new EventSyncer(context, RayUtils.getCurrentPracticeId(context), extraParams);
        this.callback = callback;
    }

    // operation: 0 inserts, 1 updates, 2 deletes the event by its id
    @Override
    public Object doInBackground(Void... params) {
        switch (operation) {
            case 0:
                return repository.insertEvent(event);
            case 1:
                return repository.updateEvent(event);
            case 2:
                return repository.deleteEventById(event.priridexId);
            default:
                break;
        }
        // Unknown operation codes reach here with a null result, and onPostExecute then calls no
        // callback.
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        switch (operation) {
            case 0:
            case 1:
                // Insert and update yield an Event, and a null result becomes -1, so a failed
                // insert reports eventId -1 instead of an id.
                long eventId = (result != null) ? ((Event) result).priridexId : -1;
                callback.onEventIdResolved(eventId);
                break;
            case 2:
                // Delete yields a Boolean that goes to onSyncResult, which does nothing unless the
                // callback overrides it.
                Boolean success = (Boolean) result;
                callback.onSyncResult(success);
                break;
            default:
                break;
        }
    }
}
