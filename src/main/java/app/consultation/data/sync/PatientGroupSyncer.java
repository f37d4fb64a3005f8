/*
 * Pulls patient groups from the server into the local group table. syncPatientGroups reads a
 * watermark from the row behind uri and asks for changes after it, or for everything when there is
 * none. It hands the groups to buildGroupOperations, which makes one insert or update per group.
 * applyGroupOperations runs them as one batch and, only if the result count matches the group
 * count, stores the last group's modifiedAt as the new watermark in a separate update. Errors go
 * to the listener or the crash log, and optional log entries trace each step.
 */
package app.consultation.data.sync;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.mozart.entity.PatientGroups;

import app.analytics.events.SyncLogWriter;
import app.api.endpoint.PatientGroupsEndpoint;
import app.api.http.ApiResponse;
import app.data.tables.PatientGroupTable;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.SqlUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PatientGroupSyncer {

    public PatientGroupsEndpoint<PatientGroups> patientGroupClient;

    public ContentResolver contentResolver;
    /**
     * Points at the row or rows that hold sync_pgroup_last_modified; the watermark update passes
     * no selection, so it writes every row under this uri.
     */
    public Uri uri;
    public SyncHelperListener listener;

    public PatientGroupSyncer(Context context, androidx.collection.ArrayMap<String, String> headers, Uri uri,
                              SyncHelperListener listener) {
        this.patientGroupClient = new PatientGroupsEndpoint<>(context, headers, true);
        this.contentResolver = context.getContentResolver();
        this.uri = uri;
        this.listener = listener;
    }

    /**
     * Uses the same upsert scheme as the event sync: one id query finds the stored groups, then
     * each group in order becomes an update matched on its id or an insert. Null or empty input
     * returns an empty list without touching the provider. Example: ids 4 and 9 with 9 already
     * stored give an insert for 4 and an update for 9.
     */
    public final ArrayList<ContentProviderOperation> buildGroupOperations(
            ArrayList<PatientGroups.PatientGroup> groups) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        if (!AndroidUtils.isEmptyList(groups)) {

            StringBuilder groupIds = new StringBuilder("");
            for (PatientGroups.PatientGroup group : groups) {
                groupIds.append(String.valueOf(group.priridexId)).append(",");
            }
            // Drops the trailing comma left by the loop, e.g. "4,9," becomes "4,9".
            groupIds.deleteCharAt(groupIds.length() - 1);

            // Fetch patient groups already synced and saved
            String selection = "priridex_id" + SqlUtils.inList(groupIds.toString());
            Cursor groupCursor = this.contentResolver
                    .query(PatientGroupTable.contentUri,
                            new String[]{"priridex_id"}, selection,
                            null, null);
            Set<Integer> syncedPatientGroups = new HashSet<>();

            if (!CursorUtils.isEmptyCursor(groupCursor)) {
                if (groupCursor.moveToFirst()) {
                    int pIndex = groupCursor.getColumnIndex("priridex_id");
                    do {
                        syncedPatientGroups.add(groupCursor.getInt(pIndex));
                    } while (groupCursor.moveToNext());
                }
            }
            CursorUtils.closeCursor(groupCursor);

            for (PatientGroups.PatientGroup group : groups) {
                ContentValues values = PatientGroupTable.toContentValues(PatientGroupTable
                        .Columns.columns, group);
                ContentProviderOperation operation = syncedPatientGroups
                        .contains(group.priridexId) ?
                        ContentProviderOperation.newUpdate(PatientGroupTable.contentUri)
                                .withSelection("priridex_id =  ? ",
                                        new String[]{String.valueOf(group.priridexId)})
                                .withValues(values).build() :
                        ContentProviderOperation.newInsert(PatientGroupTable.contentUri)
                                .withValues(values).build();
                operations.add(operation);
            }
        }

        return operations;
    }

    public void syncPatientGroups(boolean isLogEnabled, SyncLogWriter logWriter) {
        Cursor cursor = this.contentResolver.query(uri,
                new String[]{"sync_pgroup_last_modified"}, null, null, null);
        String lastModifiedAt = "";

        if (!CursorUtils.isEmptyCursor(cursor)) {
            if (cursor.moveToFirst()) {
                lastModifiedAt = cursor.getString(
                        cursor.getColumnIndex("sync_pgroup_last_modified"));
            }
        }
        CursorUtils.closeCursor(cursor);

        // With a watermark, only groups changed after it are asked for, deleted ones included and
        // sorted by modified_at. Without one, params stays null and the request carries no filter.
        androidx.collection.ArrayMap<String, String> params = null;
        if(!AndroidUtils.isEmptyString(lastModifiedAt)) {
            params = new androidx.collection.ArrayMap<>();
            params.put("modified_after", lastModifiedAt);
            params.put("with_deleted", "true");
            params.put("sort_on", "modified_at");
        }

        if (isLogEnabled) {
            logWriter.appendEntry("syncPatientGroups", "start");
        }

        ApiResponse patientListResponse = this.patientGroupClient.getPatientGroups(params);
        PatientGroups groups = (PatientGroups) patientListResponse.data;

        if (isLogEnabled) {
            logWriter.appendStatusEntry("syncPatientGroups", "end", patientListResponse.statusCode);
        }

        // A failed request or a missing body ends the sync with no local write, so the watermark
        // stays as it was.
        if (!patientListResponse.success || groups == null) {

            if (listener != null) {
                listener.onError(patientListResponse.error);
            }

            return;
        }

        ArrayList<PatientGroups.PatientGroup> patientGroups = groups.patientGroups;

        // An empty page writes nothing and leaves the watermark unchanged.
        if (!AndroidUtils.isEmptyList(patientGroups)) {
            ArrayList<ContentProviderOperation> operations = buildGroupOperations(patientGroups);

            applyGroupOperations(operations, isLogEnabled, logWriter, patientGroups);
        }
    }

    /**
     * Expects operations built from groups, one per group in the same order, because the result
     * count is compared with the group count and the watermark is read from the last group.
     */
    public final void applyGroupOperations(ArrayList<ContentProviderOperation> operations,
                                           boolean isLogEnabled, SyncLogWriter logWriter,
                                           ArrayList<PatientGroups.PatientGroup> groups) {
        String logCta = null;
        String uri = null;

        try {

            if (!operations.isEmpty()) {
                logCta = "applyBatch";
                ContentProviderResult[] results = contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);

                if (isLogEnabled) {
                    logWriter.appendSimpleEntry("syncPatientGroups", logCta);
                }

                // A null or short result leaves the watermark where it was, so the same groups are
                // asked for again on the next run.
                if (results == null || results.length != groups.size()) {
                    return;
                }

                ContentValues updateLastModifiedAtValue = new ContentValues();
                // The incremental request is sorted by modified_at. A fetch made with no watermark
                // asks for no order, so the stored value is whatever the last returned group
                // carries.
                updateLastModifiedAtValue.put("sync_pgroup_last_modified",
                        groups.get(groups.size() - 1).modifiedAt);
                // This local uri shadows the field and is filled only here, so a batch failure is
                // logged with a null uri.
                uri = this.uri.toString();
                logCta = "update";
                int rowsAffected = contentResolver.update(this.uri,
                        updateLastModifiedAtValue, null, null);

                if (isLogEnabled) {
                    logWriter.appendRowsEntry("syncPatientGroups", logCta, rowsAffected, uri);
                }
            }

        } catch (RemoteException e) {
            if (isLogEnabled) {
                logWriter.logError("syncPatientGroups", logCta, uri, e);
            }
            CrashLogger.logThrowable(e);
        } catch (OperationApplicationException e) {
            if (isLogEnabled) {
                logWriter.logError("syncPatientGroups", logCta, uri, e);
            }
            CrashLogger.logThrowable(e);
        }
    }
}
