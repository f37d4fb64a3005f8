package app.util

import android.text.Spanned

/** The string's HTML markup as styled text (the raw text where parsing fails). */
fun String.fromHtml(): Spanned = g.n.a.h.s.extensions.fromHtml(this)
