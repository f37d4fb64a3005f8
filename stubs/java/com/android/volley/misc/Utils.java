// Stand-in for VolleyPlus com.android.volley.misc.Utils (no served package): the disk cache directory.
package com.android.volley.misc;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Utils {

    /** A directory for the named cache: on external storage when mounted, else in the app's cache dir. */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, uniqueName);
    }
}
