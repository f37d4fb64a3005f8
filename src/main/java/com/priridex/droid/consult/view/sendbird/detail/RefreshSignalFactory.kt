/*
 * Creates a new MutableSharedFlow on each call, with no replay or buffer, so emissions with no
 * collector are dropped.
 */
package com.priridex.droid.consult.view.sendbird.detail

import kotlinx.coroutines.flow.MutableSharedFlow

internal object RefreshSignalFactory : () -> MutableSharedFlow<Unit> {
    override fun invoke(): MutableSharedFlow<Unit> {
        return MutableSharedFlow()
    }
}
