/*
 * Function object that binds an already-inflated view to the chat detail layout's generated view
 * binding.
 */
package com.priridex.droid.consult.view.sendbird.detail

import android.view.View
import com.priridex.droid.consult.databinding.FragmentChatDetailBinding

object ChatBindingFunction : (View) -> FragmentChatDetailBinding {
    override fun invoke(view: View): FragmentChatDetailBinding = FragmentChatDetailBinding.bind(view)
}
