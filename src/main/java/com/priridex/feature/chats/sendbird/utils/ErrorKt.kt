/*
 * Exposes one shared, lazily created rendezvous channel carrying Throwables between coroutines.
 */
@file:JvmName("ErrorKt")

package com.priridex.feature.chats.sendbird.utils

import kotlinx.coroutines.channels.Channel

val error: Channel<Throwable> by lazy {
    Channel<Throwable>()
}
