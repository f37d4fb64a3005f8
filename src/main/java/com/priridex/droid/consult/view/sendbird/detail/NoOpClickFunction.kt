/*
 * Click handler that ignores every message ID it receives.
 */
package com.priridex.droid.consult.view.sendbird.detail

object NoOpClickFunction : (Int) -> Unit {
    override fun invoke(messageId: Int) {}
}
