/*
 * Returns the Int for a decimal string, or null, for example for "12a".
 */
@file:JvmName("IntParserKt")

package app.util

fun parseInt(string: String): Int? {
    return string.toIntOrNull()
}
