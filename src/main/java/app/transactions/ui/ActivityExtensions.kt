package app.transactions.ui

import androidx.appcompat.app.AppCompatActivity
import com.priridex.droid.R
import com.priridex.droid.common.ui.ToolbarHelper
import g.n.a.h.s.extensions.getToolbarHelper

/** The screen's toolbar helper, as the transactions screens read it. */
val AppCompatActivity.toolbarHelper: ToolbarHelper
    get() = getToolbarHelper()

/**
 * Shows the fragment of class [fragmentId] in [containerId], tagged [tag], with [args] as its
 * arguments; with [addToBackStack] Back returns to what was shown before.
 */
fun AppCompatActivity.replaceFragment(
    fragmentId: String,
    containerId: Int = R.id.container,
    tag: String? = fragmentId,
    addToBackStack: Boolean = true,
    args: android.os.Bundle? = null
) {
    val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentId)
    fragment.arguments = args
    val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment, tag)
    if (addToBackStack) transaction.addToBackStack(tag)
    transaction.commit()
}

/** Whether the device has a network connection now. */
fun android.content.Context.ifConnected(): Boolean = app.util.NetworkUtils.isConnected(this)

/** Shows the toolbar's progress indicator (a view with id toolbar_progress), where it has one. */
fun ToolbarHelper.showProgress() {
    view.findViewById<android.view.View>(R.id.toolbar_progress)?.visibility = android.view.View.VISIBLE
}

/** Hides the toolbar's progress indicator, where it has one. */
fun ToolbarHelper.hideProgress() {
    view.findViewById<android.view.View>(R.id.toolbar_progress)?.visibility = android.view.View.GONE
}

/** Reports this throwable to the crash log. */
fun Throwable?.logThrowable() = app.util.CrashLogger.logThrowable(this)
