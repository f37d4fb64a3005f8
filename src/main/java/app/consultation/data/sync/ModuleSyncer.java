/*
 * Fetches the full module list and stores it locally for one practice. On status 200 each module
 * becomes two inserts, a module-to-practice mapping row and the module row, and all of them go
 * into a single batch. After that, the saved modules are refreshed when this practice is the
 * current one. Any other status is passed to the listener. Log entries are written only when
 * logging is on, and the HTTP status is returned to the caller, also when the batch fails.
 */
package app.consultation.data.sync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.mozart.entity.Module;
import com.priridex.mozart.entity.ModulePracticeMapping;

import app.analytics.events.SyncLogWriter;
import app.api.endpoint.ModulesEndpoint;
import app.api.http.ApiResponse;
import app.data.tables.ModulePracticeMappingTable;
import app.data.tables.ModuleTable;
import app.util.CrashLogger;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class ModuleSyncer {

    public Context context;
    public ContentResolver contentResolver;
    public ModulesEndpoint moduleClient;

    /**
     * Written into each mapping row, and compared as a string with the stored current practice id.
     */
    public int practiceId;
    public SyncHelperListener listener;

    public ModuleSyncer(Context context, int practiceId, androidx.collection.ArrayMap<String, String> headers,
                        SyncHelperListener listener) {
        this.context = context;
        this.practiceId = practiceId;
        this.contentResolver = context.getContentResolver();
        this.moduleClient = new ModulesEndpoint<>(context, headers, true);
        this.listener = listener;
    }

    /**
     * The request carries no parameters, so the whole list comes back each time. Only 200 counts
     * as success; other 2xx codes go to the listener like errors. When the listener is null, a
     * non-200 response shows only in the returned status.
     */
    public int syncModules(boolean isLogEnabled, SyncLogWriter logWriter) {

        if (isLogEnabled) {
            logWriter.appendEntry("syncModules", "start");
        }

        ApiResponse response = this.moduleClient.getModules(null);

        if (isLogEnabled) {
            logWriter.appendStatusEntry("syncModules",
                    "end", response.statusCode);
        }

        Module.Modules modules;
        String logCta = null;
        String uri = null;

        // logCta and uri stay null until they are set, so a failure is logged with whatever step
        // was reached: uri is set first, and logCta just before the batch.
        try {
            uri = ModuleTable.contentUri.toString();

            if (response.statusCode == HttpURLConnection.HTTP_OK) {
                modules = (Module.Modules) response.data;
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                ModulePracticeMapping practiceMapping = null;

                // Operations are added mapping first, then module, for each module; an empty
                // module list still reaches applyBatch with no operations.
                for (Module module : modules.modules) {
                    practiceMapping = new ModulePracticeMapping();
                    practiceMapping.moduleId = module.priridexId;
                    practiceMapping.practiceId = practiceId;
                    ContentValues practiceMappingValues = ModulePracticeMappingTable
                            .toContentValues(ModulePracticeMappingTable.Columns.columns,
                                    practiceMapping);
                    ContentProviderOperation practiceOperation = ContentProviderOperation
                            .newInsert(ModulePracticeMappingTable.contentUri)
                            .withValues(practiceMappingValues).build();
                    operations.add(practiceOperation);

                    ContentValues moduleValues = ModuleTable.toContentValues(
                            ModuleTable.Columns.columns, module);
                    ContentProviderOperation operation = ContentProviderOperation
                            .newInsert(ModuleTable.contentUri)
                            .withValues(moduleValues).build();
                    operations.add(operation);
                }
                logCta = "applyBatch";
                this.contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);

                if (isLogEnabled) {
                    logWriter.appendUriEntry("syncModules",
                            "applyBatch", uri);
                }

                // The id comparison ignores case. This step runs only after the batch returns, so
                // a batch that throws also skips the module refresh.
                if (RayUtils.getCurrentPracticeId(context)
                        .equalsIgnoreCase(String.valueOf(practiceId))) {
                    RayUtils.saveCurrentPracticeModules(context, practiceId);
                }

            } else {
                if (listener != null) {
                    listener.onError(response.error);
                }
            }

        } catch (RemoteException e) {

            if (isLogEnabled) {
                logWriter.logError("syncModules",
                        logCta, uri, e);
            }

            CrashLogger.logThrowable(e);
        } catch (OperationApplicationException e) {

            if (isLogEnabled) {
                logWriter.logError("syncModules",
                        logCta, uri, e);
            }

            CrashLogger.logThrowable(e);
        }

        return response.statusCode;
    }
}
