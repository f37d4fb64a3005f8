package app.analytics.events;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import com.google.gson.Gson;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.entity.LabTest;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.utils.RayUtils;

import e.f.a;

import app.session2.HeaderProvider;
import app.session2.PrefStore;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.common.resource.StringRequest;
import app.res3.StringResources;
import app.consultation.data.ConsultationDependencies;
import app.consultation.data.sync.EventSyncer;
import app.consultation.data.sync.PracticeProfileSyncer;
import app.consultation.data.sync.PracticeSettingsSyncer;
import app.consultation.data.sync.PracticeSubscriptionSyncer;
import app.http.HttpClient;
import app.http.NetworkResponse;
import app.http.body.ResponseBodyReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppointmentSync implements SyncHelperListener {

    public Context context;
    public AccountSettings prefs;
    public ContentResolver contentResolver;
    public e.s.a.a broadcastManager;
    public String practiceName;
    public int practiceId;
    public HttpClient requestQueue;
    public Uri syncStateUri;
    public ConsultationDependencies dataStore;
    public PracticeSubscriptionManager cursorProvider;
    public String cacheKey;
    public HeaderProvider headerProvider;

    public PrefStore analytics;

    public boolean stopped;
    public boolean isCancelled;

    public SyncLogWriter syncLogger;

    public a<String, String> requestHeaders;

    public boolean forceSync;
    public RayUtils.SYNC_TYPE syncType = RayUtils.SYNC_TYPE.NONE;

    public String[] projection;

    /**
     * Pages through the favourite lab tests, 500 per request, and mirrors each page into the
     * provider. Afterwards it clears the favourite flag on this practice's rows that no page
     * returned.
     */
    public final void syncLabTests() {
        if (stopped || !isActive()) {
            return;
        }

        int fetchCount = 500;
        boolean moreResults = true;

        a<String, String> params = new a<>();
        params.put("limit", String.valueOf(fetchCount));
        params.put("favorites", String.valueOf(true));

        StringRequest request;
        NetworkResponse response;
        LabTest.LabTests labTests;
        Gson gson = new Gson();

        // Collects ids across all pages, so the final favourite reset covers every fetched record,
        // not only the last page.
        StringBuilder priridexIds = new StringBuilder();
        int offset = 0;

        while (moreResults) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            String tag = null;
            String uri = null;
            // Paging stops unless a full page gets fetched
            moreResults = false;

            try {

                // The same params map is reused, so each page only overwrites the offset. Limit
                // and favorites stay unchanged.
                params.put("offset", String.valueOf(offset));

                request = new StringRequest(0, "https://labs.example/labtests",
                        requestHeaders, params, null, null);
                requestQueue.add(request);

                if (canLog()) {
                    syncLogger.logEvent("syncPracticeLabTests", "start");
                }

                response = requestQueue.awaitResponse(); // Blocking code

                if (canLog()) {
                    syncLogger.logResponse("syncPracticeLabTests", "end", response.statusCode);
                }

                if (response.statusCode == 200) {
                    labTests = gson.fromJson(ResponseBodyReader.readBody(response), LabTest.LabTests.class);

                    // Checking if all the results were fetched
                    if (labTests.labtests.size() == fetchCount) {
                        // A full page means more may follow. For 1200 tests the requests use
                        // offsets 0, 500 and 1000, and the 200-row page ends the loop. With
                        // exactly 1000 tests, a third request returns an empty page.
                        offset += fetchCount;
                        moreResults = true;
                    } else {
                        moreResults = false;
                    }

                    Set<Integer> priridexIdSet = new HashSet<>();
                    String selection;

                    // An empty page skips the lookup, because an empty IN () list would not form a
                    // valid selection.
                    if (!labTests.labtests.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (LabTest labTest : labTests.labtests) {
                            builder.append(labTest.priridex_id).append(",");
                        }
                        // Drops the trailing comma so the list reads as "11,12,13".
                        builder.deleteCharAt(builder.length() - 1);

                        tag = "query";
                        uri = LabTest.CONTENT_URI.toString();
                        selection = new StringBuilder()
                                .append("practice_id")
                                .append(" = ").append(practiceId)
                                .append(" AND ")
                                .append("priridex_id")
                                .append(" IN (")
                                .append(builder)
                                .append(")")
                                .toString();

                        // Finds which fetched ids already exist for this practice, so each record
                        // becomes an update or an insert rather than a duplicate row.
                        Cursor cursor = contentResolver.query(LabTest.CONTENT_URI,
                                new String[]{"priridex_id"},
                                selection, null, null);

                        if (canLog() && cursor != null) {
                            syncLogger.logRows("syncPracticeLabTests", "query", cursor.getCount(), uri);
                        }
                        // The tag and uri name the step in progress for error logs, so they are
                        // cleared once that step has finished.
                        tag = null;
                        uri = null;

                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("priridex_id");
                                do {
                                    priridexIdSet.add(cursor.getInt(columnIndex));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                    }

                    // Collect the priridexIds of fetched records and queue their updates or inserts
                    for (LabTest labTest : labTests.labtests) {
                        // Set before getContentValues so inserted and updated rows carry this
                        // practice's id.
                        labTest.practice_id = practiceId;
                        priridexIds.append(labTest.priridex_id).append(",");

                        ContentValues values = labTest.getContentValues(LabTest.LabTestColumns.LAB_TEST_COLUMN_NAMES);
                        if (priridexIdSet.contains(labTest.priridex_id)) {
                            ContentProviderOperation op = ContentProviderOperation.newUpdate(LabTest.CONTENT_URI)
                                    .withSelection("practice_id = ? AND priridex_id = ?", new String[]{String.valueOf(practiceId), String.valueOf(labTest.priridex_id)})
                                    .withValues(values)
                                    .build();
                            operations.add(op);
                        } else {
                            ContentProviderOperation op = ContentProviderOperation.newInsert(LabTest.CONTENT_URI)
                                    .withValues(values)
                                    .build();
                            operations.add(op);
                        }
                    }

                    try {
                        tag = "applyBatch";
                        // A failed batch is only logged. Paging still moves on to the next page,
                        // and the ids from that page still count as fetched.
                        contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);

                        if (canLog()) {
                            syncLogger.logSuccess("syncPracticeLabTests", "applyBatch");
                        }
                        tag = null;

                    } catch (RemoteException | OperationApplicationException e) {
                        CrashLogger.logThrowable(e);
                        if (canLog()) {
                            syncLogger.logError("syncPracticeLabTests", tag, uri, e);
                        }
                    }

                    // Sent once per page, whether or not the batch succeeded.
                    if (canBroadcastStatus()) {
                        Intent intent = new Intent("sync_status");
                        intent.putExtra("bundle_practice_name", practiceName);
                        intent.putExtra("bundle_sync_status", context.getString(StringResources.syncing_lab_tests));
                        broadcastManager.d(intent);
                    }
                } else {
                    // Any status other than 200 ends paging at once. Ids from earlier pages still
                    // drive the favourite reset below.
                    handleSyncError(requestQueue.getError());
                    break;
                }
            } catch (Exception e) {
                // An exception thrown before a full page was confirmed leaves moreResults false
                // and ends the loop. One thrown after that point goes on to the next offset.
                if (canLog()) {
                    syncLogger.logError("syncPracticeLabTests", tag, uri, e);
                }
                CrashLogger.logThrowable(e);
            }
        }

        // Skipped when no record was fetched, so an empty or failed first page leaves existing
        // favourites untouched.
        int length = priridexIds.length();
        if (length > 0) {
            priridexIds.deleteCharAt(length - 1);
            ContentValues values = new ContentValues();
            values.put("favorite", "0");

            // Scoped to this practice. Any of its rows whose priridex_id was not fetched in this run
            // loses its favourite flag.
            int count = contentResolver.update(LabTest.CONTENT_URI,
                    values,
                    "practice_id = ? AND priridex_id NOT IN (" + priridexIds + ")",
                    new String[]{String.valueOf(practiceId)});

            if (canLog()) {
                syncLogger.logRows("syncPracticeLabTests", "update", count, LabTest.CONTENT_URI.toString());
            }
        }
    }

    /**
     * Patients sync first, then modified appointments, then modified events.
     */
    public final void syncAll2(boolean onlyPatients) {
        syncPatients2(onlyPatients);
        syncModifiedAppointments(onlyPatients);
        clearPracticeCache();
    }

    public final void syncPracticeData() {
        if (stopped) return;

        PracticeProfileSyncer profileSyncer =
                new PracticeProfileSyncer(context, syncStateUri, this, requestHeaders,
                        cursorProvider);
        profileSyncer.syncPracticeProfile(canLog(), syncLogger);

        // An unauthorized profile response sets stopped, and later steps that check stopped then
        // return early.
        stopped = profileSyncer.isUnauthorized();
    }

    public final void clearPracticeCache() {
        new EventSyncer(context, String.valueOf(practiceId), requestHeaders)
                .syncModifiedEvents();
    }

    public final void syncUserPractice() {
        // Returns early when there is no pending work or the sync was stopped.
        if (!hasPendingWork() || stopped) return;

        String practiceIdStr = String.valueOf(practiceId);
        Cursor syncCursor = new PracticeSubscriptionManager(context)
                .queryPracticeSyncTimestamps(practiceIdStr);

        boolean noDoctors = ((List<?>) dataStore.getDoctorRolesPolicyConfig()
                .fetch(cacheKey)
                .get()).isEmpty();

        String userId = AccountUtils.newInstance(context).getUserAccountId();

        // The settings sync needs a user id. The id is parsed as an int, so a non-numeric id
        // throws here.
        if (!AndroidUtils.isEmptyString(userId)) {
            PracticeSettingsSyncer settingsSyncer = new PracticeSettingsSyncer(context, syncStateUri,
                    practiceIdStr, this, headerProvider);

            settingsSyncer.sync(canLog(), syncLogger, buildDoctorSyncParams(syncCursor), noDoctors,
                    Integer.parseInt(userId));
        }

        // Practice details are saved locally only for the currently selected practice, compared
        // case-insensitively.
        if (practiceIdStr.equalsIgnoreCase(prefs.getStringPrefs("current_practice_id"))) {
            Cursor cursor = new PracticeSubscriptionManager(context).queryPractice(practiceIdStr);
            RayUtils.savePracticeDetails(context, practiceIdStr, cursor, true, analytics);
            CursorUtils.closeCursor(cursor);
        }
    }

    public final void refreshPracticeCache() {
        new EventSyncer(context, String.valueOf(practiceId), requestHeaders).syncRecentEvents();
    }

    public final void syncPracticeDetails() {
        if (!hasPendingWork() || stopped) return;

        PracticeSubscriptionSyncer subscriptionSyncer =
                new PracticeSubscriptionSyncer(context, syncStateUri, requestHeaders, this,
                        cursorProvider);

        // The subscription sync runs with false first, then with true, before syncSubscription.
        subscriptionSyncer.sync(canLog(), syncLogger, false);
        subscriptionSyncer.sync(canLog(), syncLogger, true);

        syncSubscription();
    }

}
