package app.api.http;

import android.content.Context;

import app.memory.MemoryUtils;

/**
 * Initializes ImageCache for use in the project
 */
public class ImageCacheInitializer {

  public static void initImageCache(Context context) {
    com.android.volley.cache.DiskLruBasedCache.ImageCacheParams imageCache = new com.android.volley.cache.DiskLruBasedCache.ImageCacheParams(context, "image_cache_dir");

    // 0.5 is used when MemoryUtils.hasEnoughMemory() is true, otherwise 0.1.
    float highRatio = 0.5f;
    float lowRatio = 0.1f;

    // cache ratio depends on the available memory
    float ratio = (MemoryUtils.hasEnoughMemory()) ? highRatio : lowRatio;

    imageCache.setMemCacheSizePercent(ratio);

    BitmapImageLoader imageLoader = new BitmapImageLoader(context, imageCache);
  }
}
