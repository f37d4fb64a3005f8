/*
 * Builds a message string on demand by passing "String", the key and json to c0.a.
 */
package com.sendbird.android

import app.crypto.c0
import g.o.a.l1.a.a.a.f_2

private class StringOrThrowMessage(
    private val json: f_2,
    private val key: String
) : () -> String {
    override fun invoke(): String {
        return c0.a("String", key, json)
    }
}
