package app.session2;

/**
 * Something that can load its data again.
 */
public interface Refreshable {

    void refresh();
}
