package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.priridex.droid.bridge.Service
import com.priridex.droid.common.ui.webview.WebViewActivity
import app.session2.SessionManager

// Helpers for creating launchers for the app.
object DeepLinks {

@JvmStatic fun supportIntentFor(activity: Activity): Intent? {
    return supportIntent(activity)
}

@JvmStatic fun loginIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/login/")
}

@JvmStatic @JvmOverloads fun supportIntent(activity: Activity, extras: Bundle? = null): Intent? {
    return buildIntent(activity, "/support/", extras)
}

@JvmStatic fun rayOnboardIntent(activity: Context): Intent? {
    return buildIntent(activity, "/ray/onboard")
}

@JvmStatic fun newPasswordIntent(activity: Activity): Intent? {
    val intent = buildIntent(activity, "/new_password")
    // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and drops the screens
    // above it, instead of stacking a new copy.
    intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent?.putExtra("extra_password_changed", true)
    return intent
}

@JvmStatic fun reportsIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/reports")
}

@JvmStatic fun logoutIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/logout/")
}

@JvmStatic fun scheduledConsultIntent(context: Context): Intent? {
    return buildIntent(context, "/consult/scheduled")
}

@JvmStatic fun consultDashboardIntent(context: Context, extras: Bundle?): Intent? {
    return buildIntent(context, "/consult/dashboard", extras)
}

@JvmStatic fun chatDetailIntent(activity: Activity, extras: Bundle?): Intent? {
    return buildIntent(activity, "/chatDetailLauncher", extras)
}

@JvmStatic fun loginEmailIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/login_email/")
}

@JvmStatic fun earningsIntent(activity: Activity, extras: Bundle?): Intent? {
    return buildIntent(activity, "/earnings", extras)
}

@JvmStatic fun galleryIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/gallery/")
}

@JvmStatic fun emailVerificationIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/email_verification")
}

@JvmStatic fun doctorProfileEditIntent(context: Context): Intent? {
    return buildIntent(context, "/profile/doctor/edit")
}

@JvmStatic fun rayPatientIntent(context: Context): Intent? {
    return buildIntent(context, "/ray/patient" )
}

@JvmStatic fun raySettingsIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/ray/consult/settings")
}

@JvmStatic fun registerIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/register/")
}

@JvmStatic fun countrySelectionIntent(activity: Activity, extras: Bundle?): Intent? {
    return buildIntent(activity, "/selection/country", extras)
}

@JvmStatic fun transactionIntent(context: Context): Intent? {
    return buildIntent(context,"/transaction" )
}

@JvmStatic fun getHomeIntent(context: Context): Intent? = homeIntent(context)

@JvmStatic fun homeIntent(context: Context): Intent? {
    return buildIntent(context, "/home")?.apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
}

@JvmStatic fun isInternalLink(context: Context, parsedUri: Uri): Boolean {
    return parsedUri.scheme + "://" + parsedUri.host == context.appLinkBase().replace("-internal", "")
}

/**
 * The three prefixes are checked case-insensitively on the whole URI text: tel opens the dialer,
 * geo a viewer, and https goes to WebViewActivity. Anything else, plain http included, returns
 * null.
 */
@JvmStatic fun uriIntent(context: Context, uri: Uri): Intent? {
    val link: String = uri.toString()
    return when {
        link.startsWith("tel:", ignoreCase = true) ->
            Intent(Intent.ACTION_DIAL, uri)
        link.startsWith("geo:", ignoreCase = true) ->
            Intent(Intent.ACTION_VIEW, uri)
        link.startsWith("https:", ignoreCase = true) ->
            WebViewActivity.newIntent(context, "",  uri.toString())
        else -> null
    }
}

// Other names the callers use for intentForUrl.
@JvmStatic fun getDeepLinkIntent(context: Context, url: String, sessionManager: SessionManager): Intent? = intentForUrl(context, url, sessionManager)
@JvmStatic fun resolve(context: Context, url: String, sessionManager: SessionManager): Intent? = intentForUrl(context, url, sessionManager)
// A bare screen name (no scheme) is taken as an app-link path, e.g. "reports" opens <base>/reports.
@JvmStatic fun screenIntent(context: Context, screen: String, sessionManager: SessionManager): Intent? =
    intentForUrl(context, if (screen.contains("://")) screen else context.appLinkBase() + "/" + screen.trimStart('/'), sessionManager)
