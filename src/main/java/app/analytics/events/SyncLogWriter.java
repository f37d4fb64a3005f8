/*
 * Builds a plain-text sync diagnostic report in memory and uploads it as a file. Callers append
 * lines describing the device, memory, settings, the user, sync steps and errors, and the 50 most
 * recently modified dirty-resource rows. Most step and error lines end in "-time-" plus a local
 * yyyy-MM-dd HH:mm:ss timestamp. uploadLog must run last: it writes everything collected so far to
 * the private file "syncLog.txt", overwriting any earlier copy, and passes that file with the
 * access token to ConsultHelper.
 */
package app.analytics.events;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.utils.RayUtils;

import app.data.tables.DirtyResourcesTable;
import app.session2.SessionManager;
import app.util.ConsultHelper;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * It facilitates storing sync logs and uploading the same.
 * Stores all data in memory(StringBuilder), and writes it to internal storage
 * in one operation
 * with the method {@link SyncLogWriter#uploadLog()}
 * <p/>
 */
public class SyncLogWriter {
    /**
     * Never cleared, so every later uploadLog call also includes the lines from earlier calls.
     */
    public StringBuilder log = new StringBuilder();
    public Context context;
    public String accessToken;
    public ContentResolver resolver;
    public SessionManager appInfo;


    public SyncLogWriter(Context context, String accessToken, ContentResolver resolver, SessionManager appInfo) {
        this.context = context;
        this.accessToken = accessToken;
        this.resolver = resolver;
        this.appInfo = appInfo;
    }

    /**
     * A level of -1 from DeviceInfo is written as "not defined" rather than as "-1%".
     */
    public void appendBatteryLevel() {
        int level = DeviceInfo.getBatteryLevel(context);
        if (level == -1) {
            log.append("battery_level: not defined").append("\n");
            return;
        }
        log.append("battery_level: ").append(level).append('%').append("\n");
    }

    public void appendDeviceInfo() {
        log.append("api_level: ").append(Build.VERSION.SDK_INT).append("\n");
        log.append("Device Name: ").append(Build.DEVICE).append("\n");
        log.append("Operating System: Android-").append(Build.VERSION.RELEASE).append("\n");
        log.append("Model Name: ").append(Build.MODEL).append("\n");
        log.append("Manufacturer: ").append(Build.MANUFACTURER).append("\n");
        log.append("App Version: ").append(appInfo.getAppVersion()).append("\n");
    }

    /**
     * Divides by 1024 at most twice and adds a KB or MB suffix. For example, 1,500,000,000 becomes
     * 1464843 and then 1430, which gives "1,430 MB ". Values below 1024 get no suffix.
     */
    public static String formatSize(long size) {
        String suffix = null;
        if (size >= 1024) {
            suffix = " KB ";
            size /= 1024;
            if (size >= 1024) {
                suffix = " MB ";
                size /= 1024;
            }
        }
        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        // Inserts commas every three digits counting from the right. For the four-digit "1430",
        // the first offset is 1, which gives "1,430", and the next offset of -2 ends the loop.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }
        if (suffix != null) {
            resultBuffer.append(suffix);
        }
        return resultBuffer.toString();

    }

    /**
     * Reads the "always finish activities" setting, choosing the constant by platform level. A
     * stored value other than 0 means the option is on.
     */
    public void appendKeepActivitiesSetting() {
        boolean dontKeepActivities;
        if (DeviceInfo.isAtLeastJellyBeanMr1()) {
            dontKeepActivities = Settings.System.getInt(resolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0;
        } else {
            dontKeepActivities = Settings.System.getInt(resolver, Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) != 0;
        }
        if (dontKeepActivities) {
            log.append("Dont keep activity is set");
        } else {
            log.append("Dont keep activity is not set");
        }
        appendNewLine();
    }

    /**
     * Chooses the richest format the arguments allow: message with request data, message alone, or
     * neither. The exception must be non-null, because only its message is logged.
     */
    public void logError(String syncType, String message, String requestData, Exception e) {
        if (message != null && requestData != null) {
            appendErrorWithUri(syncType, message, requestData, e.getMessage());
        } else if (message != null) {
            appendErrorWithDetail(syncType, message, e.getMessage());
        } else {
            appendError(syncType, e.getMessage());
        }
    }


    public void appendLine(String line) {
        log.append(line).append("\n");
    }

    public void appendNewLine() {
        log.append("\n");
    }


    public void appendAvailableRam() {
        log.append("available ram(in MB): ").append(DeviceInfo.getAvailableMemory(context)).append("\n");
    }

    public void appendMemoryInfo() {
        log.append("available_internal_memory: ").append(formatSize(DeviceInfo.getFreeStorageSize())).append("\n");
        log.append("total_internal_memory: ").append(formatSize(DeviceInfo.getTotalStorageSize())).append("\n");
    }

    /**
     * The format is "type-error-text-time-timestamp".
     */
    public final void appendError(String syncType, String errorstring) {
        String value = syncType + "-error-" + errorstring + "-time-" + currentTimestamp();
        log.append(value).append("\n");
    }

    public final void appendErrorWithDetail(String syncType, String message, String errorstring) {
        String value = syncType + "-" + message + "-error-" + errorstring + "-time-" + currentTimestamp();
        log.append(value).append("\n");
    }

    public final void appendErrorWithUri(String syncType, String message, String requestData, String errorstring) {
        String value = syncType + "-" + message + "-error-" + errorstring + "-error_uri-" + requestData + "-time-" + currentTimestamp();
        log.append(value).append("\n");
    }

    public void appendClinicName(String clinicName) {
        log.append("clinic name: ").append(clinicName).append("\n");
    }

    /**
     * Produces the same text as appendSimpleEntry: "type-name-time-timestamp".
     */
    public void appendEntry(String type, String entryName) {
        String value = type + "-" + entryName + "-time-" + currentTimestamp();
        log.append(value).append("\n");
    }

    public void appendStatusEntry(String type, String entryName, int statusCode) {
        String value = type + "-" + entryName + "-statusCode-" + statusCode + "-time-" + currentTimestamp();
        log.append(value).append("\n");
    }

    public void appendSimpleEntry(String type, String entryName) {
        String value = type + "-" + entryName + "-time-" + currentTimestamp();
        log.append(value).append("\n");
    }

    public void appendRowsEntry(String type, String entryName, int numberOfRows, String uri) {
        String value = type + "-" + entryName + "-numberOfRows-" + numberOfRows + "-uri-" + uri + "-time-" + currentTimestamp();
        log.append(value).append("\n");
    }

    public void appendUriEntry(String type, String entryName, String uri) {
        String value = type + "-" + entryName + "-uri-" + uri + "-time-" + currentTimestamp();
        log.append(value).append("\n");
    }

    // The names the sync calls the entries above by.
    public void logStart(String type, String entryName) { appendEntry(type, entryName); }
    /**
     * The log* methods are aliases: each pair of names writes the same line format.
     */
    public void logEvent(String type, String entryName) { appendEntry(type, entryName); }
    public void logEnd(String type, String entryName, int statusCode) { appendStatusEntry(type, entryName, statusCode); }
    public void logResponse(String type, String entryName, int statusCode) { appendStatusEntry(type, entryName, statusCode); }
    public void logStep(String type, String entryName) { appendSimpleEntry(type, entryName); }
    public void logSuccess(String type, String entryName) { appendSimpleEntry(type, entryName); }
    public void logOperation(String type, String entryName, int rows, String uri) { appendRowsEntry(type, entryName, rows, uri); }
    public void logCount(String type, String entryName, int rows, String uri) { appendRowsEntry(type, entryName, rows, uri); }
    public void logRows(String type, String entryName, int rows, String uri) { appendRowsEntry(type, entryName, rows, uri); }

    /**
     * Writes the enum constant's string form.
     */
    public void appendSyncType(RayUtils.SYNC_TYPE type) {
        log.append("sync_type: ").append(type).append("\n");
    }

    /**
     * Always writes the name and mobile. The email line is added only when the email is non-empty.
     */
    public void appendUserInfo() {
        Account account = new AccountUtils(context).getUserAccount();
        log.append("User Name: ").append(account.name).append("\n");
        log.append("User Mobile: ").append(account.mobile).append("\n");
        if (!TextUtils.isEmpty(account.email)) {
            log.append("User Email: ").append(account.email).append("\n");
        }
    }

    /**
     * MODE_PRIVATE replaces any earlier file of the same name. The writer is closed even if the
     * write fails, and it encodes with the platform's default charset.
     */
    public final void writeFile(String incomingLog, String fileName) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE), Charset.defaultCharset());
        try {
            outputStreamWriter.write(incomingLog);
        } finally {
            outputStreamWriter.close();
        }
    }

    /**
     * Builds a new formatter on each call. It uses the device's time zone with the US locale, so
     * the digits stay Western whatever the device language.
     */
    public final String currentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateHelper.usLocale);
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * Does nothing when there is no resolver. Any exception adds a single marker line instead of
     * failing the log.
     */
    public void appendDirtyTableData() {
        if (resolver == null) {
            return;
        }
        try {
            // The limit is placed inside the sort order, so only the 50 most recently modified
            // rows are returned.
            Cursor cursor = resolver.query(DirtyResourcesTable.contentUri,
                    null, null, null, "modified_at DESC  LIMIT  50 ");
            if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
                log.append("\n").append("Dirty Table Data").append("\n");
                int index_Table = cursor.getColumnIndex("resource_local_id");
                int index_Server = cursor.getColumnIndex("resource_priridex_id");
                int index_Name = cursor.getColumnIndex("resource_name");
                int index_msg = cursor.getColumnIndex("message");
                int index_status = cursor.getColumnIndex("status_code");
                int index_type = cursor.getColumnIndex("method_type");
                int index_created_at = cursor.getColumnIndex("created_at");
                int index_modified_at = cursor.getColumnIndex("modified_at");
                do {
                    log.append("Local_Id").append("\t").append(cursor.getLong(index_Table)).append("\n");
                    log.append("Acme_Id").append("\t").append(cursor.getLong(index_Server)).append("\n");
                    log.append("Name").append("\t").append(cursor.getString(index_Name)).append("\n");
                    log.append("Message").append("\t").append(cursor.getString(index_msg)).append("\n");
                    log.append("Status_code").append("\t").append(cursor.getInt(index_status)).append("\n");
                    log.append("Method_type").append("\t").append(cursor.getString(index_type)).append("\n");
                    log.append("Created_at").append("\t").append(cursor.getString(index_created_at)).append("\n");
                    log.append("Modified_at").append("\t").append(cursor.getString(index_modified_at)).append("\n");
                    log.append("\n");
                } while (cursor.moveToNext());
            } else {
                log.append("No Data In Dirty Table").append("\n");
            }
            CursorUtils.closeCursor(cursor);
        } catch (Exception e) {
            log.append("Exception In Dirty Table").append("\n");
        }
    }


    /**
     * The upload happens only if the write succeeded. An IOException is logged, and no exception
     * reaches the caller.
     */
    public void uploadLog() {
        try {
            writeFile(log.toString(), "syncLog.txt");
            // Resolves the path of the file just written in the app's private files directory.
            File fileLog = context.getFileStreamPath("syncLog.txt");
            ConsultHelper.uploadFileToStorage(accessToken, fileLog);
        } catch (IOException e) {
            CrashLogger.logThrowable(e);
        }
    }
}
