package app.provider;

import android.net.Uri;

/**
 * Utility Util to provide methods dealing with queries in URIs.
 */
public class UriQueryUtils {
  /**
   * Append a notify query param that will be used to control whether
   * or not the contentResolver should be notified of the change.
   *
   * @param uri                   The URI that needs be appended with the param
   * @param shouldNotifyResolver  The notification to be sent or not.
   * @return URI with the notify parameter appended based upon the value.
   */
  public static Uri withNotifyUri(Uri uri, boolean shouldNotifyResolver) {
    // appendQueryParameter adds rather than replaces. On a URI that already has notify_uri this
    // yields two values, and getQueryParameter reads only the first.
    return uri.buildUpon()
        .appendQueryParameter("notify_uri", Boolean.toString(shouldNotifyResolver))
        .build();
  }

  /**
   * Gets the value of boolean based query parameter from an URI.
   *
   * @param uri          The Uri instance from which the query param value must be extracted.
   * @param param        The name of the query parameter.
   * @param defaultValue Default Value that must be used if the param is not present in the Uri.
   * @return The boolean value of the parameter.
   */
  public static boolean getBooleanQueryParam(Uri uri, String param, boolean defaultValue) {
    String paramValue = uri.getQueryParameter(param);
    if (paramValue != null) {
      // Only "false" or "0", in any letter case, give false; any other present value reads as
      // true. defaultValue survives only when the parameter is absent.
      defaultValue = !("false".equals(paramValue.toLowerCase()) ||
          "0".equals(paramValue.toLowerCase()));
    }
    return defaultValue;
  }

  public static Uri withSyncAdapterCaller(Uri uri) {
    return uri.buildUpon()
        .appendQueryParameter("caller_is_syncadapter", Boolean.toString(true))
        .build();
  }
}
