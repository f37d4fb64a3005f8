/*
 * Pulls notifications from the remote API page by page and writes them into the notifications
 * content provider. sync calls fetchPages, which requests pages of up to 500 using
 * buildQueryParams. saveNotifications stores each page: the NotificationParser builds rows and
 * extra operations, buildUpsertOperations turns the rows into updates or inserts by asking the
 * provider which ids exist, and applyBatch applies everything as one batch. Fetching more than one
 * page, recording the first-synced and last-synced dates, and pushing read state through
 * syncUnsynced and markSynced all happen only when fullSync is true.
 */
package app.notification.sync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.priridex.droid.notification.provider.entity.Notification;
import com.priridex.droid.notification.provider.entity.NotificationApi;
import com.priridex.droid.notification.provider.entity.NotificationContract;
import com.priridex.droid.notification.provider.entity.NotificationsSync;
import com.priridex.droid.notification.utils.NotificationUtils;

import app.base.NotificationParser;
import app.common.resource.ApiClient;
import app.common.resource.ApiResponse;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.PhoneUtils;
import app.util.SqlUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSyncer {

    /**
     * Page size. It is sent as the limit parameter, steps the offset, and decides whether more
     * pages remain.
     */
    private static final int LIMIT = 500;

    public Context context;

    public ContentResolver resolver;

    public NotificationUtils utils;

    /**
     * During a full sync, holds the formatted date of the first item on the first page; it is
     * saved as the first-synced date when paging ends.
     */
    public String lastUpdatedAt;

    public boolean fullSync;

    /**
     * Starts false and is set true by each applyBatch that runs without an exception. Nothing
     * resets it, so sync reports true if any batch was applied.
     */
    public boolean success;

    public NotificationParser helper;

    /**
     * Output pattern for formatDate, using the default locale and time zone.
     */
    public SimpleDateFormat dateFormat
            = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public NotificationSyncer(Context context, boolean fullSync,
                              NotificationParser helper) {
        this.context = context;
        this.resolver = context.getContentResolver();
        this.utils = NotificationUtils.newInstance(context);
        this.fullSync = fullSync;
        this.helper = helper;
    }

    /**
     * Maps a Notification onto provider columns. Inserts also write soft_deleted, synced and the
     * unread status. Updates write the unread status and synced only when the item's status is 0;
     * otherwise those local columns are left as they are, so a nonzero remote status never
     * overwrites them.
     */
    public final ContentValues toContentValues(Notification item, boolean insert) {
        ContentValues values = new ContentValues();
        values.put("notification_id", item.notificationId);
        values.put("notification_service", item.service);
        values.put("notification_type", item.type);
        values.put("notification_subject", item.subject);
        values.put("notification_message", item.message);
        values.put("notification_action", item.action);
        values.put("notification_group_action", item.groupAction);
        values.put("modified_at", item.modifiedAt);
        values.put("entity_id", item.entityId);
        values.put("entity_count", item.entityCount);

        values.put("notification_redirect_id", item.redirectId);
        values.put("notification_expiry_time", item.expiryTime);

        if (insert) {
            values.put("soft_deleted", item.softDeleted);
            values.put("synced", item.synced);

            values.put("notification_unread_status", item.status);
        } else if (item.status == 0) {
            values.put("notification_unread_status", 0);
            values.put("synced", item.synced);
        }

        return values;
    }

    public final ArrayList<ContentProviderOperation> buildUpsertOperations(
            ArrayList<Notification> dataSet) {

        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        Cursor cursor;
        if (!dataSet.isEmpty()) {
            // Ids are joined with commas and the trailing comma is removed, so ids 7 and 9 give
            // "7,9" for SqlUtils.inList.
            StringBuilder dataSetCsv = new StringBuilder();
            for (Notification notification : dataSet) {
                dataSetCsv.append(notification.notificationId).append(",");
            }

            dataSetCsv.deleteCharAt(dataSetCsv.length() - 1);

            String[] serviceFilter = {
                    "ray",
                    "instant"
            };

            // Only local rows whose service is neither "ray" nor "instant" count as existing. A
            // notification whose stored row has one of those services therefore gets an insert
            // operation, not an update.
            String filter = "notification_id"
                    + SqlUtils.inList(dataSetCsv.toString()) + " AND "
                    + "notification_service" + SqlUtils.notIn(
                    NotificationUtils.formatServiceList(serviceFilter));
            cursor = resolver.query(NotificationContract.CONTENT_URI,
                    new String[]{"notification_id"},
                    filter, null, null);
            Set<Integer> localRecordIds = new HashSet<>();
            if (!CursorUtils.isEmptyCursor(cursor)) {
                if (cursor.moveToFirst()) {
                    final int colIdIndex = cursor.getColumnIndex(
                            "notification_id");
                    do {
                        localRecordIds.add(cursor.getInt(colIdIndex));
                    } while (cursor.moveToNext());
                }
            }
            CursorUtils.closeCursor(cursor);
            for (Notification notification : dataSet) {

                ContentProviderOperation.Builder builder;
                // Existing ids become updates selected by notification_id; all others become
                // inserts. Both kinds target the provider's content URI.
                if (localRecordIds.contains(notification.notificationId)) {
                    builder = ContentProviderOperation
                            .newUpdate(NotificationContract.CONTENT_URI)
                            .withSelection("notification_id" + " = ?",
                                    new String[]{String.valueOf(notification.notificationId)})
                            .withValues(toContentValues(notification, false));
                } else {
                    builder = ContentProviderOperation
                            .newInsert(NotificationContract.CONTENT_URI)
                            .withValues(toContentValues(notification, true));
                }
                operationList.add(builder.build());
            }
        }
        return operationList;
    }

    /**
     * The fixed flags are sent as "1". When a first sync has already happened, its stored date is
     * sent as "to". offset is not set here; fetchPages writes it into this map before each
     * request.
     */
    public final androidx.collection.ArrayMap<String, String> buildQueryParams(boolean hasFirstSync) {
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("limit", String.valueOf(LIMIT));
        params.put("source", sourcesJson());
        params.put("ignore", ignoreJson());
        params.put("withCounts", String.valueOf(1));
        params.put("paginated", String.valueOf(1));
        params.put("ignoreExpiryTime", String.valueOf(1));
        if (hasFirstSync) {
            params.put("to", utils.getFirstSyncedNotificationDate());
        }
        return params;
    }

    public final String sourcesJson() {
        String[] sources = {
                "consult",
                "instant",
                "dorreZa"};
        JSONArray array = new JSONArray();
        for (String source : sources) {
            array.put(source);
        }
        return array.toString();
    }

    /**
     * Builds one JSON object per entry of sources, pairing sources[i] with
     * helper.getColumnNames()[i] as its type, so the parser must return at least two names. A
     * JSONException is logged, and the partly filled object is still added.
     */
    public final String ignoreJson() {
        String[] sources = {
                "consult",
                "consult"
        };

        String[] ids = helper.getColumnNames();

        JSONArray array = new JSONArray();
        for (int i = 0; i < sources.length; i++) {
            JSONObject json = new JSONObject();
            try {
                json.put("source", sources[i]);
                json.put("type", ids[i]);
            } catch (JSONException e) {
                CrashLogger.logThrowable(e);
            }
            array.put(json);
        }
        return array.toString();
    }

    /**
     * Outside a full sync this returns false, so only one page is fetched. In a full sync it
     * continues while totalCount exceeds pages read times LIMIT: with totalCount 1200 it returns
     * true after page 1 (500) and page 2 (1000), and false after page 3 (1500). On that last page
     * it stores lastUpdatedAt as the first-synced date. If no first sync existed before, it also
     * stores the last item's date as the last-synced date.
     */
    public final boolean shouldContinuePaging(ArrayList<NotificationApi> notifications,
                                              int totalCount,
                                              int offset, boolean hasFirstSync,
                                              int pageNumber) {
        if (fullSync) {
            int dataSize = notifications.size();
            if (offset == 0) {
                // On the first page, the first item's date becomes lastUpdatedAt; fetchPages only
                // calls this method with a non-empty list.
                lastUpdatedAt = formatDate(notifications.get(0).updatedAt);
            }

            if (totalCount > (pageNumber * LIMIT)) {
                return true;
            } else {
                if (!hasFirstSync) {
                    String lastSyncedUpdatedAt = formatDate(
                            notifications.get(dataSize - 1).updatedAt);
                    utils.setLastSyncedNotificationDate(lastSyncedUpdatedAt);
                }

                utils.setFirstSyncedNotificationDate(lastUpdatedAt);
                return false;
            }
        }

        return false;
    }

    /**
     * Parses input in the pattern below with a US locale, whatever the device language, and
     * reformats it as yyyy-MM-dd in the default locale and time zone. An empty input or a parse
     * failure gives an empty string.
     */
    public final String formatDate(String input) {
        Date date = null;
        if (!AndroidUtils.isEmptyString(input)) {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z",
                    PhoneUtils.getUsLocale());
            try {
                date = format.parse(input);
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }
        }

        String output = "";
        if (date != null) {
            output = dateFormat.format(date);
        }
        return output;
    }

    /**
     * markNotificationFullSync runs whether or not any page was fetched or applied. The returned
     * value is the success flag left by applyBatch.
     */
    public boolean sync() {
        boolean hasFirstSync = !AndroidUtils.isEmptyString(
                utils.getFirstSyncedNotificationDate());
        fetchPages(hasFirstSync);

        if (fullSync) {
            syncUnsynced();
        }

        utils.markNotificationFullSync();
        return success;
    }

    /**
     * The parser fills insertList with its own operations and returns the rows to upsert. The
     * upserts are appended after those operations, so the parser's operations come first in the
     * single batch.
     */
    public final void saveNotifications(ArrayList<NotificationApi> notificationList) {
        ArrayList<ContentProviderOperation> insertList = new ArrayList<>();
        ArrayList<Notification> dataSet = helper.buildNotifications(notificationList, insertList);

        ArrayList<ContentProviderOperation> upsertOperations = buildUpsertOperations(dataSet);
        insertList.addAll(upsertOperations);
        applyBatch(insertList);
    }

    /**
     * Sends {key: value} as the JSON body of the POST; a JSONException while building the body is
     * ignored.
     */
    public void postReceivedId(String value, String key) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            //Ignore
        }
        ApiClient httpClient = new ApiClient(context);
        httpClient.postSyncWithPath("https://api.example/notifications/received",
                object.toString(),
                helper.getPayloadMap(), null);

    }

    /**
     * Expects ids with a trailing comma and removes it in place, so the caller must not reuse the
     * builder afterwards. An empty builder does nothing. The ids are posted to the read endpoint,
     * and only when the response reports success are the same rows set to synced = true locally.
     */
    public final void markSynced(StringBuilder ids) {
        if (!TextUtils.isEmpty(ids)) {
            ids.deleteCharAt(ids.length() - 1);
            androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
            params.put("messageIds", ids.toString());
            params.put("paginated", String.valueOf(1));
            ApiClient httpClient
                    = new ApiClient(context);
            ApiResponse<String> response =
                    httpClient.postSync("https://api.example/notifications/read",
                            params, helper.getPayloadMap());

            if (response.success) {
                ContentValues values = new ContentValues();
                values.put("synced", true);
                String filter = "notification_id" + SqlUtils.inList(ids.toString());
                context.getContentResolver().update(NotificationContract.CONTENT_URI,
                        values, filter, null);
            }
        }
    }

    /**
     * Selects rows not yet marked synced, with unread status 0 and a service other than "ray", and
     * reports their ids in groups of 25.
     */
    public void syncUnsynced() {
        String[] ignoredServices = new String[]{"ray"};
        String[] columns = new String[]{
                "notification_id"
        };

        String selection = "synced" + " != ? AND "
                + "notification_unread_status" + " = ? AND "
                + "notification_service" + SqlUtils.notIn(
                NotificationUtils.formatServiceList(ignoredServices));
        String[] selectionArgs = new String[]{
                SqlUtils.boolToString(true),
                String.valueOf(0)};
        Cursor cursor = resolver.query(NotificationContract.CONTENT_URI,
                columns, selection, selectionArgs, null);
        if (!CursorUtils.isEmptyCursor(cursor)) {
            if (cursor.moveToFirst()) {
                int count = 0;
                StringBuilder builder = new StringBuilder();
                final int colIdx = cursor.getColumnIndex(
                        "notification_id");
                do {
                    builder.append(cursor.getInt(colIdx)).append(",");
                    ++count;
                    // Every 25th id sends the group and starts a new builder, and the call after
                    // the loop sends the rest. With 60 rows the groups are 25, 25 and 10 ids; with
                    // 50 rows the final builder is empty and markSynced does nothing.
                    if (count % 25 == 0) {
                        markSynced(builder);
                        builder = new StringBuilder();
                    }
                } while (cursor.moveToNext());
                markSynced(builder);
            }
        }
        CursorUtils.closeCursor(cursor);
    }

    @SuppressWarnings("unchecked")
    public final void fetchPages(boolean hasFirstSync) {
        int offset = 0;
        boolean isRemaining = true;
        ArrayList<NotificationApi> notificationList;
        int totalRecords;
        int pageNumber = 0;

        androidx.collection.ArrayMap<String, String> params = buildQueryParams(hasFirstSync);

        ApiClient apiClient = new ApiClient(context);

        if (fullSync) {
            // Seeds lastUpdatedAt with the stored first-synced date; shouldContinuePaging replaces
            // it from the first page.
            lastUpdatedAt = utils.getFirstSyncedNotificationDate();
        }
        // Each pass writes offset into the shared params map and fetches one page. It stops when
        // isEmptyList reports the list empty or the total is not positive. Otherwise the page is
        // counted and the paging decision is made before offset advances by LIMIT. The page is
        // saved whatever that decision, so the last page is stored too.
        while (isRemaining) {
            params.put("offset", String.valueOf(offset));

            ApiResponse<NotificationsSync> res
                    = apiClient.getSync("https://api.example/notifications",
                    params, helper.getPayloadMap(), NotificationsSync.class);

            NotificationsSync notificationsSync = res.data;
            notificationList = null;
            totalRecords = 0;
            if (notificationsSync != null) {
                notificationList = notificationsSync.notificationList;
                totalRecords = notificationsSync.totalCount;
            }

            if (AndroidUtils.isEmptyList(notificationList) || totalRecords <= 0) {
                isRemaining = false;
            } else {
                ++pageNumber;
                isRemaining = shouldContinuePaging(notificationList, totalRecords,
                        offset, hasFirstSync, pageNumber);
                offset += LIMIT;
                saveNotifications(notificationList);
            }
        }
    }

    /**
     * Uses the same authority that the provider helper registers. An empty list is skipped, and a
     * failure is logged and leaves success unchanged.
     */
    public final void applyBatch(ArrayList<ContentProviderOperation> operations) {
        if (!operations.isEmpty()) {
            try {
                resolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
                success = true;
            } catch (RemoteException | OperationApplicationException e) {
                CrashLogger.logThrowable(e);
            }
        }
    }
}
