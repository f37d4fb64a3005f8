/*
 * Creates a new Boolean state flow on each call, starting with the value true.
 */
package com.priridex.droid.consult.view.sendbird.detail

import kotlinx.coroutines.flow.MutableStateFlow

internal object ChatActiveStateFactory : () -> MutableStateFlow<Boolean> {
	override fun invoke(): MutableStateFlow<Boolean> = MutableStateFlow(true)
}
