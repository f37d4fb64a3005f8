/*
 * Shows an account-deletion screen whose one button opens a deletion web page, trying an external
 * app through a view intent first. If no app can handle that intent, it falls back to the in-app
 * WebViewActivity. The screen closes itself after either launch.
 */
package com.priridex.droid.account.accountdetail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.priridex.droid.R
import com.priridex.droid.account.databinding.ActivityDeleteAccountBinding
import g.n.a.h.s.extensions.getToolbarHelper
import com.priridex.droid.common.ui.webview.WebViewActivity
import com.priridex.droid.common.utils.Logger
import kotlin.LazyThreadSafetyMode

class DeleteAccountActivity : AppCompatActivity() {

    companion object {
        private const val DELETE_MY_ACCOUNT_URL = "https://accounts.health.example/delete_my_account"

        @JvmStatic
        fun start(context: Context) {
            Intent(context, DeleteAccountActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }

    /**
     * Inflated on first use in onCreate, and later read only from the click listener on the main
     * thread, so no locking is needed.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDeleteAccountBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        getToolbarHelper().setupToolbar(getString(R.string.delete_account))

        binding.deleteAccount.setOnClickListener {
            // Open the page in a browser, falling back to the in-app web view when none is available
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(DELETE_MY_ACCOUNT_URL)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // Thrown when no installed app handles ACTION_VIEW for this URI; the same URL then
                // opens in the in-app web view.
                Logger.log(e)
                startActivity(
                    WebViewActivity.createIntent(
                        this,
                        DELETE_MY_ACCOUNT_URL,
                        "Example Health"
                    )
                )
            }

            // Runs after either launch path, so pressing back from the page skips this screen.
            finish()
        }
    }
}
