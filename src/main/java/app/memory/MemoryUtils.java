/*
 * Static helpers for an empty-map test and a heap-size threshold check.
 */
package app.memory;

import androidx.collection.ArrayMap;

public class MemoryUtils {
  public static String defaultKeyPrefix;
  public static String defaultKeySuffix;

  public static boolean isEmptyMap(ArrayMap<?, ?> areaMap) {
    return areaMap == null || areaMap.size() <= 0;
  }

  public static boolean hasEnoughMemory() {
    final Runtime runtime = Runtime.getRuntime();
    // 20MB
    final long maxHeap = 20 * 1024 * 1024;
    // The test is strictly greater, so a limit of exactly 20,971,520 bytes returns false.
    return runtime.maxMemory() > maxHeap;
  }
}
