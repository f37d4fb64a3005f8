package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection. The static checks take any context; an instance
 * (built by ContextFactory) answers for the context it was built with.
 */
public class NetworkUtils {

    private final Context context;

    public NetworkUtils(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return isConnected(context);
    }

    public boolean isOnline() {
        return isConnected(context);
    }

    public boolean isOffline() {
        return !isConnected(context);
    }

    public boolean isNotConnected() {
        return !isConnected(context);
    }

    public boolean isNetworkUnavailable() {
        return !isConnected(context);
    }

    /**
     * True when the active network is connected (or connecting finished); false without a network
     * or without a ConnectivityManager.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // The other names callers use for isConnected(Context).
    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    public static boolean isNetConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isInternetAvailable(Context context) {
        return isConnected(context);
    }
}
