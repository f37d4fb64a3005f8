// Stand-in for VolleyPlus com.android.volley.cache.DiskLruBasedCache (no served package): the disk cache of
// image responses (served Volley's DiskBasedCache) and the parameters of an image cache.
package com.android.volley.cache;

import android.content.Context;

import com.android.volley.misc.Utils;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class DiskLruBasedCache extends DiskBasedCache {

    public DiskLruBasedCache(File rootDirectory) {
        super(rootDirectory);
    }

    public DiskLruBasedCache(ImageCacheParams params) {
        super(params.diskCacheDir, params.diskCacheSize);
    }

    /** Where and how large the caches of an image loader are. */
    public static class ImageCacheParams {
        private static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 5;
        private static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 10;

        /** Memory cache size in kilobytes. */
        public int memCacheSize = DEFAULT_MEM_CACHE_SIZE;
        /** Disk cache size in bytes. */
        public int diskCacheSize = DEFAULT_DISK_CACHE_SIZE;
        public File diskCacheDir;
        public boolean memoryCacheEnabled = true;
        public boolean diskCacheEnabled = true;

        public ImageCacheParams(Context context, String diskCacheDirectoryName) {
            diskCacheDir = Utils.getDiskCacheDir(context, diskCacheDirectoryName);
        }

        public ImageCacheParams(File diskCacheDir) {
            this.diskCacheDir = diskCacheDir;
        }

        /** The memory cache as a share (0.01 to 0.8) of the heap the app may use. */
        public void setMemCacheSizePercent(float percent) {
            if (percent < 0.01f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
            }
            memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        }
    }
}
