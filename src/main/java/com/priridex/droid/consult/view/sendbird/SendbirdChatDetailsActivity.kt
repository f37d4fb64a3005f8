package com.priridex.droid.consult.view.sendbird

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.priridex.droid.common.activity.BaseAppCompatActivity

/**
 * The chat screen of a thread held by the chat SDK. Opened by ChatDetailLauncherActivity with the
 * thread's metadata bundled under "meta".
 */
class SendbirdChatDetailsActivity : BaseAppCompatActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, bundle: Bundle): Intent =
            Intent(context, SendbirdChatDetailsActivity::class.java).putExtras(bundle)
    }
}
