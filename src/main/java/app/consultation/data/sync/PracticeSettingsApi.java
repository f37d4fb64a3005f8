/*
 * Endpoint for practice settings: fetchPracticeSettings sends a GET to the base URL plus
 * /practice/settings with the given parameters and parses the reply as PracticeSettings. The
 * static isValidModified checks a string value and logs an exception through CrashLogger whenever
 * it returns false.
 */
package app.consultation.data.sync;

import android.content.Context;

import com.priridex.droid.ray.entity.PracticeSettings;

import app.api.endpoint.BaseEndpoint;
import app.api.http.ApiResponse;
import app.util.CrashLogger;

public class PracticeSettingsApi<T> extends BaseEndpoint<T> {

    public PracticeSettingsApi(Context context, androidx.collection.ArrayMap<String, String> headers, boolean unreliable) {
        super(context, headers, unreliable);
    }

    /**
     * Returns the raw ApiResponse, so callers cast its data to PracticeSettings themselves.
     */
    public ApiResponse fetchPracticeSettings(androidx.collection.ArrayMap<String, String> parameters) {
        return client.get(baseUrl +
                "/practice/settings", parameters, headers, PracticeSettings.class);
    }

    /**
     * @param modified new value for modified
     * @return true if valid, else false
     */
    public static boolean isValidModified(String modified) {

        // A null argument throws NullPointerException at the first equals call.
        if (!modified.equals("0") && !modified.equals("1")) {
            return true;
        }

        CrashLogger.logThrowable(new Exception("Invalid modified value : " + modified));
        return false;
    }
}
