/*
 * Wraps a JSONObject of event properties behind chainable methods. Callers merge other property
 * sets in, put single values, then rewrite every key into a spaced title-case form. A
 * JSONException is printed and that entry skipped, so none of these methods throws it.
 */
package app.analytics.prefs;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventProperties {
  public JSONObject properties = new JSONObject();

  public JSONObject getProperties() {
    return properties;
  }

  /**
   * Copies every key of other into this, replacing any equal key, so when several sets are merged
   * in turn the last one wins; a null argument is ignored.
   */
  public EventProperties merge(EventProperties other) {
    if (other != null) {
      Iterator<?> keys = other.properties.keys();
      while( keys.hasNext() ) {
        String key = (String) keys.next();
        try {
          this.properties.put(key, other.properties.get(key));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    return this;
  }

  public EventProperties putBoolean(String key, Boolean value) {
    try {
      this.properties.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  public EventProperties putInteger(String key, Integer value) {
    try {
      this.properties.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  public EventProperties putString(String key, String value) {
    try {
      this.properties.put(key, value);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  public EventProperties normalizeKeys() {
    JSONObject normalized = new JSONObject();
    Iterator<?> keys = this.properties.keys();
    try {
      while( keys.hasNext() ) {
        String key = (String) keys.next();
        Object value = this.properties.get(key);
        normalized.put(this.normalizeKey(key), value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Replacing the whole object means keys that collapse to one form, such as user_type and User
    // Type, keep whichever value the iterator reached last.
    this.properties = normalized;
    return this;
  }

  public final String toTitleCase(String camel) {
    if(TextUtils.isEmpty(camel)) {
      return camel;
    }

    String title = "";
    String[] words = camel.toLowerCase().split(" ");
    for(int i = 0; i < words.length; i++) {
      if(!TextUtils.isEmpty(words[i])) {
        words[i] = String.valueOf(words[i].charAt(0)).toUpperCase() + words[i].substring(1);
        title += words[i] + " ";
      }
    }

    return title.trim();
  }

  /**
   * Example: "  account_id!" trims to "account_id!", has each run of non-alphanumeric characters
   * turned into a space giving "account id ", then title-cases and trims to "Account Id".
   */
  public final String normalizeKey(String key) {
    key = key.trim();
    key = key.replaceAll("[^A-Za-z0-9]+"," ");
    key = key.toLowerCase();
    key = key.replaceAll(" +"," ");

    return this.toTitleCase(key);
  }
}
