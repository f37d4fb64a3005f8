/*
 * Shows an explanatory screen about enabling feedback. start launches it from any context, and
 * onCreate binds the layout, sets an uppercased toolbar title, then calls initUi to render an HTML
 * string resource as the title text.
 */
package com.priridex.droid.ray.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import g.n.a.h.s.extensions.getToolbarHelper
import com.priridex.droid.R
import app.databinding.EnableRayFeedbackBinding
import com.priridex.droid.common.activity.BaseAppCompatActivity
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import java.util.Locale

class EnableFeedbackKnowMoreActivity : BaseAppCompatActivity() {
    companion object {
        @JvmStatic fun start(
            context: Context
        ) {
            context.startActivity(Intent(
                context, EnableFeedbackKnowMoreActivity::class.java
            ))
        }
    }

    /**
     * Assigned in onCreate before initUi reads it; touching it earlier throws.
     */
    lateinit var binding: EnableRayFeedbackBinding

    fun initUi(){
        // Html.fromHtml turns the markup in the resource into styled text.
        binding.title.text = Html.fromHtml(getString(R.string.enable_ray_feedback_know_more_description))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setDataBindingLayout<EnableRayFeedbackBinding>(
            R.layout.activity_enable_feedback_know_more
        )
        // Uppercasing uses the device's default locale, so the case rules follow the device
        // language.
        getToolbarHelper().setTitle(getString(R.string.ray_feedback_know_more).uppercase(Locale.getDefault()))
        initUi()
    }
}
