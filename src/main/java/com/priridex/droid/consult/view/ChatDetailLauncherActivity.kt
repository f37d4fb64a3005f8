/*
 * Works as a pass-through screen: it has the view model fetch metadata for the intent's thread id
 * and acts on the result. An error result shows a toast and closes the screen. A metadata result
 * removes the thread's message through a presenter, then opens the Sendbird or the standard chat
 * detail screen and finishes.
 */
package com.priridex.droid.consult.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.chat.ChatIntents
import app.concurrent.SchedulerProvider
import app.consult.api.ConsultPreferences
import app.consult.chat.attachment.ChatMessagePresenter
import app.consult.chat.attachment.ChatSession
import app.consult.databinding.ActivityChatDetailLauncherBinding
import app.session2.HeaderProvider
import app.session2.SessionManager
import app.util.Result2
import com.priridex.droid.common.activity.BaseAppCompatActivity
import com.priridex.droid.consult.view.sendbird.SendbirdChatDetailsActivity
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import dagger.android.AndroidInjection
import g.n.a.h.s.extensions.showToast
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class ChatDetailLauncherActivity : BaseAppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var helper: ConsultPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ChatDetailLauncherViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var requestManager: HeaderProvider

    @Inject
    lateinit var threadManager: SchedulerProvider

    @Inject
    lateinit var sessionManager: SessionManager

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChatDetailLauncherBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily on first use and cached from then on; stays null when the intent lacks the
     * extra.
     */
    private val privateThreadId by lazy { intent?.getStringExtra("thread_id") }
    private val transactionId by lazy { intent?.getStringExtra("transaction_id") }

    override fun androidInjector(): AndroidInjector<Any> = fragmentDispatchingAndroidInjector

    private fun openThread(id: String?) {
        id?.let {
            // The id must parse as an Int, since toInt throws on other text.
            ChatIntents.startNewChatDetailActivity(this, id.toInt())
            finish()
        }
    }

    private fun openSendbirdDetails(bundle: Bundle?) {
        bundle?.let {
            SendbirdChatDetailsActivity.createIntent(this, bundle).run {
                startActivity(this)
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because the viewModels delegate reads viewModelFactory on
        // first access.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        intent?.apply { viewModel.fetchMetaData(privateThreadId) }
        viewModel.metaDataLiveData.observe(this) { result ->
            when (result) {
                is Result2.MessageResult -> lifecycleScope.launch {
                    this@ChatDetailLauncherActivity
                            .showToast(result.message ?: "Something went wrong")
                    delay(1000)
                    finish()
                }
                is Result2.DataResult -> {
                }
                is Result2.ValueResult -> {
                    // The sender's userId is picked from the metadata using the session API token.
                    val senderId = result.data?.getSenderInfo(sessionManager.apiToken)?.userId
                    // Only the digits of the sender id are kept, so "u-42" becomes "42"; the API
                    // token is passed as doctorId, and a missing thread id becomes 0.
                    val chatSession = ChatLaunchArgs(
                            senderId?.filter { it.isDigit() }.orEmpty(),
                            sessionManager.apiToken, privateThreadId?.toInt() ?: 0)
                    ChatMessagePresenter(this, requestManager, threadManager, chatSession).run {
                        removeMessage(privateThreadId?.toInt() ?: 0)
                        // An sdk value of "sendbird" passes the whole metadata under "meta"; any
                        // other value opens the thread by its id.
                        if (result.data?.sdk == "sendbird") {
                            openSendbirdDetails(bundleOf("meta" to result.data))
                        } else {
                            openThread(privateThreadId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapts the launch values to ChatSession, exposing the thread id as chatId.
     */
    inner class ChatLaunchArgs(override val patientId: String,
                               override val doctorId: String,
                               private val threadId: Int) : ChatSession {
        override val chatId: Int get() = threadId
    }
}
