/*
 * Downloads the taxes and inserts them into the tax table in one batch, setting the practiceId
 * given to the constructor on each one. A non-200 status goes to the listener. Exceptions are
 * written to SyncLogWriter when verbose logging is on, and always to CrashLogger. The TaxesClient
 * is built with logging turned on.
 */
package app.consultation.data.sync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.priridex.droid.ray.entity.Tax;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;

import app.analytics.events.SyncLogWriter;
import app.api.http.ApiResponse;
import app.data.tables.TaxTable;
import app.util.CrashLogger;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class TaxSyncer {

    public TaxesClient taxesClient;
    public ContentResolver contentResolver;
    public SyncHelperListener listener;
    public int practiceId;

    public TaxSyncer(Context context, int practiceId, androidx.collection.ArrayMap<String, String> headers,
                     SyncHelperListener listener) {
        this.practiceId = practiceId;
        contentResolver = context.getContentResolver();
        taxesClient = new TaxesClient(context, headers, true);
        this.listener = listener;
    }

    public void sync(boolean isVerboseLog, SyncLogWriter syncLogWriter) {
        String api = "syncTaxes", method = null;
        if (isVerboseLog) {
            syncLogWriter.appendEntry(api, "start");
        }

        ApiResponse response = taxesClient.fetchTaxes(null);
        if (isVerboseLog) {
            syncLogWriter.appendStatusEntry(api, "end", response.statusCode);
        }


        // uriString is set before the try so every error entry names the tax table. method stays
        // null unless the failure happens in applyBatch or after it.
        String uriString = TaxTable.contentUri.toString();
        try {
            if (response.statusCode != HttpURLConnection.HTTP_OK) {
                if (listener != null) {
                    listener.onError(response.error);
                }
                // Returning inside the try skips the batch without reaching the catch.
                return;
            }

            // If the data or its taxes list is null, this throws, and the catch logs it with
            // method still null.
            Tax.Taxes responseTaxes = (Tax.Taxes) response.data;

            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (Tax tax : responseTaxes.taxes) {
                // This overwrites whatever practiceId the server sent for each tax.
                tax.practiceId = practiceId;
                ContentValues values = TaxTable.toContentValues(TaxTable.Columns.columns, tax);
                operations.add(ContentProviderOperation.newInsert(TaxTable.contentUri).withValues(values).build());
            }
            method = "applyBatch";
            contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
            if (isVerboseLog) {
                syncLogWriter.appendUriEntry(api, method, uriString);
            }
        } catch (Exception e) {
            if (isVerboseLog) {
                syncLogWriter.logError(api, method, uriString, e);
            }
            CrashLogger.logThrowable(e);
        }
    }
}
