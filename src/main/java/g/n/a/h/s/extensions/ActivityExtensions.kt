package g.n.a.h.s.extensions

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.common.ui.MessageBar
import com.priridex.droid.common.ui.ToolbarHelper

/**
 * Asks MessageBar.Factory on each call; nothing is cached here.
 */
fun Activity.getActivityHelper(): MessageBar {
    return MessageBar.Factory.forActivity(this)
}

// Other names the callers use for getActivityHelper.
fun Activity.getMessageHelper(): MessageBar = getActivityHelper()

fun Activity.getSnackbarHelper(): MessageBar = getActivityHelper()

fun AppCompatActivity.getToolbarHelper(): ToolbarHelper {
    return ToolbarHelper.fromActivity(this)
}

fun Activity.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
