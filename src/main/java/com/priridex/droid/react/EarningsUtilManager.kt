/*
 * Gives React Native screens two native helpers under the name RNScreenUtilsManager: finishing the
 * hosting activity and opening a deep link built with the current session. Its SessionManager
 * comes from the application's injector when the module is constructed.
 */
package com.priridex.droid.react

import app.util.DeepLinks
import app.session2.SessionManager
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class EarningsUtilManager(context: ReactApplicationContext?) : ReactContextBaseJavaModule(context) {

    /**
     * The cast throws if the context is null or the application does not implement
     * HasAndroidInjector.
     */
    init {
        (context?.applicationContext as HasAndroidInjector).androidInjector().inject(this)
    }

    override fun getName(): String = "RNScreenUtilsManager"

    @Inject
    lateinit var sessionManager: SessionManager

    @ReactMethod
    fun dismissPresentedScreen(currentScreenIndex: Int) {
        // Only an index of 0 finishes the activity; any other index does nothing.
        if (currentScreenIndex == 0) {
            currentActivity?.finish()
        }
    }

    @ReactMethod
    fun openDeeplink(deeplink: String, callback: Callback) {
        currentActivity?.let {
            it.startActivity(
                DeepLinks.createDeepLinkIntent(
                    it,
                    deeplink,
                    sessionManager
                )
            )
        }
        // Reports success even when there is no current activity and nothing was started.
        callback.invoke(null, true)
    }
}
