/*
 * Implements IntentFactory by handing the deep link, the injected context and SessionManager to
 * DeepLinks.resolve, and returns its Intent, or null, unchanged.
 */
package app.account.bridge

import android.content.Context
import android.content.Intent
import app.util.DeepLinks
import app.util.IntentFactory
import app.session2.SessionManager
import javax.inject.Inject

class DeepLinkResolverImpl @Inject constructor(
    private val context: Context,
    private val sessionManager: SessionManager
) : IntentFactory {

    override fun createIntent(deepLink: String): Intent? {
        return DeepLinks.resolve(context, deepLink, sessionManager)
    }
}
