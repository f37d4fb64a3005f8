/*
 * Exposes two native modules, EarningsUtilManager and EarningsPelManager, to React Native through
 * the ReactPackage contract, and adds no view managers.
 */
package app.react.earnings

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.priridex.droid.react.EarningsPelManager
import com.priridex.droid.react.EarningsUtilManager
import java.util.Collections

class EarningsPackage : ReactPackage {
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return Collections.emptyList()
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // A new list is built on each call, so each call gets fresh module objects, each bound to
        // the context passed in.
        val modules: MutableList<NativeModule> = ArrayList()
        modules.add(EarningsUtilManager(reactContext))
        modules.add(EarningsPelManager(reactContext))
        return modules
    }

}
