/*
 * Singleton Int callback that ignores every call, for use where clicks need no handling.
 */
package com.priridex.droid.consult.view.sendbird.detail

object NoOpMessageClickListener : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
