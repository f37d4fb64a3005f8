// Stand-in for the joshdholtz Sentry-Android client (com.joshdholtz.sentry.Sentry), which has no served
// package. It records every event in memory and in the log; it sends nothing anywhere.
package com.joshdholtz.sentry;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Captured events gather in a static list that is never sent, cleared or trimmed, while the real
 * client posts each one to the Sentry server.
 */
public class Sentry {

    private static final String TAG = "Sentry";

    private static Context sContext;
    private static String sKey;
    private static String sProject;
    private static final Map<String, String> sDefaultTags = new HashMap<>();
    private static final List<JSONObject> sCapturedEvents = new ArrayList<>();

    private Sentry() {
    }

    /** Keeps the project's credentials; tags each event with the app's package. */
    public static synchronized void init(Context context, String key, String secret, String project) {
        // The secret is ignored and the key is only stored, while the real client uses its
        // credentials to authenticate each event to the server.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sKey = key;
        sProject = project;
        sDefaultTags.put("package", sContext.getPackageName());
    }

    /** The tags that every event of this app carries. */
    public static synchronized Map<String, String> getDefaultTags() {
        return new HashMap<>(sDefaultTags);
    }

    public static void captureMessage(String message) {
        captureEvent(new SentryEventBuilder().setMessage(message).setLevel("info"));
    }

    public static void captureException(Throwable t) {
        captureEvent(new SentryEventBuilder().setMessage(t.getMessage()).setLevel("error").setException(t));
    }

    /** Records the event (kept in memory, written to the log). */
    public static synchronized void captureEvent(SentryEventBuilder builder) {
        JSONObject event = builder.toJSON();
        try {
            event.put("project", sProject);
        } catch (JSONException ignored) {
        }
        sCapturedEvents.add(event);
        Log.i(TAG, "captured " + event);
    }

    /** The events captured so far, oldest first. */
    public static synchronized List<JSONObject> getCapturedEvents() {
        return new ArrayList<>(sCapturedEvents);
    }

    public static class SentryEventBuilder {

        private final JSONObject event = new JSONObject();

        public SentryEventBuilder() {
            put("event_id", UUID.randomUUID().toString().replace("-", ""));
            put("platform", "java");
            put("timestamp", System.currentTimeMillis());
        }

        private SentryEventBuilder put(String key, Object value) {
            try {
                event.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        public SentryEventBuilder setMessage(String message) {
            return put("message", message);
        }

        public SentryEventBuilder setLevel(String level) {
            return put("level", level);
        }

        public SentryEventBuilder setExtra(Map<String, String> extra) {
            return put("extra", new JSONObject(extra));
        }

        public SentryEventBuilder setTags(Map<String, String> tags) {
            return put("tags", new JSONObject(tags));
        }

        /** The throwable and its causes, each with type, message and stack. */
        public SentryEventBuilder setException(Throwable t) {
            JSONArray values = new JSONArray();
            for (Throwable cause = t; cause != null; cause = cause.getCause()) {
                JSONObject exception = new JSONObject();
                try {
                    exception.put("type", cause.getClass().getName());
                    exception.put("value", cause.getMessage());
                    exception.put("stacktrace", Log.getStackTraceString(cause));
                } catch (JSONException ignored) {
                }
                values.put(exception);
            }
            return put("exception", values);
        }

        public JSONObject toJSON() {
            return event;
        }
    }
}
