/*
 * Sets up a separately named Firebase app from string resources and obtains its push registration
 * token. registerFcm must run first, because fetchToken looks up the app by the name
 * "notifications" that registerFcm gives it.
 */
package app.base

import com.priridex.droid.R

import android.content.Context
import app.util.CrashLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.iid.FirebaseInstanceId

class FcmRegistrar(
    private val context: Context
) {

    /**
     * Counts the refetches made after empty tokens over the life of this instance, across all
     * fetchToken calls.
     */
    private var retryCount: Int = 0

    /** Initializes FirebaseApp */
    fun registerFcm() {
        val options = FirebaseOptions.Builder()
            .setProjectId(context.getString(R.string.fcm_project_id))
            .setApplicationId(context.getString(R.string.fcm_application_id))
            .setApiKey(context.getString(R.string.fcm_api_key))
            .setGcmSenderId(context.getString(R.string.fcm_sender_id))
            .build()

        FirebaseApp.initializeApp(context, options, "notifications")
    }

    /**
     * Registers application for FCM push notifications
     * Provides registration token via provided method
     */
    fun fetchToken(onRegistered: (String) -> Unit) {
        FirebaseInstanceId.getInstance(FirebaseApp.getInstance("notifications"))
            .instanceId
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener
                val token: String = task.result?.token ?: ""
                // An empty token triggers a refetch while the count is 0, 1 or 2. At 3 the failure
                // is logged instead, so at most four fetches run and onRegistered is not called.
                if (token.isNullOrEmpty()) {
                    if (retryCount == 3) {
                        CrashLogger.logThrowable(Exception("Fcm Registration Failed"))
                    } else {
                        retryCount += 1
                        fetchToken(onRegistered)
                    }
                    return@addOnCompleteListener
                }
                onRegistered(token)
            }
    }
}
