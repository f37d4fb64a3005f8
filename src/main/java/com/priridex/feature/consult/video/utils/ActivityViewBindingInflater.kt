/*
 * Function object that, on each call, inflates a binding of type T by passing the activity's
 * current LayoutInflater to the supplied factory.
 */
package com.priridex.feature.consult.video.utils

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

internal class ActivityViewBindingInflater<out T : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> T,
    private val activity: AppCompatActivity
) : () -> T {
    override fun invoke(): T {
        val layoutInflater = activity.layoutInflater
        return bindingInflater(layoutInflater)
    }
}
