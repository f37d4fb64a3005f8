/*
 * Keeps the local event table in step with the event service for one practice. Pulls go through
 * syncModifiedEvents, which pages from a watermark stored on the practice row, or
 * syncRecentEvents, which refreshes a two-week window. Both turn each page into insert-or-update
 * operations via buildEventOperations and apply them as one batch. Pushes go through insertEvent,
 * updateEvent and deleteEventById, which write the server's answer locally and record failures
 * through DirtyResourcesUpdater. Deletion is a soft_deleted flag set by markEventDeleted, so the
 * rows themselves are kept.
 */
package app.consultation.data.sync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.priridex.droid.ray.sync.entity.Event;
import com.priridex.droid.ray.utils.RayUtils;

import app.analytics.events.AppointmentSync;
import app.analytics.events.DirtyResourcesUpdater;
import app.common.resource.ApiResponse;
import app.res3.ProviderContracts;
import app.data.tables.EventTable;
import app.provider.UriQueryUtils;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.SqlUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class EventSyncer {

    public EventSyncClient eventClient;

    public ContentResolver contentResolver;

    /**
     * Selects the practices row that holds sync_events_last_modified, the watermark read and
     * written by syncModifiedEvents.
     */
    public String practiceId;

    public EventSyncer(Context context, String practiceId, androidx.collection.ArrayMap<String, String> headers) {
        this.contentResolver = context.getContentResolver();
        this.eventClient = new EventSyncClient(context, headers, true);
        this.practiceId = practiceId;
    }

    /**
     * Success and a 410 response are treated alike: the local row is flagged deleted, the dirty
     * record is cleared by server id, and true is returned. Any other failure saves a dirty record
     * carrying the response message and status, and returns false without touching the local row.
     */
    public Boolean deleteEventById(long eventId) {
        ApiResponse<Event> eventResponse = eventClient.getEvent(eventId);
        DirtyResourcesUpdater deleteEventResource = new DirtyResourcesUpdater(DirtyResourcesUpdater.zeroId, eventId,
                "events",
                eventResponse.message, eventResponse.statusCode,
                3, contentResolver);

        if (!eventResponse.success && eventResponse.statusCode != HttpURLConnection.HTTP_GONE) {
            deleteEventResource.saveResources();
            return false;
        }

        markEventDeleted(eventId);
        deleteEventResource.deleteByServerId();
        return true;
    }

    /**
     * Turns a page of events into one operation each, in list order: an update matched on the
     * event's id when a row with that id is already stored, otherwise an insert. Null or empty
     * input gives an empty list without any query. The stored ids are looked up once, before any
     * operation runs, so an id that appears twice in the page and is not yet stored yields two
     * inserts.
     */
    public ArrayList<ContentProviderOperation> buildEventOperations(ArrayList<Event> events,
                                                                    boolean isSync) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        if (!AndroidUtils.isEmptyList(events)) {
            Uri providerUri = UriQueryUtils.withNotifyUri(EventTable.contentUri, isSync);

            // Builds a list such as "11,12," and then drops the trailing comma; the list is
            // non-empty here, so there is always one comma to drop.
            StringBuilder eventIds = new StringBuilder("");
            for (Event event : events) {
                eventIds.append(String.valueOf(event.priridexId) + ",");
            }
            eventIds.deleteCharAt(eventIds.length() - 1);

            // Fetch events already synced and saved
            String selection = "priridex_id" + SqlUtils.inList(eventIds.toString());
            Cursor eventCursor = this.contentResolver.query(EventTable.contentUri,
                    new String[]{"priridex_id"}, selection, null, null);

            // Example: page ids 11 and 12 with only 12 already stored gives an insert for 11 and
            // an update for 12.
            Set<Long> syncedEvents = new HashSet<>();
            if (!CursorUtils.isEmptyCursor(eventCursor)) {
                if (eventCursor.moveToFirst()) {
                    int pIndex = eventCursor.getColumnIndex("priridex_id");
                    do {
                        syncedEvents.add(eventCursor.getLong(pIndex));
                    } while (eventCursor.moveToNext());
                }
            }
            CursorUtils.closeCursor(eventCursor);

            for (Event event : events) {
                ContentValues values =
                        EventTable.toContentValues(EventTable.Columns.columns, event);
                ContentProviderOperation operation = syncedEvents.contains(event.priridexId) ?
                        ContentProviderOperation.newUpdate(providerUri)
                                .withSelection("priridex_id =  ? ",
                                        new String[]{String.valueOf(event.priridexId)})
                                .withValues(values).build() :
                        ContentProviderOperation.newInsert(providerUri)
                                .withValues(values).build();
                operations.add(operation);
            }
        }

        return operations;
    }

    /**
     * Incremental pull. The watermark comes from the practice row; when it is empty or missing, no
     * modified_after is sent, so the first page has no lower bound on change time. Only events
     * scheduled within the last six months are asked for, with deleted ones included. A page of
     * exactly 500 triggers another request; a shorter page or a failed request ends the loop.
     */
    public void syncModifiedEvents() {
        String[] projection = {"sync_events_last_modified"};
        Cursor cursor = this.contentResolver.query(ProviderContracts.PRACTICES_URI, projection,
                "practice_id =  ? ", new String[]{this.practiceId}, null);
        String modifiedAt = "";

        if (!CursorUtils.isEmptyCursor(cursor)) {
            if (cursor.moveToFirst()) {
                modifiedAt = cursor.getString(
                        cursor.getColumnIndex("sync_events_last_modified"));
            }
        }
        CursorUtils.closeCursor(cursor);

        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        Calendar cal = Calendar.getInstance();
        // Six calendar months back from now, sent as a yyyy-MM-dd date, so the scheduled_after
        // filter is the same for every page of this run.
        cal.add(Calendar.MONTH, -6);
        params.put("scheduled_after", DateHelper.formatMillisWithPattern(cal.getTimeInMillis(),
                "yyyy-MM-dd"));
        params.put("with_deleted", "true");

        // Holds the bound set by the last applied page, so that a page whose derived bound matches
        // it can be moved forward.
        String previousModifiedAt = "";
        String lastModifiedAt;
        int fetchedEventsCount = 0;
        do {
            fetchedEventsCount = 0;
            params.put("limit", String.valueOf(500));

            if(!TextUtils.isEmpty(modifiedAt)) {
                params.put("modified_after", modifiedAt);
            }

            ApiResponse<Event.Events> eventsResponse = this.eventClient.getEventList(params);

            if (eventsResponse.success) {
                Event.Events events = eventsResponse.data;
                fetchedEventsCount = events.events.size();

                if (fetchedEventsCount > 0) {
                    // The next lower bound comes from the last event on the page, passed through
                    // minusOneSecond together with the page size.
                    Event lastEvent = events.events.get(fetchedEventsCount - 1);
                    lastModifiedAt = lastEvent.modifiedAt;
                    lastModifiedAt = AppointmentSync.minusOneSecond(lastModifiedAt, fetchedEventsCount);

                    // If that bound equals the one the previous page produced, plusOneSecond is
                    // applied so the bound moves forward instead of repeating.
                    if (previousModifiedAt.equals(lastModifiedAt)) {
                        lastModifiedAt = AppointmentSync.plusOneSecond(lastModifiedAt);
                    }

                    ArrayList<ContentProviderOperation> operations =
                            buildEventOperations(events.events, true);
                    // The new watermark goes into the same batch as the events and after them, so
                    // the practice row is written together with the page it covers.
                    ContentValues values = new ContentValues();
                    values.put(
                            "sync_events_last_modified",
                            lastModifiedAt);
                    ContentProviderOperation modifiedAtOperation =
                            ContentProviderOperation.newUpdate(ProviderContracts.PRACTICES_URI)
                                    .withSelection("practice_id =  ? ",
                                            new String[]{practiceId})
                                    .withValues(values)
                                    .build();
                    operations.add(modifiedAtOperation);

                    // A failed batch is logged and ends this run, so the stored watermark keeps its
                    // old value and the next run starts again from there.
                    try {
                        this.contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
                    } catch (RemoteException | OperationApplicationException exception) {
                        CrashLogger.logThrowable(exception);
                        return;
                    }

                    // The in-memory bound advances only after a successful batch; it becomes
                    // modified_after for the next page.
                    modifiedAt = lastModifiedAt;
                    previousModifiedAt = lastModifiedAt;
                }
            }
        } while (fetchedEventsCount == 500);
    }

    /**
     * Refreshes events scheduled within a week either side of today, e.g. the 3rd to the 17th when
     * run on the 10th. Deleted events are left out and no watermark is read or written; pages of
     * 500 follow one another by the last change on the page before, as in syncModifiedEvents.
     */
    public void syncRecentEvents() {
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        // Both ends of the window are counted in days from now, using a calendar in the default
        // locale, and sent as yyyy-MM-dd dates.
        Calendar fromCalendar = Calendar.getInstance(RayUtils.defaultLocale());
        fromCalendar.add(Calendar.DATE, -7);
        Calendar toCalendar = Calendar.getInstance(RayUtils.defaultLocale());
        toCalendar.add(Calendar.DATE, 7);
        params.put("scheduled_after", DateHelper.formatMillisWithPattern
                (fromCalendar.getTimeInMillis(), "yyyy-MM-dd"));
        params.put("scheduled_before", DateHelper.formatMillisWithPattern
                (toCalendar.getTimeInMillis(), "yyyy-MM-dd"));
        params.put("with_deleted", "false");

        int fetchedEventsCount = 0;
        do {
            fetchedEventsCount = 0;
            params.put("limit", String.valueOf(500));

            ApiResponse<Event.Events> eventsResponse = this.eventClient.getEventList(params);

            if (eventsResponse.success) {
                Event.Events events = eventsResponse.data;
                fetchedEventsCount = events.events.size();
                if (fetchedEventsCount > 0) {
                    ArrayList<ContentProviderOperation> operations =
                            buildEventOperations(events.events, false);

                    // Unlike syncModifiedEvents, a failed batch is only logged here: the bound
                    // still advances below and paging goes on, so that page is not retried in this
                    // run.
                    try {
                        this.contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
                    } catch (RemoteException | OperationApplicationException exception) {
                        CrashLogger.logThrowable(exception);
                    }

                    String lastModifiedAt = AppointmentSync.minusOneSecond(
                            events.events.get(fetchedEventsCount - 1).modifiedAt, fetchedEventsCount);
                    // On the first page modified_after is absent, so get returns null and the
                    // comparison is false; on later pages it compares with the previous page's
                    // bound.
                    if (lastModifiedAt.equals(params.get("modified_after"))) {
                        lastModifiedAt = AppointmentSync.plusOneSecond(lastModifiedAt);
                    }
                    params.put("modified_after", lastModifiedAt);
                }
            }
        } while (fetchedEventsCount == 500 );
    }

    /**
     * Returns the server copy on success, a placeholder carrying priridexId -2 on 410, and null on
     * any other failure. The dirty record is keyed by the local id here.
     */
    public Event updateEvent(Event event) {
        Event returnEvent = null;
        // The id is read before the call because on 410 no server copy comes back, and this
        // original id is the one flagged deleted.
        long eventId = event.priridexId;
        ApiResponse<Event> eventResponse = this.eventClient.updateEvent(event);
        DirtyResourcesUpdater updateEventResource = new DirtyResourcesUpdater(event.id == null ? DirtyResourcesUpdater.zeroId : Long.valueOf(event.id), DirtyResourcesUpdater.zeroId,
                "events",
                eventResponse.message, eventResponse.statusCode,
                7, contentResolver);

        if (eventResponse.success) {
            returnEvent = eventResponse.data;
            // The local row is matched by the id the server returned and overwritten with every
            // mapped column from the server copy; if no row matches, nothing is written.
            ContentValues eventValues
                    = EventTable.toContentValues(EventTable.Columns.columns, returnEvent);
            this.contentResolver.update(EventTable.contentUri, eventValues,
                    "priridex_id =  ? ", new String[]{String.valueOf(returnEvent.priridexId)});
            updateEventResource.deleteByServerId();
        } else {
            if (eventResponse.statusCode == HttpURLConnection.HTTP_GONE) {
                // On 410 the dirty record is still saved, and the local row is flagged deleted
                // instead of receiving any data.
                updateEventResource.saveResources();
                markEventDeleted(eventId);
                // An event with priridex id -2 tells the caller the event is gone on the server
                returnEvent = new Event();
                returnEvent.priridexId = -2L;
            } else {
                updateEventResource.saveResources();
                returnEvent = null;
            }
        }

        return returnEvent;
    }

    /**
     * Sets soft_deleted on every row with that id and leaves the rows in place; with no matching
     * row the update changes nothing. The method is final, so subclasses cannot change how the
     * push and delete paths flag rows.
     */
    public final void markEventDeleted(long eventId) {
        ContentValues eventValues = new ContentValues();
        eventValues.put("soft_deleted", true);

        this.contentResolver.update(EventTable.contentUri, eventValues,
                "priridex_id =  ? ", new String[]{String.valueOf(eventId)});
    }

    /**
     * Creates the event on the server and, on success, inserts the server's copy as a new local
     * row and returns it. On failure a dirty record keyed by the local id is saved and null is
     * returned. Unlike updateEvent, a success does not clear any dirty record.
     */
    public Event insertEvent(Event event) {
        Event returnEvent = null;
        ApiResponse<Event> eventResponse = this.eventClient.createEvent(event);
        DirtyResourcesUpdater insertEventResource = new DirtyResourcesUpdater(event.id == null ? DirtyResourcesUpdater.zeroId : Long.valueOf(event.id), DirtyResourcesUpdater.zeroId,
                "events",
                eventResponse.message, eventResponse.statusCode,
                1, contentResolver);

        if (eventResponse.success) {
            returnEvent = eventResponse.data;
            ContentValues eventValues
                    = EventTable.toContentValues(EventTable.Columns.columns, returnEvent);
            this.contentResolver.insert(EventTable.contentUri, eventValues);
        } else {
            insertEventResource.saveResources();
            returnEvent = null;
        }

        return returnEvent;
    }
}
