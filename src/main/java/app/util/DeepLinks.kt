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

fun supportIntentFor(activity: Activity): Intent? {
    return supportIntent(activity)
}

fun loginIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/login/")
}

fun supportIntent(activity: Activity, extras: Bundle? = null): Intent? {
    return buildIntent(activity, "/support/", extras)
}

fun rayOnboardIntent(activity: Context): Intent? {
    return buildIntent(activity, "/ray/onboard")
}

fun newPasswordIntent(activity: Activity): Intent? {
    val intent = buildIntent(activity, "/new_password")
    // Clearing the top brings back an existing instance of the screen instead of stacking a new
    // one.
    intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent?.putExtra("extra_password_changed", true)
    return intent
}

fun reportsIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/reports")
}

fun logoutIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/logout/")
}

fun scheduledConsultIntent(context: Context): Intent? {
    return buildIntent(context, "/consult/scheduled")
}

fun consultDashboardIntent(context: Context, extras: Bundle?): Intent? {
    return buildIntent(context, "/consult/dashboard", extras)
}

fun chatDetailIntent(activity: Activity, extras: Bundle?): Intent? {
    return buildIntent(activity, "/chatDetailLauncher", extras)
}

fun loginEmailIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/login_email/")
}

fun earningsIntent(activity: Activity, extras: Bundle?): Intent? {
    return buildIntent(activity, "/earnings", extras)
}

fun galleryIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/gallery/")
}

fun emailVerificationIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/email_verification")
}

fun doctorProfileEditIntent(context: Context): Intent? {
    return buildIntent(context, "/profile/doctor/edit")
}

fun rayPatientIntent(context: Context): Intent? {
    return buildIntent(context, "/ray/patient" )
}

fun raySettingsIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/ray/consult/settings")
}

fun registerIntent(activity: Activity): Intent? {
    return buildIntent(activity, "/register/")
}

fun countrySelectionIntent(activity: Activity, extras: Bundle?): Intent? {
    return buildIntent(activity, "/selection/country", extras)
}

fun transactionIntent(context: Context): Intent? {
    return buildIntent(context,"/transaction" )
}

fun homeIntent(context: Context): Intent? {
    return buildIntent(context, "/home")?.apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
}

fun isInternalLink(context: Context, parsedUri: Uri): Boolean {
    return parsedUri.scheme + "://" + parsedUri.host == context.appLinkBase().replace("-internal", "")
}

/**
 * Only tel, geo and https links get an intent. Any other scheme yields null.
 */
fun uriIntent(context: Context, uri: Uri): Intent? {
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

/**
 * Unverified sessions always get the login screen. An app link whose path names a service the user
 * lacks yields null. Other app links open in-app with their query parameters as extras, and
 * foreign links go through uriIntent.
 */
fun intentForUrl(context: Context, url: String, sessionManager: SessionManager): Intent? {
    val uri = Uri.parse(url)
    val intent = if (sessionManager.isVerified) {
        val hostUrl = uri.scheme + "://" + uri.host
        if (hostUrl == context.appLinkBase()) {
            val extras = parseQueryBundle(url)
            val service = serviceFor(uri)
            if (service != Service.NONE) {
                if (sessionManager.hasService(service)) {
                    // The full URL is passed as the path with an empty base, so it is parsed
                    // exactly as given.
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

private fun serviceFor(uri: Uri): Service {
    return when {
        // Matches whole path segments, so "/transaction/list" counts but "/transactions" does not.
        uri.pathSegments.contains("transaction") -> Service.TRANSACTIONS
        uri.pathSegments.contains("reach") -> Service.REACH
        else -> Service.NONE
    }
}

/**
 * Each query parameter becomes a string extra. For a repeated name, only its first value is kept.
 * For example, "?id=3&tab=a" gives id="3" and tab="a". Returns null if parsing throws.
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
    // Restricting the intent to this package, with the browsable category, keeps the link inside
    // this app.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(intentBaseUrl + path)).apply {
        setPackage(context.packageName)
        addCategory(Intent.CATEGORY_BROWSABLE)
        extras?.let {
            putExtras(it)
        }
    }

    // Returns null when no activity in this package handles the link, so callers must check before
    // starting it.
    return if (intent.resolveActivity(context.packageManager) == null) {
        null
    } else {
        intent
    }
}

fun Context.appLinkBase(): String {
    val scheme = getString(com.priridex.droid.R.string.app_link_scheme)
    val host = getString(com.priridex.droid.R.string.app_link_host)
    return scheme + "://" + host
}

fun toInternalUrl(url: String): String {
    // Every occurrence anywhere in the string is replaced, not only in the host.
    return url.replace("provider", "provider-internal")
            .replace("examplepro", "example")
}
