package app.analytics.prefs;

/**
 * A false from any check makes AnalyticsDispatcher drop the event or property batch.
 */
public abstract class EventConfig {
    public abstract boolean isValidAction(String action);

    public abstract boolean isValidObject(String object);

    public abstract boolean isValidProperty(String property);
}
