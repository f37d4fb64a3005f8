package app.resources.strings

import android.content.Context
import com.sendbird.android.SendBird

fun initialize(context: Context) {
    SendBird.init("YOUR_SENDBIRD_APP_ID", context)
}

fun addConnectionHandler() {
    SendBird.m { onConnectionEvent() }
}

fun onConnectionEvent(){
}

fun disconnect() {
    SendBird.L()
}

/**
 * Passes the flag straight to SendBird; nothing is stored here.
 */
fun setConnectionActive(isActive : Boolean) {
    SendBird.V(isActive)
}
