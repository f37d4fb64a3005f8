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
import android.text.TextUtils;
import com.google.gson.Gson;
import com.priridex.droid.ray.entity.JunctionPanelTest;
import com.priridex.droid.ray.entity.LabOrderTemplate;
import com.priridex.droid.ray.entity.LabOrderTemplateDetail;
import com.priridex.droid.ray.entity.LabPanel;
import com.priridex.droid.ray.entity.LabTest;
import com.priridex.droid.ray.entity.PrescriptionTemplate;
import com.priridex.droid.ray.entity.PrescriptionTemplateDetail;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;

import e.f.a;

import app.session2.PrefStore;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.data.provider.AppDataProvider;
import app.data.tables.DrugTable;
import app.res3.StringResources;
import app.main.core.common.network.ApiRequest;
import app.net.client.http.ApiClient;
import app.net.client.http.ApiResponse;
import app.net.client.http.toolbox.ResponseBodyReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Syncs prescription templates page by page from the server into the local content provider. Each
 * page is written with one applyBatch call. The modified_at cursor for the next incremental run is
 * stored only after paging ends.
 */
public class AppointmentSync implements SyncHelperListener
{
  public String practiceName;
  public Context context;
  public ContentResolver contentResolver;
  public Uri syncStateUri;
  public e.s.a.a broadcastManager;
  public boolean enabled;
  public SyncLogger syncLogger;
  public PrefStore analytics;
  public ApiClient requestQueue;
  public a<String, String> requestHeaders;
  public boolean stopped;

