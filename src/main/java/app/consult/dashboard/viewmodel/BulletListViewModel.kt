/*
 * Holds bullet-list state: bindBullets joins the lines into one newline-separated string and sets
 * the icon and link, but only for a non-empty list.
 */
package app.consult.dashboard.viewmodel

import app.chat.DrawableIds
import com.priridex.droid.common.databinding.BindableString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BulletListViewModel : ViewModel() {
    val bullets: MutableLiveData<String> = MutableLiveData()
    val link = BindableString()
    var bulletIcon = -1

    fun bindBullets(url: String, text: ArrayList<String>) {
        val stringBuilder = StringBuilder()
        if (text.isNotEmpty()) {
            text.forEach {
                stringBuilder.append(it)
                stringBuilder.append("\n")
            }
            // Drops the trailing newline: ["a","b"] builds "a\nb\n" (length 4), and substring(0,
            // 3) yields "a\nb".
            bullets.value = stringBuilder.substring(0, stringBuilder.length - 1).toString()
            bulletIcon = DrawableIds.bg_bullet_point
            link.set(url)
        }
    }
}