@JvmStatic fun intentFor(context: Context, url: String, sessionManager: SessionManager): Intent? = intentForUrl(context, url, sessionManager)
@JvmStatic fun internalLinkIntent(context: Context, url: String, sessionManager: SessionManager): Intent? = intentForUrl(context, url, sessionManager)
@JvmStatic fun deepLinkIntent(context: Context, url: String, sessionManager: SessionManager): Intent? = intentForUrl(context, url, sessionManager)
@JvmStatic fun createDeepLinkIntent(context: Context, url: String, sessionManager: SessionManager): Intent? = intentForUrl(context, url, sessionManager)

/**
 * Unverified sessions always get the login intent, whatever the URL. For verified sessions, an
 * app-link URL opens in-app with its query parameters as extras, but only if the session holds the
 * service its path needs. For example, base/transaction/42 without TRANSACTIONS returns null.
 */
@JvmStatic fun intentForUrl(context: Context, url: String, sessionManager: SessionManager): Intent? {
    val uri = Uri.parse(url)
    val intent = if (sessionManager.isVerified) {
        val hostUrl = uri.scheme + "://" + uri.host
        if (hostUrl == context.appLinkBase()) {
            val extras = parseQueryBundle(url)
            val service = serviceFor(uri)
            if (service != Service.NONE) {
                if (sessionManager.hasService(service)) {
                    // The full URL is the path and the base is empty, so buildIntent parses it
                    // unchanged instead of prefixing the base twice.
                    buildIntent(context, url, extras, "")
                } else null
            } else {
                buildIntent(context, url, extras, "")
            }
        } else {
            uriIntent(context, uri)
        }
    } else {
        buildIntent(context, "/login/")
    }
    return intent
}

/**
 * Whole path segments are matched, in this order. A path with both "transaction" and "reach" needs
 * TRANSACTIONS, and "transactions" matches neither.
 */
private fun serviceFor(uri: Uri): Service {
    return when {
        uri.pathSegments.contains("transaction") -> Service.TRANSACTIONS
        uri.pathSegments.contains("reach") -> Service.REACH
        else -> Service.NONE
    }
}

/**
 * A URL without a query gives an empty Bundle. For a repeated name, only the first value is kept.
 * Null is returned only when parsing throws, e.g. on non-hierarchical URIs.
 */
private fun parseQueryBundle(urlString: String): Bundle? {
    // Parse query params into bundle
    return try {
        val uri = Uri.parse(urlString)
        val queryParams = uri.queryParameterNames
        val params = Bundle()
        for (param in queryParams) {
            params.putString(param, uri.getQueryParameter(param))
        }
        params
    } catch (exception: NullPointerException) {
        CrashLogger.logThrowable(exception)
        null
    }  catch (exception: UnsupportedOperationException)  {
        CrashLogger.logThrowable(exception)
        null
    }
}

/**
 * @param extras can be null
 */
private fun buildIntent(context: Context, path: String, extras: Bundle? = null, intentBaseUrl: String = context.appLinkBase()): Intent? {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(intentBaseUrl + path)).apply {
        setPackage(context.packageName)
        addCategory(Intent.CATEGORY_BROWSABLE)
        extras?.let {
            putExtras(it)
        }
    }

    // The check happens before returning, so callers get null rather than an Intent that would
    // fail when started.
    return if (intent.resolveActivity(context.packageManager) == null) {
        null
    } else {
        intent
    }
}

/**
 * Every link builder and the internal-host check rely on this value, so changing these resources
 * moves all app links together.
 */
@JvmStatic fun Context.appLinkBase(): String {
    val scheme = getString(com.priridex.droid.R.string.app_link_scheme)
    val host = getString(com.priridex.droid.R.string.app_link_host)
    return scheme + "://" + host
}

@JvmStatic fun toInternalUrl(url: String): String {
    return url.replace("provider", "provider-internal")
            .replace("examplepro", "example")
}
}
