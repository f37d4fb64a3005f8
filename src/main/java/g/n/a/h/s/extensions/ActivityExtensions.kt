package g.n.a.h.s.extensions

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.common.ui.MessageBar
import com.priridex.droid.common.ui.ToolbarHelper

/**
 * Asks MessageBar.FACTORY on each call; nothing is cached here.
 */
fun Activity.getActivityHelper(): MessageBar {
    return MessageBar.FACTORY.forActivity(this)
}

fun AppCompatActivity.getToolbarHelper(): ToolbarHelper {
    return ToolbarHelper.forActivity(this)
}

fun Activity.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
