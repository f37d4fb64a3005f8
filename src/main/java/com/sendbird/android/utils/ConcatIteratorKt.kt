package com.sendbird.android.utils

import kotlin.sequences.iterator

/**
 * Returns an [Iterable] that lazily walks [i1] and then [i2].
 */
fun <E> concatIterators(
    i1: Collection<E>,
    i2: Collection<E>,
): Iterable<E> = Iterable {
    // Each call builds a fresh iterator, so the result can be walked repeatedly.
    iterator {
        yieldAll(i1)
        yieldAll(i2)
    }
}
