/*
 * Fragment shortcuts for message bars, toolbar helpers, toasts and view-binding delegates. The
 * helper lookups go through factories on every call.
 */
package g.n.a.h.s.extensions

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.common.ui.MessageBar
import com.priridex.droid.common.ui.ToolbarHelper
import com.priridex.droid.common.ui.viewbinding.FragmentViewBindingDelegate

fun Fragment.getFragmentHelper(): MessageBar {
    return MessageBar.Factory.forFragment(this)
}

// Other names the callers use for getFragmentHelper.
fun Fragment.getMessageHelper(): MessageBar = getFragmentHelper()

fun Fragment.getSnackbarHelper(): MessageBar = getFragmentHelper()

fun Fragment.getToolbarHelper(): ToolbarHelper {
    return ToolbarHelper.fromFragment(this)
}

/**
 * requireContext throws IllegalStateException when the fragment is not attached to a context.
 */
fun Fragment.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(requireContext(), message, duration).show()
}

/**
 * The factory turns a View into the binding, and each call builds a new delegate.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)
