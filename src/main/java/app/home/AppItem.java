package app.home;

import android.graphics.drawable.Drawable;

/** One tile of Home's apps grid: the product it opens (its tile id), icon, title and description. */
public class AppItem {

    private final int id;
    private final Drawable icon;
    private String title;
    private final String contentDescription;

    public AppItem(int id, Drawable icon, String title, String contentDescription) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.contentDescription = contentDescription;
    }

    public int getId() {
        return id;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentDescription() {
        return contentDescription;
    }
}
