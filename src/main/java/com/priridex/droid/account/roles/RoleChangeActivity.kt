/*
 * Shows the user their role for a practice, with the text built from launch-intent extras. A
 * proceed button closes the screen, and a link opens a help page in the in-app web view.
 */
package com.priridex.droid.account.roles

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.priridex.droid.R
import com.priridex.droid.account.databinding.ActivityRoleChangeBinding
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.webview.WebViewActivity
import g.n.a.h.s.extensions.getToolbarHelper

class RoleChangeActivity : AppCompatActivity() {

    companion object {
        const val ROLE_LEARN_ABOUT_URL = "https://help.example/partner/role-access-on-pro-app/"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val roleChangeBinding: ActivityRoleChangeBinding = setDataBindingLayout(R.layout.activity_role_change)
        this.getToolbarHelper().setupToolbar()
        // Proceed acts like Back and returns to whichever screen launched this one.
        roleChangeBinding.proceed.setOnClickListener { onBackPressed() }
        roleChangeBinding.learnMore.setOnClickListener {
            val bundle = Bundle()
            // The help address goes to WebViewActivity in a bundle under the "url" key.
            bundle.putString("url", ROLE_LEARN_ABOUT_URL)
            WebViewActivity.start(this, bundle)
        }
        // Without extras, both texts keep their layout defaults. Each missing key falls back to an
        // empty string, so a missing "practice" leaves that slot blank in the formatted message.
        intent.extras?.let {
            // Arguments fill role_related_task in this order: name, role, practice.
            roleChangeBinding.nameRoleType.text = getString(R.string.role_related_task, it.getString("name", ""), it.getString("Role", ""), it.getString("practice", ""))
            roleChangeBinding.roleType.text = getString(R.string.access_type, it.getString("Role", ""))
        }

    }
}
