package app.analytics.events;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import com.google.gson.Gson;
import com.priridex.droid.ray.entity.JunctionPanelTest;
import com.priridex.droid.ray.entity.LabPanel;
import com.priridex.droid.ray.entity.LabTest;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;

import e.f.a;
import g.a.a.n.g_2;
import g.a.a.n.k_2;
import g.a.a.n.t.j_2;

import app.res3.StringResources;
import app.common.resource.StringRequest;
import app.util.CrashLogger;
import app.session2.SoloAnalytics;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AppointmentSync implements SyncHelperListener {

	public Context context;

	public ContentResolver contentResolver;

	public e.s.a.a broadcastManager;

	public k_2 requestQueue;

	public int practiceId;

	public String practiceName;

	public a<String, String> requestHeaders;

	public boolean stopped;

	public SyncLogger syncLogger;

	public SoloAnalytics analytics;

	/**
	 * Pages through the server's lab panels 500 at a time and mirrors each page into the provider.
	 * It returns at once, with no soft-delete, when stopped or when canSync() is false.
	 */
	public final void syncLabPanels() {
		if (stopped || !canSync()) {
			return;
		}

		boolean canSyncMore = true;
		int offset = 0;

		StringRequest stringRequest;
		g_2 response;
		Gson gson = new Gson();
		LabPanel.LabPanels labPanelsResp;
		Cursor cursor = null;
		Cursor testCursor;
		ArrayList<ContentProviderOperation> operations;
		ContentProviderOperation.Builder builder;
		ContentValues contentValues;
		a<String, String> queryParams = new a<>();
		ContentValues contentValuesTest;
		Set<Integer> existingPanelIds;
		Set<Integer> existingTestIds;
		StringBuilder panelIds;
		StringBuilder testIds;
		// Collects ids across every page, including pages whose batch failed, so those panels are
		// not soft-deleted at the end.
		StringBuilder syncedPracticoIds = new StringBuilder();
		String step = null, entity = null;
		int count;

		queryParams.put("limit", String.valueOf(500));
		while (canSyncMore) {
			step = null;
			entity = null;
			// stays false when the page fails before its size is known
			canSyncMore = false;
			try {
				queryParams.put("offset", String.valueOf(offset));
				stringRequest = new StringRequest(0, "https://clinic-api.example/labpanels",
						requestHeaders, queryParams, null, null);

				requestQueue.a(stringRequest);
				if (canLog()) {
					syncLogger.appendEntry("syncPracticeLabPanels", "start");
				}

				response = requestQueue.d();
				if (canLog()) {
					syncLogger.appendStatusEntry("syncPracticeLabPanels",
							"end", response.a);
				}

				// A non-200 response ends paging. Panels from earlier pages still count as synced
				// for the soft-delete.
				if (response.a != 200) {
					handleSyncError(requestQueue.b());
					canSyncMore = false;
					break;
				}
				labPanelsResp = gson.fromJson(j_2.c(response),
						LabPanel.LabPanels.class);
				// a full page means there may be more to fetch
				canSyncMore = labPanelsResp.labPanels.size() == 500;
				// Offsets run 0, 500, 1000, and so on, matching the fixed limit.
				offset += 500;

				// Builds comma-joined id lists for the IN clauses. For example, panels 4 and 9
				// give "4,9" once the trailing comma is trimmed.
				panelIds = new StringBuilder();
				testIds = new StringBuilder();
				for (LabPanel labPanel : labPanelsResp.labPanels) {
					panelIds.append(labPanel.priridex_id).append(",");
					for (LabTest labTest : labPanel.labtests) {
						testIds.append(labTest.priridex_id).append(",");
					}
				}
				if (panelIds.length() > 0) {
					panelIds.deleteCharAt(panelIds.length() - 1);
				}
				if (testIds.length() > 0) {
					testIds.deleteCharAt(testIds.length() - 1);
				}

				// step and entity name the stage in progress so that an error log shows where the
				// page failed.
				step = "query";
				entity = LabPanel.CONTENT_URI.toString();
				cursor = contentResolver.query(LabPanel.CONTENT_URI, new String[]{"priridex_id"},
						"priridex_id IN (" + panelIds + ")", null, null);
				if (canLog() && cursor != null) {
					syncLogger.appendRowsEntry("syncPracticeLabPanels", "query", cursor.getCount(), entity);
				}

				entity = LabTest.CONTENT_URI.toString();
				testCursor = contentResolver.query(LabTest.CONTENT_URI, new String[]{"priridex_id"},
						"priridex_id IN (" + testIds + ")", null, null);
				if (canLog() && testCursor != null) {
					syncLogger.appendRowsEntry("syncPracticeLabPanels", "query", testCursor.getCount(), entity);
				}
				step = null;
				entity = null;

				// Ids already stored decide between update and insert for each panel and test.
				existingPanelIds = new HashSet<>();
				if (cursor != null && cursor.moveToFirst()) {
					int idIndex = cursor.getColumnIndex("priridex_id");
					do {
						existingPanelIds.add(cursor.getInt(idIndex));
					} while (cursor.moveToNext());
				}
				if (cursor != null) {
					cursor.close();
				}

				existingTestIds = new HashSet<>();
				if (testCursor != null && testCursor.moveToFirst()) {
					int idIndex = testCursor.getColumnIndex("priridex_id");
					do {
						existingTestIds.add(testCursor.getInt(idIndex));
					} while (testCursor.moveToNext());
				}
				if (testCursor != null) {
					testCursor.close();
				}

				operations = new ArrayList<>();
				for (LabPanel labPanel : labPanelsResp.labPanels) {
					syncedPracticoIds.append(labPanel.priridex_id).append(",");
					contentValues = labPanel.getContentValues(LabPanel.LabPanelColumns.LAB_PANEL_COLUMN_NAMES);
					if (existingPanelIds.contains(labPanel.priridex_id)) {
						builder = ContentProviderOperation.newUpdate(LabPanel.CONTENT_URI)
								.withSelection("priridex_id = ?",
										new String[]{String.valueOf(labPanel.priridex_id)})
								.withValues(contentValues);
					} else {
						builder = ContentProviderOperation.newInsert(LabPanel.CONTENT_URI)
								.withValues(contentValues);
					}
					operations.add(builder.build());
					// Clears the panel's junction rows before the inserts below in the same batch.
					// Afterwards the links match exactly the tests the server returned.
					operations.add(ContentProviderOperation
							.newDelete(JunctionPanelTest.CONTENT_URI)
							.withSelection("panel_id = ?",
									new String[]{String.valueOf(labPanel.priridex_id)})
							.build());

					for (LabTest labTest : labPanel.labtests) {
						contentValuesTest = labTest.getContentValues(LabTest.LabTestColumns.LAB_TEST_COLUMN_NAMES);
						if (existingTestIds.contains(labTest.priridex_id)) {
							builder = ContentProviderOperation.newUpdate(LabTest.CONTENT_URI)
									.withSelection("priridex_id = ?",
											new String[]{String.valueOf(labTest.priridex_id)})
									.withValues(contentValuesTest);
						} else {
							builder = ContentProviderOperation.newInsert(LabTest.CONTENT_URI)
									.withValues(contentValuesTest);
						}
						operations.add(builder.build());
						contentValues = new ContentValues();
						contentValues.put("panel_id", labPanel.priridex_id);
						contentValues.put("test_id", labTest.priridex_id);
						operations.add(ContentProviderOperation
								.newInsert(JunctionPanelTest.CONTENT_URI)
								.withValues(contentValues)
								.build());
					}
				}

				// A failed batch is logged and paging goes on with the next page.
				step = "applyBatch";
				try {
					contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
					if (canLog()) {
						syncLogger.appendSimpleEntry("syncPracticeLabPanels", "applyBatch");
					}
					step = null;
				} catch (RemoteException | OperationApplicationException e) {
					CrashLogger.logThrowable(e);
					if (canLog()) {
						syncLogger.logError("syncPracticeLabPanels", step, null, e);
					}
				}
				// Sends one status broadcast per page processed.
				if (isActive()) {
					Intent broadcast = new Intent("sync_status");
					broadcast.putExtra("bundle_practice_name", practiceName);
					broadcast.putExtra("bundle_sync_status", context.getString(
							StringResources.syncing_lab_panels));
					broadcastManager.d(broadcast);
				}
			} catch (Exception e) {
				CrashLogger.logThrowable(e);
				if (canLog()) {
					syncLogger.logError("syncPracticeLabPanels", step, entity, e);
				}
			}
		}
		// soft-delete the practice's panels that the server no longer returned
		count = syncedPracticoIds.length();
		// Only runs when at least one panel came back. An empty result leaves every stored panel
		// as it was.
		if (count > 0) {
			syncedPracticoIds.deleteCharAt(count - 1);
			contentValues = new ContentValues();
			contentValues.put("soft_deleted", "1");
			entity = LabPanel.CONTENT_URI.toString();
			// count now holds the number of rows marked soft_deleted.
			count = contentResolver.update(LabPanel.CONTENT_URI, contentValues,
					"practice_id = ? AND priridex_id NOT IN (" +
							syncedPracticoIds + ")", new String[]{String.valueOf(practiceId)});
			if (canLog()) {
				syncLogger.appendRowsEntry("syncPracticeLabPanels", "update", count, entity);
			}
		}
	}

	public boolean isStopped() {
		return stopped;
	}
}
