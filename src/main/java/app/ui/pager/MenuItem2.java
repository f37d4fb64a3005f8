package app.ui.pager;

/**
 * {@link MenuItem2} represents a menu item with a title and an optional icon.
 */
public class MenuItem2 {

    public int sortOrder;
    public int iconRes;
    public String title;

    /**
     * Fields no constructor sets stay 0. An iconRes of 0 keeps the icon hidden in MenuAdapter.
     */
    public MenuItem2(String title, int sortOrder) {
        this.title = title;
        this.sortOrder = sortOrder;
    }

    public MenuItem2(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public MenuItem2(int sortOrder, int iconRes, String title) {
        this.sortOrder = sortOrder;
        this.iconRes = iconRes;
        this.title = title;
    }

    /**
     * Returns the icon drawable's resource id.
     *
     * @return the icon.
     */
    public int getIconRes() {
        return iconRes;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }
}