  /**
   * When initLoad is true, fetches only non-deleted templates from the start and ignores any
   * stored cursor. Otherwise it includes deleted rows and asks only for changes after the stored
   * modified_at. Any exception or batch failure returns early without saving the cursor, so those
   * pages are fetched again next run.
   */
  public final void syncPrescriptionTemplates(boolean initLoad)
  {
    // A stopped or inactive sync does no network or database work.
    if (stopped || !isActive()) return;

    String source = "syncPrescriptionTemplates";
    a<String, String> params = new a<>();
    // A page shorter than the limit ends paging. Example: 1200 templates are fetched at offsets 0,
    // 500 and 1000, and the 200-item third page stops the loop. With exactly 1000, a third request
    // returns 0 items and stops.
    int limit = 500;
    params.put("limit", String.valueOf(limit));

    String lastSeenTemplateModifiedAt = null;
    if (initLoad) {
      // Only for initial load we only get the non deleted records
      params.put("with_deleted", String.valueOf(false));
    } else {
      params.put("with_deleted", String.valueOf(true));

      // If the sync has happened before get all the templates modified at
      // from the last max prescription template modified_at

      Cursor syncStateCursor = contentResolver.query(syncStateUri,
        new String[] { "sync_prescription_templates_last_modified" }, null, null, null);
      if (syncStateCursor != null) {
        if (syncStateCursor.moveToNext()) {
          lastSeenTemplateModifiedAt = syncStateCursor.getString(syncStateCursor
            .getColumnIndex("sync_prescription_templates_last_modified"));

          // An empty stored value leaves out modified_after, so the whole list is fetched,
          // including deleted rows.
          if (!TextUtils.isEmpty(lastSeenTemplateModifiedAt)) {
            params.put("modified_after", lastSeenTemplateModifiedAt);
          }
        }
        syncStateCursor.close();
      }
    }

    int offset = 0;
    boolean hasMore = true;
    int synced = 0;
    // Page through the templates until there are no more items to be synced
    while (hasMore) {
      String uri = null;
      String step = null;
      try {
        // The same params map is reused, so only offset changes between pages. The filter and
        // limit stay fixed.
        params.put("offset", String.valueOf(offset));
        ApiRequest stringRequest = new ApiRequest(0, "https://sync.example/prescriptiontemplates", requestHeaders, params, null, null);
        requestQueue.add(stringRequest);

        if (canLog()) syncLogger.logStart(source, "start");

        ApiResponse response = requestQueue.getResponse();

        if (canLog()) {
          syncLogger.logEnd(source, "end", response.statusCode);
        }

        // A failed page stops paging but does not return. Earlier pages stay applied, and the
        // cursor is still saved below.
        if (response.statusCode != 200) {
          handleSyncError(requestQueue.getError());
          hasMore = false;
          continue;
        }

        // check for hasMore and update offset
        String jsonString = ResponseBodyReader.readBody(response);
        PrescriptionTemplate.PrescriptionTemplates prescriptionTemplatesResponse =
          new Gson().fromJson(jsonString, PrescriptionTemplate.PrescriptionTemplates.class);

        int currentCount = prescriptionTemplatesResponse.prescriptiontemplates.size();
        if (currentCount == limit) {
          // move offset to next size
          offset = offset + limit;
          // a full page means there may be items beyond the limit
          hasMore = true;
        } else {
          hasMore = false;
        }

        // save the modified_at of the last modified record for next batch of
        // sync to modify_after
        if (currentCount > 0) {
          // The last item of each page becomes the cursor, so the next incremental run starts from
          // the newest record only if the server returns pages in modified_at order.
          lastSeenTemplateModifiedAt = minusOneSecond(prescriptionTemplatesResponse
            .prescriptiontemplates.get(currentCount - 1).modified_at, currentCount);
        }

        StringBuilder priridexIds = new StringBuilder();
        StringBuilder drugIds = new StringBuilder();
        StringBuilder labTestIds = new StringBuilder();
        StringBuilder labPanelIds = new StringBuilder();
        for (PrescriptionTemplate prescriptionTemplate : prescriptionTemplatesResponse.prescriptiontemplates) {
          priridexIds.append(prescriptionTemplate.priridex_id).append(",");
          for (PrescriptionTemplateDetail detail : prescriptionTemplate.details) {
            drugIds.append(detail.drug.priridexId).append(",");
          }

          if (prescriptionTemplate.lab_order_template != null) {
            for (LabOrderTemplateDetail labOrderTemplateDetail : prescriptionTemplate
              .lab_order_template.template_details) {
              labTestIds.append(labOrderTemplateDetail.test_id).append(",");
              // panel_id is unboxed here, so a null panel id throws. The outer catch then aborts
              // the whole sync.
              if (labOrderTemplateDetail.panel_id.intValue() != 0) {
                labPanelIds.append(labOrderTemplateDetail.panel_id).append(",");
              }
            }
          }
        }

        Cursor existingTemplatesCursor = null;
        Cursor existingDrugsCursor = null;
        Cursor existingTestsCursor = null;
        Cursor existingPanelsCursor = null;
        // Drops the trailing comma from the IN list. When a page has no ids of a kind, the query
        // is skipped and its cursor stays null. The matching existing set is then empty, so every
        // row of that kind is inserted.
        if (priridexIds.length() > 0) {
          priridexIds.deleteCharAt(priridexIds.length() - 1);
          // step and uri tag the failing operation for the catch block's log, and are cleared once
          // the query succeeds.
          step = "query";
          uri = AppDataProvider.PRESCRIPTION_TEMPLATE_URI.toString();
          existingTemplatesCursor = contentResolver.query(
            AppDataProvider.PRESCRIPTION_TEMPLATE_URI,
            new String[] { "priridex_id" },
            "priridex_id IN (" + priridexIds + ")", null, null);

          if (canLog() && existingTemplatesCursor != null) {
            syncLogger.logCount(source, "query", existingTemplatesCursor.getCount(), uri);
          }
          step = null;
          uri = null;
        }

        if (drugIds.length() > 0) {
          drugIds.deleteCharAt(drugIds.length() - 1);
          step = "query";
          uri = DrugTable.CONTENT_URI.toString();

          existingDrugsCursor = contentResolver.query(
            DrugTable.CONTENT_URI,
            new String[] { "priridex_id" },
            "priridex_id IN ("
              + drugIds + ")", null, null);

          if (canLog() && existingDrugsCursor != null) {
            syncLogger.logCount(source, "query", existingDrugsCursor.getCount(), uri);
          }
          step = null;
          uri = null;
        }

        if (labTestIds.length() > 0) {
          labTestIds.deleteCharAt(labTestIds.length() - 1);
          step = "query";
          uri = LabTest.CONTENT_URI.toString();

          existingTestsCursor = contentResolver.query(LabTest.CONTENT_URI,
            new String[] { "priridex_id" },
            "priridex_id IN ("
              + labTestIds + ")", null, null);

          if (canLog() && existingTestsCursor != null) {
            syncLogger.logCount(source, "query", existingTestsCursor.getCount(), uri);
          }
          step = null;
          uri = null;
        }

        if (labPanelIds.length() > 0) {
          labPanelIds.deleteCharAt(labPanelIds.length() - 1);
          step = "query";
          uri = LabPanel.CONTENT_URI.toString();

          existingPanelsCursor = contentResolver.query(LabPanel.CONTENT_URI,
            new String[] { "priridex_id" },
            "priridex_id IN ("
              + labPanelIds + ")", null, null);

          if (canLog() && existingPanelsCursor != null) {
            syncLogger.logCount(source, "query", existingPanelsCursor.getCount(), uri);
          }
          step = null;
          uri = null;
        }

        // These sets decide update or insert for each row below. An id found locally is updated by
        // selection, and any other id is inserted.
        Set<Integer> existingTemplates = new HashSet<>();
        if (!CursorUtils.isNullOrClosed(existingTemplatesCursor)) {
          if (existingTemplatesCursor.moveToFirst()) {
            int pCol = existingTemplatesCursor.getColumnIndex("priridex_id");
            do {
              existingTemplates.add(existingTemplatesCursor.getInt(pCol));
            } while (existingTemplatesCursor.moveToNext());
          }

          CursorUtils.closeCursor(existingTemplatesCursor);
        }

        Set<Integer> existingDrugs = new HashSet<>();
        if (existingDrugsCursor != null) {
          if (existingDrugsCursor.moveToFirst()) {
            int pCol = existingDrugsCursor.getColumnIndex("priridex_id");
            do {
              existingDrugs.add(existingDrugsCursor.getInt(pCol));
            } while (existingDrugsCursor.moveToNext());
          }

          CursorUtils.closeCursor(existingDrugsCursor);
        }

        Set<Integer> existingTests = new HashSet<>();
        if (!CursorUtils.isNullOrClosed(existingTestsCursor)) {
          if (existingTestsCursor.moveToFirst()) {
            int pCol = existingTestsCursor.getColumnIndex("priridex_id");
            do {
              existingTests.add(existingTestsCursor.getInt(pCol));
            } while (existingTestsCursor.moveToNext());
          }

          CursorUtils.closeCursor(existingTestsCursor);
        }

        Set<Integer> existingPanels = new HashSet<>();
        if (!CursorUtils.isNullOrClosed(existingPanelsCursor)) {
          if (existingPanelsCursor.moveToFirst()) {
            int pCol = existingPanelsCursor.getColumnIndex("priridex_id");
            do {
              existingPanels.add(existingPanelsCursor.getInt(pCol));
            } while (existingPanelsCursor.moveToNext());
          }

          CursorUtils.closeCursor(existingPanelsCursor);
        }

        Set<Integer> addedPanels = new HashSet<>();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (PrescriptionTemplate template : prescriptionTemplatesResponse.prescriptiontemplates) {
          ContentValues prescriptionTemplateValues = template
            .getContentValues(PrescriptionTemplate.PrescriptionTemplateColumns.PRESCRIPTION_TEMPLATE_COLUMN_NAMES);

          ContentProviderOperation.Builder builder;
          if (existingTemplates.contains(template.priridex_id)) {
            builder = ContentProviderOperation.newUpdate(AppDataProvider.PRESCRIPTION_TEMPLATE_URI)
              .withSelection("priridex_id = ?",
                new String[] { String.valueOf(template.priridex_id) })
              .withValues(prescriptionTemplateValues);
          } else {
            builder = ContentProviderOperation.newInsert(AppDataProvider.PRESCRIPTION_TEMPLATE_URI)
              .withValues(prescriptionTemplateValues);
          }

          ops.add(builder.build());

          // Reason for deleting the details: If in a change in a details
          // a row is no longer needed, the only case when you can
          // delete is clearing all records for a given template id
          ops.add(ContentProviderOperation.newDelete(AppDataProvider.PRESCRIPTION_TEMPLATE_DETAIL_URI)
            .withSelection("prescription_template_id =  ? ",
              new String[] { String.valueOf(template.priridex_id) }).build()
          );

          for (PrescriptionTemplateDetail detail : template.details) {

            // Details without a drug id get neither a detail row nor a drug row.
            if (detail.drug.priridexId == null || detail.drug.priridexId == 0) continue;

            // The drug id goes into global_drug_id or drug_id depending on isGlobalDrug. The other
            // column keeps whatever the detail already held.
            if (detail.drug.isGlobalDrug) {
              detail.global_drug_id = detail.drug.priridexId;
            } else {
              detail.drug_id = detail.drug.priridexId;
            }

            ContentValues values = detail.getContentValues(PrescriptionTemplateDetail.PrescriptionTemplateDetailColumns
              .PRESCRIPTION_TEMPLATE_DETAIL_COLUMN_NAMES);

            ops.add(ContentProviderOperation.newInsert(AppDataProvider.PRESCRIPTION_TEMPLATE_DETAIL_URI)
              .withValues(values)
              .build());


            // The drug row is upserted per detail, so a drug used by several templates is written
            // once per use in the same batch.
            ContentValues drugValues =
              DrugTable.toContentValues(DrugTable.Columns.columns, detail.drug);

            if (existingDrugs.contains(detail.drug.priridexId)) {
              builder = ContentProviderOperation.newUpdate(DrugTable.CONTENT_URI)
                .withSelection("priridex_id =  ? ",
                  new String[] { String.valueOf(detail.drug.priridexId) })
                .withValues(drugValues);
            } else {
              builder = ContentProviderOperation.newInsert(DrugTable.CONTENT_URI)
                .withValues(drugValues);
            }

            ops.add(builder.build());
          }

          // This query runs before this page's batch is applied, so it reads the lab order
          // template id from the previous sync. The old lab order template and its details are
          // queued for deletion before the new ones are inserted, so a reused id is recreated
          // rather than left stale.
          step = "query";
          uri = AppDataProvider.PRESCRIPTION_TEMPLATE_URI.toString();
          Cursor lastOrderTemplateIdCursor = contentResolver.query(
            AppDataProvider.PRESCRIPTION_TEMPLATE_URI,
            new String[] { "lab_order_template_id" },
            "priridex_id =  ? ",
            new String[] { String.valueOf(template.priridex_id) }, null);

          if (canLog() && !CursorUtils.isNullOrClosed(existingTemplatesCursor)) {
            syncLogger.logCount(source, "query", lastOrderTemplateIdCursor.getCount(), uri);
          }
          step = null;
          uri = null;

          if (!CursorUtils.isNullOrClosed(lastOrderTemplateIdCursor)) {
            if (lastOrderTemplateIdCursor.moveToFirst()) {
              int lastOrderTemplateId = lastOrderTemplateIdCursor.getInt(
                lastOrderTemplateIdCursor
                  .getColumnIndex("lab_order_template_id"));

              ops.add(ContentProviderOperation.newDelete(AppDataProvider.LAB_ORDER_TEMPLATE_URI)
                .withSelection("priridex_id =  ? ", new String[] {
                  String.valueOf(lastOrderTemplateId) }).build());
              ops.add(ContentProviderOperation.newDelete(AppDataProvider.LAB_ORDER_TEMPLATE_DETAIL_URI)
                .withSelection("template_id =  ? ",
                  new String[] { String.valueOf(lastOrderTemplateId) }).build());
            }
            CursorUtils.closeCursor(lastOrderTemplateIdCursor);
          }

          if (template.lab_order_template != null) {
            ContentValues orderTemplatevalues = template.lab_order_template.getContentValues(
              LabOrderTemplate.LabOrderTemplateColumns.LAB_ORDER_TEMPLATE_COLUMN_NAMES);

            ops.add(ContentProviderOperation.newInsert(AppDataProvider.LAB_ORDER_TEMPLATE_URI).withValues(orderTemplatevalues)
              .build());

            for (LabOrderTemplateDetail detail : template.lab_order_template.template_details) {
              ContentValues detailValues = detail.getContentValues(
                LabOrderTemplateDetail.LabOrderTemplateDetailColumns.LAB_ORDER_TEMPLATE_DETAIL_COLUMN_NAMES);
              ops.add(
                ContentProviderOperation.newInsert(AppDataProvider.LAB_ORDER_TEMPLATE_DETAIL_URI)
                  .withValues(detailValues)
                  .build());

              // add lab test
              detailValues = detail.lab_test.getContentValues(LabTest.LabTestColumns.LAB_TEST_COLUMN_NAMES);
              // Lab tests are upserted per detail in the same way as drugs, using the existing set
              // built above.
              if (existingTests.contains(detail.lab_test.priridex_id)) {
                builder = ContentProviderOperation.newUpdate(LabTest.CONTENT_URI)
                  .withSelection("priridex_id =  ? ",
                    new String[] { String.valueOf(detail.lab_test.priridex_id) })
                  .withValues(detailValues);
              } else {
                builder = ContentProviderOperation.newInsert(LabTest.CONTENT_URI)
                  .withValues(detailValues);
              }
              ops.add(builder.build());

              if (detail.panel_id.intValue() != 0) {
                // addedPanels makes the panel upsert and the junction delete run once per panel
                // per page. Otherwise a later test in the same panel would delete the junction
                // rows queued for earlier tests.
                if (!addedPanels.contains(detail.panel_id)) {
                  detailValues = detail.lab_panel.getContentValues(LabPanel.LabPanelColumns.LAB_PANEL_COLUMN_NAMES);
                  addedPanels.add(detail.lab_panel.priridex_id);
                  if (existingPanels.contains(detail.panel_id)) {
                    builder = ContentProviderOperation.newUpdate(LabPanel.CONTENT_URI)
                      .withSelection("priridex_id = ?",
                        new String[] { String.valueOf(detail.panel_id) })
                      .withValues(detailValues);
                  } else {
                    builder = ContentProviderOperation.newInsert(LabPanel.CONTENT_URI)
                      .withValues(detailValues);
                  }
                  ops.add(builder.build());

                  ops.add(
                    ContentProviderOperation.newDelete(JunctionPanelTest.CONTENT_URI)
                      .withSelection("panel_id =  ? ",
                        new String[] { String.valueOf(detail.panel_id) }).build()
                  );
                }

                // One junction row links this test to its panel. It is added for every detail with
                // a panel, even when the panel itself was already written.
                ContentValues junctionTable = new ContentValues();
                junctionTable.put("test_id", detail.test_id);
                junctionTable.put("panel_id", detail.panel_id);
                ops.add(ContentProviderOperation.newInsert(JunctionPanelTest.CONTENT_URI).withValues(junctionTable).build());
              }
            }
          }
        }

        // All of this page's operations go in one batch. If the batch fails, the method returns
        // without storing the cursor or sending progress.
        step = "applyBatch";
        try {
          contentResolver.applyBatch("com.priridex.droid.ray.provider.data", ops);
          if (canLog()) syncLogger.logStep(source, "applyBatch");
        } catch (RemoteException | OperationApplicationException exception1) {
          if (canLog()) {
            syncLogger.logError(source, "applyBatch", null, exception1);
          }
          CrashLogger.logException(exception1);
          return;
        }
        step = null;

        // Progress is broadcast only for an initial or full sync. synced adds up across pages, and
        // the total comes from the count field of each response.
        if (isInitOrFullSync()) {
          synced = synced + currentCount;
          Intent intentSyncStatus = new Intent("sync_status");
          intentSyncStatus.putExtra("bundle_practice_name", practiceName);
          intentSyncStatus.putExtra("bundle_sync_status",
            context.getString(StringResources.syncing_templates));
          intentSyncStatus.putExtra("bundle_sync_total_count", prescriptionTemplatesResponse.count);
          intentSyncStatus.putExtra("bundle_sync_current_count", synced);
          broadcastManager.d(intentSyncStatus);
        }
      } catch (Exception exception) {
        if (canLog()) {
          syncLogger.logError(source, step, uri, exception);
        }

        CrashLogger.logException(exception);
        return;
      }
    }

    // This is reached only when the loop ends normally, including after a non-200 response, so the
    // cursor from pages already applied is kept. The value is still null only if nothing was
    // stored before and no page returned items.
    if (lastSeenTemplateModifiedAt != null) {
      ContentValues syncValues = new ContentValues();
      syncValues
        .put("sync_prescription_templates_last_modified", lastSeenTemplateModifiedAt);
      int count = contentResolver.update(syncStateUri, syncValues, null, null);
      if (canLog()) syncLogger.logCount(source, "update", count, syncStateUri.toString());
    }
  }
}
