/*
 * Captures an incoming deeplink or an install-referrer share URL into AccountUtils and hands one
 * of them back once through consumeDeeplinkData. handleAppsFlyerDeeplink stores a VIEW intent's
 * data string before passing the activity to AppsFlyer. saveInstallReferrerShareUrl stores only
 * the rewritten af_dp target. A saved deeplink wins over the share URL. Links are rewritten by
 * replacing the first "provider" in the string with "provider-internal".
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.util.AndroidUtils
import app.util.DeepLinks
import com.appsflyer.AppsFlyerLib
import com.priridex.droid.account.utils.AccountUtils

/*
Class to handle logic for AppsFlyer deep linking mechanism
 */
class DeeplinkHandler(private val accountUtils: AccountUtils) {

    /**
     * A missing af_dp becomes an empty string, so callers only have to test for emptiness.
     */
    private fun Uri.getProviderParam(): String {
        return getQueryParameter("af_dp") ?: ""
    }

    fun handleAppsFlyerDeeplink(activity: Activity) {
        // Handle AppsFlyer deeplink
        if (isViewIntent(activity.intent)) {
            val dataString = activity.intent.dataString ?: ""

            // save data string for fetching later
            saveDeeplinkData(dataString)

            // enable AppsFlyer deeplink callback
            AppsFlyerLib.getInstance().sendDeepLinkData(activity)
        }
    }

    fun saveDeeplinkData(deeplinkData: String?) {
        accountUtils.deeplinkData = deeplinkData
    }

    fun saveInstallReferrerShareUrl(shareUrl: String?) {
        // Null and empty input both return here and leave any stored share URL untouched.
        if (shareUrl?.isNotEmpty() != true) {
            return
        }

        val uri = Uri.parse("exampleapp://provider?$shareUrl")
        val providerInternalDeeplink = try {
            uri.getProviderParam().replaceFirst(
                "provider",
                "provider-internal"
            )
        } catch (e: IllegalStateException) {
            null
        }
        // Nothing is stored when af_dp is absent or the lookup threw.
        if (!TextUtils.isEmpty(providerInternalDeeplink)) {
            accountUtils.installReferrerShareUrl = providerInternalDeeplink
        }
    }

    /**
     * Checks for ACTION_VIEW intent that has a non empty data string
     */
    private fun isViewIntent(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        val action = intent.action
        val dataString = intent.dataString
        return !AndroidUtils.isEmptyString(action) && (Intent.ACTION_VIEW == action)
                && !AndroidUtils.isEmptyString(dataString)
    }

    /**
     * Consumes the saved deeplink data, or else the saved install referrer share url
     */
    fun consumeDeeplinkData(activity: Activity): String {
        var deeplinkData = accountUtils.deeplinkData
        var shareUrl = accountUtils.installReferrerShareUrl

        if (deeplinkData?.isNotEmpty() == true) {
            // if deepLinkData was stored only consume that one
            val dataUri = Uri.parse(deeplinkData)
            val providerInternalDeeplink = try {
                dataUri.getProviderParam().replaceFirst(
                    "provider",
                    "provider-internal"
                )
            } catch (e: IllegalStateException) {
                null
            }
            deeplinkData = if (!providerInternalDeeplink.isNullOrEmpty()) {
                providerInternalDeeplink
            } else {
                // Without an af_dp target, the whole string is rewritten only when
                // DeepLinks.isInternalLink accepts the URI.
                if (DeepLinks.isInternalLink(activity, dataUri)) {
                    deeplinkData.replaceFirst(
                        "provider",
                        "provider-internal"
                    )
                } else {
                    deeplinkData
                }
            }
            // Both saved values are cleared, so a pending share URL is dropped when a deeplink is
            // returned.
            accountUtils.deeplinkData = ""
            accountUtils.installReferrerShareUrl = ""
            shareUrl = deeplinkData
        } else if (!AndroidUtils.isEmptyString(shareUrl)) {
            accountUtils.installReferrerShareUrl = ""
        } else {
            // Nothing is pending, so return an empty string instead of a possibly null share URL.
            shareUrl = ""
        }
        //consume installReferrer URL

        return shareUrl
    }
}
