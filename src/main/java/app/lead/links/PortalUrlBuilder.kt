/*
 * Builds web-portal URLs for a lead. The login URL nests the self top-up URL as its return_to
 * query value, so it calls getSelfTopUpUrl first. A separate helper wraps any URL in a
 * create-web-session redirect on the accounts host.
 */
package app.lead.links

import android.net.Uri

object PortalUrlBuilder {

    /**
     * Client-auth login url that returns to the self top-up page afterwards
     */
    fun buildLoginUrl(
        entityId: String,
        establishmentId: String,
        platformSource: String,
        selfTopUpUrl: String? = null
    ): String {
        // appendQueryParameter encodes the whole nested URL, so its own query keeps its separators
        // inside return_to.
        return Uri.parse("https://www.healthportal.example/client-auth/token/login")
            .buildUpon()
            .appendQueryParameter(
                "return_to",
                getSelfTopUpUrl(entityId, establishmentId, platformSource, selfTopUpUrl)
            )
            .build()
            .toString()
    }

    /**
     * A null or blank topUpUrl selects the built default path; any other value is reused as given.
     */
    fun getSelfTopUpUrl(
        entityId: String,
        establishmentId: String,
        platformSource: String,
        topUpUrl: String?
    ): String {
        return if (topUpUrl.isNullOrBlank()) {
            // With entityId "e1", establishmentId "c9" and platformSource "android", this gives
            // .../entity/e1/campaign/c9?channel=CONNECT_DASHBOARD&platform=ANDROID. appendPath
            // encodes each segment.
            Uri.parse("https://www.healthportal.example/partners/purchase-flow/self-topup/entity")
                .buildUpon()
                .appendPath(entityId)
                .appendPath("campaign")
                .appendPath(establishmentId)
                .appendQueryParameter("channel", "connect_dashboard".uppercase())
                .appendQueryParameter("platform", platformSource.uppercase())
                .build()
                .toString()
        } else {
            // Any query the given URL already has is kept, and platform is added after it.
            Uri.parse(topUpUrl)
                .buildUpon()
                .appendQueryParameter("platform", platformSource.uppercase())
                .build()
                .toString()
        }
    }

    /**
     * Wraps [url] in a create-web-session redirect on the accounts host
     */
    fun buildCreateWebSessionUrl(url: String): String {
        // The target goes in the next parameter, encoded in the same way.
        return Uri.parse("https://accounts.healthportal.example").buildUpon()
            .appendPath("create_web_session_with_token")
            .appendQueryParameter("next", url)
            .build()
            .toString()
    }
}
