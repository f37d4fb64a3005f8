/*
 * Contract for starting and stopping a watcher that publishes whether the user is signed in.
 */
package app.chat.state

import androidx.lifecycle.LiveData

interface AuthStateSource {

  fun start()

  fun stop()

  val authState: LiveData<Boolean>
}
