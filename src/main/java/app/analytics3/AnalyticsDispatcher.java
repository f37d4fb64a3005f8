/*
 * Routes validated analytics calls through one shared instance to a list of tracker backends.
 * initialize records the actor and may register a tracker, and setConfigFamily picks the name
 * vocabulary; trackEvent rejects every event until that has been called. Device properties become
 * per-key property updates on each tracker. The other property sets are merged into one normalized
 * payload sent with the event. Property values written as "++n" or "--n" become increments or
 * multi-value additions instead of plain sets.
 */
package app.analytics3;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.prefs.ConsumerEventConfig;
import app.analytics.prefs.EventConfig;
import app.analytics.prefs.EventProperties;
import app.analytics.prefs.ProEventConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsDispatcher {
  public static AnalyticsDispatcher instance = new AnalyticsDispatcher();

  public static String TAG = "PelTracker";
  public static final int PREFIX_LENGTH = 2;
  public ArrayList<AnalyticsTracker> trackers = new ArrayList<>();
  public EventConfig eventConfig;
  /**
   * Starts empty, and clearActor sets it to null; trackEvent adds an Actor key only when it is
   * neither.
   */
  public String actor = "";

  public static AnalyticsDispatcher getInstance() {
    return instance;
  }

  // An empty value counts as 1, a non-numeric one as 0.
  public final int parseScaledValue(String value, int multiplier) {
    int incrementAmount = 0;
    if (TextUtils.isEmpty(value)) {
      incrementAmount = 1;
    } else {
      try {
        // The cast truncates toward zero: "3.9" gives 3 and "-2.5" gives -2.
        incrementAmount = (int) Double.parseDouble(value);
      } catch (NumberFormatException ignored) {
      }
    }

    return incrementAmount * multiplier;
  }


  public final boolean isIncrement(String value) {
    return value.startsWith("++") || value.startsWith("--");
  }

  public void initialize(Context context, String identifier, JSONObject clientAccess) {
    actor = identifier;
    // Without a clevertap key no tracker is added, and every later call loops over an empty list.
    if (clientAccess.has("clevertap")) {
      CleverTapTracker.Companion.obtain().initialize(context);
      CleverTapTracker.Companion.obtain().setUserId(identifier);
      trackers.add(CleverTapTracker.Companion.obtain());
    }
  }

  public void setActor(String identifier) {
    actor = identifier;
    for (AnalyticsTracker tracker : trackers) {
      tracker.setUserId(identifier);
    }
  }

  public void clearActor() {
    actor = null;
    for (AnalyticsTracker tracker : trackers) {
      tracker.flush();
    }
  }

  public void setConfigFamily(String family) {
    switch (family) {
      case "consumer":
        eventConfig = new ConsumerEventConfig();
        break;
      case "pro":
        eventConfig = new ProEventConfig();
        break;
      default:
        throw new UnsupportedOperationException("Unknown config family");
    }
  }

  public void updateUserProperties(JSONObject properties) {
    for (AnalyticsTracker tracker : trackers) {
      tracker.setSuperProperties(properties);
    }
  }

  public void processEventProperties(JSONObject properties) {
    Iterator<?> keys = properties.keys();
    while (keys.hasNext()) {
      String key = (String) keys.next();
      // eventConfig must already be set, because unlike trackEvent this method does not check it.
      // All keys are checked before any tracker is touched, so one unknown key drops the whole
      // batch.
      if (!eventConfig.isValidProperty(key)) {
        Log.w(TAG, "Property " + key + " not available in EventConfig. Check the event or sync the library");
        return;
      }
    }

    try {
      Iterator<String> propertyKeys = properties.keys();
      while (propertyKeys.hasNext()) {
        String key = propertyKeys.next();
        Object value = properties.get(key);
        boolean increment = value instanceof String && this.isIncrement((String) value);
        if (increment) {
          String increValue = (String) value;
          int incregent = 1;
          if (!increValue.startsWith("++")) {
            incregent = -1;
          }
          String valueStr = increValue.substring(PREFIX_LENGTH);
          // Examples: "++5" gives 5; "--" gives -1, because an empty amount counts as 1; "++x"
          // gives 0.
          int incrementAmount = parseScaledValue(valueStr, incregent);
          if (incrementAmount != 0) {
            for (AnalyticsTracker tracker : trackers) {
              tracker.incrementProperty(key, incrementAmount);
            }
          } else {
            // A zero amount treats the text as a list: "++a, b" splits into [a, b] for
            // addMultiValue. "--a, b" and "++0" also land here, so the sign is not kept.
            String[] parts = valueStr.replace(", ", ",").split(",");
            for (AnalyticsTracker tracker : trackers) {
              tracker.addMultiValue(key, new ArrayList<String>(Arrays.asList(parts)));
            }
          }
        } else {
          for (AnalyticsTracker tracker : trackers) {
            tracker.setProperty(key, value);
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void trackScreen(String pushToken) {
    for (AnalyticsTracker tracker : trackers) {
      tracker.setPushToken(pushToken);
    }
  }

  public void trackEvent(EventMetadata eventMetadata) {
    if (eventConfig == null) {
      Log.w(TAG, "Config family not set.");
      return;
    }

    if (!eventConfig.isValidAction(eventMetadata.getVersion())) {
      Log.w(TAG, "Action " + eventMetadata.getVersion() + " not available in EventConfig. Check the event or sync the library");
      return;
    }

    if (!eventConfig.isValidObject(eventMetadata.getName())) {
      Log.w(TAG, "Object " + eventMetadata.getName() + " not available in EventConfig. Check the event or sync the library");
      return;
    }

    EventProperties props = new EventProperties();
    // Device properties reach trackers only as property updates and are not part of the event
    // payload; a null set is skipped.
    if (eventMetadata.getDeviceProperties() != null) {
      this.processEventProperties(eventMetadata.getDeviceProperties().getProperties());
    }
    // Each later merge overwrites equal keys: built device fields override application and event
    // ones, user properties override those, and Action and Object override everything. merge
    // ignores null sets.
    props.merge(eventMetadata.getApplicationProperties());
    props.merge(eventMetadata.getEventProperties());
    props.merge(eventMetadata.buildLocationProperties());
    props.merge(eventMetadata.buildDeviceProperties());
    props.merge(eventMetadata.getUserProperties());
    props.putString("Action", eventMetadata.getVersion());
    props.putString("Object", eventMetadata.getName());
    // Only keys are rewritten, for example user_id to User Id. Action and Object already have that
    // form, and Actor is added afterwards.
    props.normalizeKeys();
    if (!TextUtils.isEmpty(actor)) {
      props.putString("Actor", actor);
    }
    for (AnalyticsTracker tracker : trackers) {
      // Name and version both passed the non-empty checks above, so the full name is never empty
      // here, e.g. "Appointment Added".
      tracker.trackEvent(eventMetadata.getFullName(), props.getProperties());
    }
  }
}
