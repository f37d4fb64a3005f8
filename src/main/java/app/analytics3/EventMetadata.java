/*
 * Holds the name, version and property sets describing one analytics event, with setters that
 * return this for chaining. It also builds extra device and location property sets, plus the "name
 * version" event name that AnalyticsDispatcher.trackEvent sends.
 */
package app.analytics3;

import android.os.Build;
import android.text.TextUtils;

import app.analytics.prefs.EventProperties;

public final class EventMetadata {
  public String version;
  public EventProperties applicationProperties;
  public EventProperties deviceProperties;
  public String name;
  public EventProperties userProperties;
  public EventProperties eventProperties;
  public String city;
  public String country;

  public String getVersion() {
    return version;
  }

  public EventProperties getApplicationProperties() {
    return applicationProperties;
  }

  public EventProperties getDeviceProperties() {
    return deviceProperties;
  }

  /**
   * version is the text trackEvent validates as the action.
   */
  public EventMetadata setVersion(String version) {
    this.version = version;
    return this;
  }

  public EventMetadata setApplicationProperties(EventProperties applicationProperties) {
    this.applicationProperties = applicationProperties;
    return this;
  }

  public EventMetadata setDeviceProperties(EventProperties deviceProperties) {
    this.deviceProperties = deviceProperties;
    return this;
  }

  public EventMetadata setName(String name) {
    this.name = name;
    return this;
  }

  public EventMetadata setEventProperties(EventProperties eventProperties) {
    this.eventProperties = eventProperties;
    return this;
  }

  public EventMetadata setIdentifier(String identifier) {
    return this;
  }

  public EventProperties buildDeviceProperties() {
    // Built fresh on each call from the platform Build constants, so each event reports the
    // running device.
    EventProperties deviceProperties = new EventProperties();
    deviceProperties.putString("Device Manufacturer", Build.MANUFACTURER);
    deviceProperties.putString("Device Model", Build.MODEL);
    deviceProperties.putString("Platform", "Android");
    deviceProperties.putString("OS Version", Build.VERSION.RELEASE);

    return deviceProperties;
  }

  public String getFullName() {
    // If either part is empty or null the result is ""; otherwise name "Appointment" and version
    // "Added" give "Appointment Added".
    if (TextUtils.isEmpty(this.name) || TextUtils.isEmpty(this.version)) {
      return "";
    } else {
      return this.name + " " + this.version;
    }
  }

  public EventProperties buildLocationProperties() {
    EventProperties locationProperties = new EventProperties();
    // org.json treats a null value in put as removal, so an unset city or country is simply absent
    // from the result.
    locationProperties.putString("City", this.city);
    locationProperties.putString("Country", this.country);
    return locationProperties;
  }

  public String getName() {
    return name;
  }

  public EventProperties getEventProperties() {
    return eventProperties;
  }

  /**
   * May return null; EventProperties.merge ignores a null argument.
   */
  public EventProperties getUserProperties() {
    return userProperties;
  }
}
