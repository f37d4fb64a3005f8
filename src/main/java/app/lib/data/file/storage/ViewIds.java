package app.lib.data.file.storage;

import android.content.Context;

import java.io.File;

/** The app's storage folders, as GalleryActivity reaches them. */
public final class ViewIds {

    /** The folder at path under the app's external files dir, or its internal files dir without one. */
    public static File getStorageDir(Context context, String path) {
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), path);
    }

    private ViewIds() {
    }
}
