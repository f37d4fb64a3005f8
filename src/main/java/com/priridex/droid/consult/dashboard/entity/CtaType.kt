/*
 * Matches the web-view call-to-action type, ignoring case; null never matches.
 */
package com.priridex.droid.consult.dashboard.entity

object CtaType {

    const val WEB_VIEW = "webview"

    @JvmStatic
    fun isWebView(type: String?): Boolean {
        return WEB_VIEW.equals(type, ignoreCase = true)
    }
}
