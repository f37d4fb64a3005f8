/*
 * Hosts a filtered chat screen chosen by the integer "filter type" extra. onCreate injects
 * dependencies and inflates the app-bar layout. It then sets the toolbar title and puts the
 * matching fragment in the container: 0 shows FollowUpFragment, and every other value shows a
 * ChatListFragment given that same type. As a HasAndroidInjector, the activity supplies the
 * injector its fragments use when they inject themselves in onAttach.
 */
package com.priridex.droid.consult.view.chat.list.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.priridex.droid.R
import app.consult.databinding.AppBarBinding
import com.priridex.droid.common.activity.BaseAppCompatActivity
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class FilterChatActivity : BaseAppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    private lateinit var activityFilterChatBinding: AppBarBinding

    override fun androidInjector() = fragmentDispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the fragment injector is ready if restored
        // fragments attach during it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        activityFilterChatBinding = setDataBindingLayout<AppBarBinding>(
            R.layout.activity_filter_chat
        )

        // A missing extra gives 0, which selects the follow-up view.
        val filterType = intent.getIntExtra("filter type", 0)

        setupToolbar(filterType)

        showFragment(filterType)
    }

    private fun showFragment(filterType: Int) {
        val fragment = when (filterType) {
            0 ->
                FollowUpFragment.create()
            else ->
                ChatListFragment.newInstance(filterType)
        }

        supportFragmentManager.beginTransaction().apply {
            // replace leaves one fragment in the container; because this also runs on recreation,
            // a new fragment replaces the restored one.
            replace(R.id.container, fragment)
            commit()
        }
    }

    private fun setupToolbar(filterType: Int) {
        setSupportActionBar(activityFilterChatBinding.toolbar)
        activityFilterChatBinding.run {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)

            // Only types 0 to 3 get a title here; any other value keeps the action bar's existing
            // title.
            when (filterType) {
                0 ->
                    supportActionBar?.title =
                        getString(R.string.chat_filter_follow_ups)
                1 ->
                    supportActionBar?.title =
                        getString(R.string.chat_filter_upcoming)
                2 ->
                    supportActionBar?.title =
                        getString(R.string.chat_filter_completed)
                3 ->
                    supportActionBar?.title =
                        getString(R.string.chat_filter_cancelled)
            }
        }
    }

    companion object {
        /**
         * Puts filterType under the key onCreate reads, then starts the screen from the given
         * context.
         */
        fun start(filterType: Int, context: Context) {
            val intent = Intent(context, FilterChatActivity::class.java).apply {
                putExtra("filter type", filterType)
            }

            context.startActivity(intent)
        }
    }
}
