/*
 * Puts a profile picture into an ImageView with Glide, cropped to a circle, or shows a
 * single-letter text drawable when there is no URL.
 */
package app.consult.presenter.factory

import android.widget.ImageView
import com.priridex.droid.R
import app.util.BitmapUtils
import app.util.PhoneUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadProfileImage(url : String?,
                                        name : String?) {
    // Null and empty URLs skip Glide entirely; if the name is also null or empty, the view keeps
    // whatever drawable it already had.
    if (url.isNullOrEmpty()) {
        setPlaceholderLetter(name)
        return
    }

    Glide.with(context)
            .load(url)
            .placeholder(R.drawable.vc_person_placeholder)
            .apply(RequestOptions().circleCrop())
            .dontAnimate()
            .transition(DrawableTransitionOptions().crossFade())
            .into(this)
}

// Shows the upper-cased first letter of the name
fun ImageView.setPlaceholderLetter(name : String?) {
    if (name.isNullOrEmpty()) {
        return
    }
    // For a name starting with "b", the drawable shows "B", upper-cased with the locale from
    // PhoneUtils.getDefaultLocale.
    setImageDrawable(
            BitmapUtils.createTextDrawable(
                    context, name!!, name.substring(0, 1).uppercase(PhoneUtils.getDefaultLocale())))
}
