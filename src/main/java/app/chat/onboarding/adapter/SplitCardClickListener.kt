/*
 * Receives card click targets: a URI and how to open it, with UrlType.INTERNAL as the default.
 */
package app.chat.onboarding.adapter

import com.priridex.droid.consult.evbenor.ui.adapter.UrlType

interface SplitCardClickListener {
    fun openDl(
        uri: String?,
        urlType: UrlType = UrlType.INTERNAL
    )
}
