/*
 * Small View helpers: Glide image loading that skips empty URLs, and show and hide switching
 * between VISIBLE and GONE.
 */
package app.chat.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImage(imageUrl: String) {
    if (!TextUtils.isEmpty(imageUrl)) {
        Glide.with(context)
            .load(imageUrl)
            .into(this)
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
