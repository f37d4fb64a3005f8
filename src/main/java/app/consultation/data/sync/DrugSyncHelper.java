/*
 * Downloads drugs page by page, applies each page as a provider batch, then stores a
 * modified-after stamp for the next incremental run. A force sync asks only for non-deleted drugs,
 * with no stamp. Otherwise the stamp stored under the given uri is sent as modified_after, along
 * with deleted drugs. Page operations come from a separate batch builder, and the listener
 * receives progress counts and errors.
 */
package app.consultation.data.sync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.mozart.entity.Drug;

import app.api.endpoint.DrugsEndpoint;
import app.api.http.ApiResponse;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.res3.StringResources;
import app.analytics.events.AppointmentSync;
import app.analytics.events.SyncLogWriter;

import java.util.ArrayList;

public class DrugSyncHelper {

    public ContentResolver contentResolver;
    public DrugsEndpoint<Drug.Drugs> drugClient;
    public SyncHelperListener listener;
    public Uri uri;
    public Context context;

    public DrugSyncHelper(Context context, Uri uri, androidx.collection.ArrayMap<String, String> headerParams,
                          SyncHelperListener listener) {
        this.context = context;
        this.uri = uri;
        contentResolver = context.getContentResolver();
        // fromBackground is true, so the endpoint uses the background base URL.
        drugClient = new DrugsEndpoint<>(context, headerParams, true);
        this.listener = listener;
    }

    public void syncDrugs(boolean logSync, SyncLogWriter syncLogWriter, boolean isForceSync,
                          boolean sendSyncStatus) {

        androidx.collection.ArrayMap<String, String> query = new androidx.collection.ArrayMap<>();
        String logTag = "syncPracticeDrugs";
        String lastModified = "";

        if (isForceSync) {
            query.put("with_deleted", "false");
        } else {
            query.put("with_deleted", "true");
            Cursor drugSyncCursor = contentResolver.query(uri, new String[]{"sync_drugs_last_modified"}, null, null, null);
            // The stored stamp is used only when the cursor has a first row and the value is
            // non-empty; otherwise no modified_after is sent.
            if (!CursorUtils.isEmptyCursor(drugSyncCursor) && drugSyncCursor.moveToFirst()) {
                int modifiedIndex = drugSyncCursor.getColumnIndex("sync_drugs_last_modified");
                lastModified = drugSyncCursor.getString(modifiedIndex);
                if (!TextUtils.isEmpty(lastModified))
                    query.put("modified_after", lastModified);
                CursorUtils.closeCursor(drugSyncCursor);
            }
        }
        // The page size is fixed at 500, and the same query map is reused with only the offset
        // changing between requests.
        query.put("limit", String.valueOf(500));
        String tableName = uri.toString();
        int offset = 0;
        boolean hasMoreDrugs = true;
        String syncCommand = null;
        int count = 0;
        try {
            while (hasMoreDrugs) {
                // Only a failure inside the current page's batch is logged with its command
                syncCommand = null;

                query.put("offset", String.valueOf(offset));

                if (logSync)
                    syncLogWriter.appendEntry(logTag, "start");

                ApiResponse response = drugClient.getDrugs(query);

                if (logSync)
                    syncLogWriter.appendStatusEntry(logTag, "end", response.statusCode);

                Drug.Drugs drugs = (Drug.Drugs) response.data;
                if (response.success && drugs != null && !drugs.drugs.isEmpty()) {
                    int fetchedDrugs = drugs.drugs.size();
                    // A full page of 500 means more may follow. Example with 1200 matching drugs:
                    // offsets 0 and 500 return 500 each, offset 1000 returns 200, hasMoreDrugs
                    // becomes false, and the loop ends after three requests.
                    offset = fetchedDrugs == 500 ?
                            (offset + 500) : offset;
                    hasMoreDrugs = fetchedDrugs == 500;
                    ArrayList<ContentProviderOperation> operations = app.analytics.events.DrugSyncHelper.buildDrugBatch(context, drugs.drugs);
                    if (!AndroidUtils.isEmptyList(operations)) {
                        syncCommand = "applyBatch";
                        contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);

                        // The stamp is taken from the page's last drug and passed through
                        // AppointmentSync.minusOneSecond with the page size. It is set only when a
                        // non-empty batch was applied.
                        lastModified = AppointmentSync.minusOneSecond(
                                drugs.drugs.get(fetchedDrugs - 1).modifiedAt, fetchedDrugs);

                        if (logSync)
                            syncLogWriter.appendSimpleEntry(logTag, syncCommand);

                    }
                    if (sendSyncStatus && listener != null) {
                        // count accumulates across pages, so the listener receives running totals
                        // against the server's drugs.count, for example 500, 1000, then 1200.
                        count += fetchedDrugs;
                        listener.onSendSyncStatus(context.getString(StringResources.syncing_drugs),
                                drugs.count, count);
                    }
                } else {
                    // A failed or empty response ends the loop and is passed to the listener. The
                    // stamp update below still runs with the last value reached.
                    hasMoreDrugs = false;
                    if (listener != null)
                        listener.onError(response.error);
                }
            }
        } catch (Exception e) {
            if (logSync)
                syncLogWriter.logError(logTag, syncCommand, tableName, e);
            CrashLogger.logThrowable(e);
            // Returning here skips the stamp update, so after any exception the next run starts
            // from the previously stored stamp and fetches again the pages already applied.
            return;
        }

        ContentValues drugValues = new ContentValues();
        drugValues.put("sync_drugs_last_modified", lastModified);

        // The update has no selection, so it applies to every row under uri. The count it returns
        // is logged as the row total.
        int rowsInserted = contentResolver.update(uri, drugValues, null, null);
        if (logSync)
            syncLogWriter.appendRowsEntry(logTag, "update", rowsInserted, tableName);
    }
}
