/*
 * Lists upcoming chat transactions and opens the detail screen for the one tapped. onCreate binds
 * the layout to a ChatTransactionListViewModel, then sets up the listeners, the adapter and the
 * observer before the first loadTransactions. Each load passes the fetched results to
 * onTransactionsLoaded, and the transactionsView LiveData carries them into the adapter. When the
 * detail screen returns RESULT_OK for request code 8636, this list finishes too.
 */
package com.priridex.droid.consult

import com.priridex.droid.R

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.consult.databinding.QuestionsBaseBinding
import app.consult.presenter.factory.ChatTransactionListViewModel
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.consult.data.entity.ChatTransaction
import com.priridex.droid.consult.scheduled.ScheduledChatListAdapter
import dagger.android.AndroidInjection
import g.n.a.h.s.extensions.addDivider
import g.n.a.h.s.extensions.getToolbarHelper
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ScheduledChatListActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: QuestionsBaseBinding
    private lateinit var chatListViewModel: ChatTransactionListViewModel
    private lateinit var chatListAdapter: ScheduledChatListAdapter

    /**
     * Owns the fetch subscriptions; cleared on retry and in onDestroy.
     */
    private val disposables = CompositeDisposable()

    private fun observeViewModel() {
        // Only this observer moves data into the adapter, so the list changes only when
        // transactionsView emits.
        chatListViewModel.transactionsView.observe(this) {
            chatListAdapter.replaceChatTransactions(it)
        }
    }

    private fun initListeners() {

        chatListViewModel.baseViewManagerImpl.baseViewModel.setOnRetryClick {
            // Cancels any fetch in progress before reloading.
            disposables.clear()
            loadTransactions()
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Progress comes from showProgressView in loadTransactions, so the pull spinner is
            // stopped immediately.
            binding.swipeRefresh.isRefreshing = false
            loadTransactions()
        }
    }

    private fun initAdapter() {
        // Taps go to openChatDetail, which ignores null items.
        chatListAdapter = ScheduledChatListAdapter { transaction -> openChatDetail(transaction) }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ScheduledChatListActivity)
            addDivider()
            // Tells the RecyclerView that item changes never resize the RecyclerView itself.
            setHasFixedSize(true)

            adapter = chatListAdapter
        }
    }

    private fun loadTransactions() {
        chatListViewModel.showProgressView()
        // Success and failure both dismiss progress before handing over the result; a null return
        // skips the subscription entirely.
        chatListViewModel.fetchTransactions()
                ?.subscribe({ transactions ->
                    chatListViewModel.dismissProgress()
                    chatListViewModel.onTransactionsLoaded(transactions)
                }) {
                    chatListViewModel.dismissProgress()
                    chatListViewModel.onFetchError(it)
                }
                ?.let { disposables.add(it) }
    }

    private fun openChatDetail(transaction: ChatTransaction?) {
        if (transaction == null) return

        // 8636 is the request code that onActivityResult matches.
        ScheduledChatDetailActivity.start(this, transaction.id, 8636)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK, which the detail screen sets after opening the chat, closes this list;
        // any other result returns the user to it.
        if (requestCode == 8636 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so viewModelFactory is ready.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        binding = setDataBindingLayout(R.layout.activity_scheduled_chat_list)
        chatListViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChatTransactionListViewModel::class.java)

        binding.viewModel = chatListViewModel

        getToolbarHelper().setupToolbar(getString(R.string.upcoming_chats))
        initListeners()
        initAdapter()
        observeViewModel()
        loadTransactions()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops fetch callbacks from reaching the view model after the activity is destroyed.
        disposables.clear()
    }


    companion object {

        @JvmStatic
        fun start(activity: Activity, bundleExtras: Bundle?) {
            val intent = Intent(activity, ScheduledChatListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            bundleExtras?.let { intent.putExtras(bundleExtras) }
            activity.startActivity(intent)
        }
    }
}
