/*
 * Records and clears "dirty" rows for resources that did or did not sync, in a local
 * content-provider table keyed by local id, server id and resource name. A constructor turns the
 * given ids into one DirtyResources record per id pair, each carrying the resource name, message,
 * status code and HTTP method name. On failure, saveResources updates a matching row or inserts a
 * new one. On success, deleteByLocalId removes the matching row. Every write checks for an
 * existing row with a query first and then applies all changes as one provider batch. A status
 * code of -1 turns every write into a no-op.
 */
package app.analytics.events;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.priridex.droid.ray.entity.DirtyResources;

import app.data.tables.DirtyResourcesTable;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DirtyResourcesUpdater {
    /**
     * Set by initResources. Used for the existence queries as well as for applying the batch, so
     * it must be non-null before any save or delete.
     */
    public ContentResolver resolver;
    /**
     * Rebuilt from scratch on each initResources call, so calling it again replaces the earlier
     * records rather than adding to them.
     */
    public ArrayList<DirtyResources> resources;
    /**
     * Id used when a string id is empty. The save and delete-by-local-id paths treat a local id of
     * 0 as having no row to match.
     */
    public static final Long zeroId = Long.valueOf(0);
    /**
     * Copy of the code passed to initResources. A value of -1 makes saveResources, deleteByLocalId
     * and deleteByServerId return without touching the table.
     */
    public int statusCode;
    /**
     * Maps the integer method type to the name stored in the method_type column: 0, 1, 3, 7 and 8
     * are mapped, and any other value is stored as an empty string.
     */
    public static final HashMap<Integer, String> methodNames = new HashMap<Integer, String>();

    static {
        methodNames.put(0, "GET");
        methodNames.put(1, "POST");
        methodNames.put(7, "PATCH");
        methodNames.put(3, "DELETE");
        methodNames.put(8, "MULTIPART");
    }

    public DirtyResourcesUpdater(List<Long> listLocalId, List<Long> listServerId, String name, String message,
                                 int code, int methodType, ContentResolver cr) {
        initResources(listLocalId, listServerId, name, message, code, methodType, cr);
    }

    /**
     * Wraps each id in a one-element list so that exactly one record is built.
     */
    public DirtyResourcesUpdater(Long localId, Long serverId, String name, String message, int code, int methodType, ContentResolver cr) {
        List<Long> listLocalId = new ArrayList<Long>();
        listLocalId.add(localId);

        List<Long> listServerId = new ArrayList<Long>();
        listServerId.add(serverId);
        initResources(listLocalId, listServerId, name, message, code, methodType, cr);
    }

    /**
     * An empty string becomes 0. Any other string goes through Long.parseLong, so non-numeric text
     * throws NumberFormatException before any record is built.
     */
    public DirtyResourcesUpdater(String localId, String serverId, String name, String message,
                                 int code, int methodType, ContentResolver cr) {
        Long resourceLocalId = !AndroidUtils.isEmptyString(localId) ?
                Long.parseLong(localId) : zeroId;
        Long resourceServerId = !AndroidUtils.isEmptyString(serverId) ?
                Long.parseLong(serverId) : zeroId;

        List<Long> listLocalId = new ArrayList<Long>();
        listLocalId.add(resourceLocalId);

        List<Long> listServerId = new ArrayList<Long>();
        listServerId.add(resourceServerId);
        initResources(listLocalId, listServerId, name, message, code, methodType, cr);
    }

    /**
     * Pairs the two id lists by position and stops at the shorter one. For example, local ids [1,
     * 2, 3] with server ids [10, 20] give two records, (1, 10) and (2, 20), and local id 3 is
     * dropped. Every record gets the same name, message, code and method.
     */
    public final void initResources(List<Long> listLocalId, List<Long> listServerId, String name, String message,
                               int code, int methodType, ContentResolver cr) {
        resources = new ArrayList<DirtyResources>();

        Iterator<Long> localId = listLocalId.iterator();
        Iterator<Long> serverId = listServerId.iterator();

        while (localId.hasNext() && serverId.hasNext()) {
            DirtyResources dirtyResources = new DirtyResources();
            dirtyResources.resourceLocalId = localId.next();
            dirtyResources.resourcePriridexId = serverId.next();
            dirtyResources.resourceName = name;
            dirtyResources.message = message;
            dirtyResources.statusCode = code;
            // An unmapped type such as 5 is stored as an empty string rather than null.
            if (methodNames.containsKey(methodType)) {
                dirtyResources.methodType = methodNames.get(methodType);
            } else {
                dirtyResources.methodType = "";
            }
            resources.add(dirtyResources);
        }

        // Assigned after the loop; building the records does not use the resolver.
        this.resolver = cr;
        this.statusCode = code;
    }

    /**
     * Queues one write per record, then applies them all in a single applyBatch call. The
     * existence queries run one at a time before the batch, so a row inserted by another caller in
     * between is not seen.
     */
    public void saveResources() {
        if (statusCode == -1 || AndroidUtils.isEmptyList(resources)) {
            return;
        }
        try {
            // One timestamp is shared by every row in the batch.
            String gmtTimeStamp = DateHelper.currentUtcTimestamp();
            ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
            for (DirtyResources resource : resources) {
                ContentValues values = DirtyResourcesTable.toContentValues(DirtyResourcesTable.Columns.columns, resource);
                // Every branch refreshes modified_at, which the sync log later sorts by.
                values.put("modified_at", gmtTimeStamp);
                // Matching by local id takes priority: it is used only when the id is non-zero and
                // a row with the same id and name exists. Otherwise the server id is tried under
                // the same rules, and if neither matches, a new row is inserted.
                if (resource.resourceLocalId.longValue() != 0L && existsByLocalId(resource.resourceLocalId, resource.resourceName)) {
                    operationList.add(ContentProviderOperation
                            .newUpdate(DirtyResourcesTable.contentUri)
                            .withSelection("resource_local_id =  ?  AND resource_name =  ? ",
                                    new String[]{String.valueOf(resource.resourceLocalId), resource.resourceName})
                            .withValues(values)
                            .build());
                } else if (resource.resourcePriridexId.longValue() != 0L && existsByServerId(resource.resourcePriridexId, resource.resourceName)) {
                    operationList.add(ContentProviderOperation
                            .newUpdate(DirtyResourcesTable.contentUri)
                            .withSelection("resource_priridex_id =  ?  AND resource_name =  ? ",
                                    new String[]{String.valueOf(resource.resourcePriridexId), resource.resourceName})
                            .withValues(values)
                            .build());
                } else {
                    // Only inserts set created_at, so updating a row keeps the time it was first
                    // recorded.
                    values.put("created_at", gmtTimeStamp);
                    operationList.add(ContentProviderOperation
                            .newInsert(DirtyResourcesTable.contentUri)
                            .withValues(values)
                            .build());
                }
            }
            // The authority passed here is the same one as ProviderConstants.CONTENT_URI. Both
            // exceptions are logged and swallowed, so callers never learn that the batch failed.
            resolver.applyBatch("com.priridex.droid.ray.provider.data", operationList);
        } catch (RemoteException e) {
            CrashLogger.logThrowable(e);
        } catch (OperationApplicationException e) {
            CrashLogger.logThrowable(e);
        }
    }

    /**
     * Queues a delete only for records with a non-zero local id whose id and name match an
     * existing row, then applies the batch, which can be empty.
     */
    public void deleteByLocalId() {
        if (statusCode == -1 || AndroidUtils.isEmptyList(resources)) {
            return;
        }
        try {
            ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
            for (DirtyResources resource : resources) {
                if (resource.resourceLocalId.longValue() != 0L && existsByLocalId(resource.resourceLocalId, resource.resourceName)) {
                    operationList.add(ContentProviderOperation
                            .newDelete(DirtyResourcesTable.contentUri)
                            .withSelection("resource_local_id =  ?  AND resource_name =  ? ",
                                    new String[]{String.valueOf(resource.resourceLocalId), resource.resourceName}
                            )
                            .build());
                }
            }
            resolver.applyBatch("com.priridex.droid.ray.provider.data", operationList);
        } catch (RemoteException e) {
            CrashLogger.logThrowable(e);
        } catch (OperationApplicationException e) {
            CrashLogger.logThrowable(e);
        }
    }

    /**
     * Queues a delete for each record whose server id and name match an existing row, then applies
     * the batch. Errors are only logged.
     */
    public void deleteByServerId() {
        if (statusCode == -1 || AndroidUtils.isEmptyList(resources)) {
            return;
        }
        try {
            ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
            for (DirtyResources resource : resources) {
                if (existsByServerId(resource.resourcePriridexId, resource.resourceName)) {
                    operationList.add(ContentProviderOperation
                            .newDelete(DirtyResourcesTable.contentUri)
                            .withSelection("resource_priridex_id =  ?  AND resource_name =  ? ",
                                    new String[]{String.valueOf(resource.resourcePriridexId), resource.resourceName}
                            )
                            .build());
                }
            }
            resolver.applyBatch("com.priridex.droid.ray.provider.data", operationList);
        } catch (RemoteException e) {
            CrashLogger.logThrowable(e);
        } catch (OperationApplicationException e) {
            CrashLogger.logThrowable(e);
        }
    }

    /** The resource synced: its dirty record goes. */
    public void onSuccess() {
        deleteByLocalId();
    }

    /** The resource did not sync: its dirty record is kept for the next run. */
    public void onFailure() {
        saveResources();
    }

    /**
     * Alias for onSuccess, so it also deletes by local id.
     */
    public void markSuccess() {
        onSuccess();
    }

    /**
     * Alias for onFailure, so it also saves the records.
     */
    public void markFailure() {
        onFailure();
    }

    /**
     * Runs a full-row query filtered by id and name and reports whether any row came back.
     */
    public final boolean existsByLocalId(Long localId, String resourceName) {
        Cursor c = resolver.query(
                DirtyResourcesTable.contentUri,
                null,
                "resource_local_id =  ?  AND resource_name =  ? ",
                new String[]{String.valueOf(localId), resourceName},
                null);
        // Reads the count before the cursor is closed. Any number of matching rows counts as
        // existing.
        boolean exists = c.getCount() > 0;
        CursorUtils.closeCursor(c);
        return exists;
    }

    public final boolean existsByServerId(Long serverId, String resourceName) {
        Cursor c = resolver.query(
                DirtyResourcesTable.contentUri,
                null,
                "resource_priridex_id =  ?  AND resource_name =  ? ",
                new String[]{String.valueOf(serverId), resourceName},
                null);
        boolean exists = c.getCount() > 0;
        CursorUtils.closeCursor(c);
        return exists;
    }
}
