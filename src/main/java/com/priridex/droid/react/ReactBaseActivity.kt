/*
 * Hosts a React Native app in a plain Activity. onCreate injects dependencies, initializes
 * SoLoader, builds a ReactInstanceManager from the autolinked packages plus EarningsPackage, and
 * mounts PartnerReact with launch properties. Those properties merge the intent's extras with the
 * request headers and route settings. Lifecycle and back-press events are passed to the instance
 * manager, and onDestroy unmounts the root view.
 */
package com.priridex.droid.react

import android.app.Activity
import android.os.Bundle
import app.react.earnings.EarningsPackage
import app.session2.HeaderProvider
import com.facebook.react.PackageList
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.soloader.SoLoader
import com.microsoft.codepush.react.CodePush
import dagger.android.AndroidInjection
import javax.inject.Inject

class ReactBaseActivity : Activity(), DefaultHardwareBackBtnHandler {

    /**
     * Both stay null until setupReactView runs in onCreate.
     */
    var reactRootView: ReactRootView? = null
    var reactInstanceManager: ReactInstanceManager? = null
    @Inject
    lateinit var requestManager: HeaderProvider

    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    fun setupReactView() {
        reactRootView = ReactRootView(this)
        val packages = PackageList(application).packages
        packages.add(EarningsPackage())
        reactInstanceManager = ReactInstanceManager.builder().apply {
            setApplication(application)
            setCurrentActivity(this@ReactBaseActivity)
            setBundleAssetName("index.android.bundle")
            setJSMainModulePath("index")
            addPackages(packages)
            // Set after the asset name, so the CodePush path decides which bundle is loaded.
            setJSBundleFile(CodePush.getJSBundleFile())
            setUseDeveloperSupport(false)
            setInitialLifecycleState(LifecycleState.RESUMED)
        }.build()

        reactRootView?.startReactApplication(
            reactInstanceManager,
            "PartnerReact", buildLaunchBundle()
        )
    }

    /**
     * Copies each header pair into a Bundle so the headers can travel inside the launch
     * properties.
     */
    fun buildRequestHeaders(): Bundle {
        val headers = requestManager.headers
        return Bundle().apply {
            headers.forEach { (key, value) -> putString(key, value) }
        }
    }

    fun buildLaunchBundle(): Bundle {
        return Bundle().apply {
            // Extras are copied first, so the keys written after them replace any extras with the
            // same names.
            intent.extras?.let {
                putAll(it)
            }
            putString("oneness-token", requestManager.appVersion)
            putString("base-url", intent.getStringExtra("base-url") ?: "")
            // Falls back to InstantEarnings when the intent carries no route.
            putString("route", intent.getStringExtra("route") ?: "InstantEarnings")
            putString("app-version", "11.44.2")
            putBoolean("is-debug", intent.getBooleanExtra("is-debug", true))
            putBundle("request-headers", buildRequestHeaders())
        }
    }

    fun setupInjection() {
    }

    /**
     * React Native gets the back press first; if JavaScript does not consume it,
     * invokeDefaultOnBackPressed runs the platform behavior.
     */
    override fun onBackPressed() {
        if (reactInstanceManager != null) {
            reactInstanceManager?.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        setupInjection()
        invokeBlock { super.onCreate(savedInstanceState) }
        // SoLoader has to be ready before the React instance is built, because React Native loads
        // its native libraries through it.
        SoLoader.init(this, false)
        setupReactView()
        setContentView(reactRootView)
    }

    override fun onDestroy() {
        // Host destroy is reported and the root view unmounted before super.onDestroy runs.
        reactInstanceManager?.onHostDestroy(this)
        reactRootView?.unmountReactApplication()
        super.onDestroy()
    }

    override fun onPause() {
        reactInstanceManager?.onHostPause(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Passing this as the back handler is what lets React Native fall back to
        // invokeDefaultOnBackPressed.
        reactInstanceManager?.onHostResume(this, this)
    }

    /**
     * Runs the block at once and returns its result.
     */
    fun invokeBlock(block: () -> Any) = block()
}
