package app.resources.strings

import android.content.Context
import com.sendbird.android.SendBird

object SendbirdHelper {

fun initialize(context: Context) {
    SendBird.init("YOUR_SENDBIRD_APP_ID", context)
}

fun addConnectionHandler() {
    SendBird.m { onConnectionEvent() }
}

fun onConnectionEvent(){
}

/**
 * Connects the last user again after the connection was lost.
 */
fun handleReconnect() {
    SendBird.l { onConnectionEvent() }
}

fun disconnect() {
    SendBird.L()
}

/**
 * Passes the flag straight to SendBird; nothing is stored here.
 */
fun setActive(isActive : Boolean) {
    SendBird.V(isActive)
}
}
