/*
 * Shows one chat SDK thread. It reads the thread's metadata from the "meta" extra and titles the
 * screen with the other participant's name. It then hands the channel URL, allowed message types
 * and metadata to a ChatDetailViewModel scoped to this activity, and adds ChatDetailFragment once.
 * The activity is also the injector its fragments ask for.
 */
package com.priridex.droid.consult.view.sendbird

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.concurrent.SchedulerProvider
import app.consult.api.ConsultPreferences
import app.consult.chat.attachment.ConsultViewModel
import app.consult.databinding.ChatDetailsBinding
import chat.sendbird.prefs.ChatPreferences
import com.priridex.droid.R
import com.priridex.droid.common.activity.BaseAppCompatActivity
import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import com.priridex.droid.consult.view.sendbird.detail.ChatDetailFragment
import com.priridex.droid.consult.view.sendbird.detail.ChatDetailViewModel
import dagger.Lazy
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The chat screen of a thread held by the chat SDK. Opened by ChatDetailLauncherActivity with the
 * thread's metadata bundled under "meta"; hosts the thread (ChatDetailFragment) and shares its view
 * model, which it gives the metadata.
 */
class SendbirdChatDetailsActivity : BaseAppCompatActivity(), HasAndroidInjector {

    /**
     * Must be set before onCreate builds the view model; reading a lateinit while unset throws.
     */
    lateinit var chatDetailAssistedFactory: ChatDetailViewModel.AssistedFactory
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    lateinit var consultPreferenceUtils: ConsultPreferences
    lateinit var serviceFactory: Lazy<ConsultViewModel>
    lateinit var sessionProvider: Lazy<SchedulerProvider>
    lateinit var consultRepositoryProvider: Lazy<ConsultRepository>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, since fragments restored there may ask this
        // activity's injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val binding = ChatDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // meta is null when the intent has no "meta" extra, and each use below allows for that.
        // For the title, getReceiverInfo takes the first non-null participant whose id differs
        // from the SDK user id: with participants A and B and user A, the title is B's name.
        val meta = intent.getParcelableExtra<MetaData>("meta")
        binding.back.setOnClickListener { finish() }
        // The other party: the participant the chat SDK doesn't connect as.
        binding.title.text = meta?.getReceiverInfo(ChatPreferences(this).sendbirdUserId)?.name
        // The factory is used only when no view model exists yet, so after a rotation the existing
        // one is returned and just gets the metadata again; with no metadata the channel is "" and
        // the type list is empty.
        ViewModelProvider(
            this,
            ChatDetailViewModel.provideFactory(
                chatDetailAssistedFactory, meta?.channelUrl ?: "", meta?.allowedMessageTypes ?: emptyList()
            )
        )[ChatDetailViewModel::class.java].updateMetaData(meta)
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.sendbird_fragment_container, ChatDetailFragment.newInstance(meta))
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, bundle: Bundle): Intent =
            Intent(context, SendbirdChatDetailsActivity::class.java).putExtras(bundle)
    }
}
