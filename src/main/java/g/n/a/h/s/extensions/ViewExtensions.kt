/*
 * Helpers for getting strings, HTML text and inflated child views from a View's context.
 */
package g.n.a.h.s.extensions

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes

@Suppress("DEPRECATION")
fun fromHtml(html: String): Spanned {
    return try {
        // Older platforms only have the deprecated one-argument form, which is why the warning is
        // suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(html)
    } catch (e: Exception) {
        // On any parse error the raw text is returned, tags included.
        SpannableString(html)
    }
}

fun View.getStringRes(@StringRes id: Int): String = context.getString(id)

fun View.getHtmlString(@StringRes id: Int) =
    fromHtml(context.getString(id))

fun ViewGroup.inflateView(layoutId: Int): View {
    // Passing the parent gives the view layout params without attaching it.
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}
