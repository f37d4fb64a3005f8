package app.util

import android.content.Intent

/**
 * A null result means no intent is available for the path.
 */
interface IntentFactory {
    /**
     * Provides an intent for the given path.
     */
    fun createIntent(path: String): Intent?
}
