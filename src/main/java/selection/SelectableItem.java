/*
 * An item whose position, id and display states a selection tracker manages.
 */
package selection;

public interface SelectableItem {
    long getItemId();
    int getPosition();

    void setActivated(boolean activated);
    void setHighlighted(boolean highlighted);
    void setSelected(boolean selected);
}
