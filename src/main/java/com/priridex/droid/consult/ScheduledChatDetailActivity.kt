/*
 * Shows one scheduled chat transaction, looked up by the id passed in the launching intent, and
 * waits until it can move into the chat screen. onCreate injects dependencies, binds the layout to
 * a ChatTransactionViewModel, wires the retry and refresh listeners and the LiveData observer, and
 * then starts the first load. Each load runs fetchTransaction, then updateTransaction, then
 * transactionLiveData, then the status switch. That switch draws the patient avatar, schedules
 * another timed load, or hands off to NewChatDetailActivity. All fetch subscriptions share one
 * CompositeDisposable, which retry and onDestroy clear.
 */
package com.priridex.droid.consult

import com.priridex.droid.R

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.common.resource.ApiClient
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.AndroidUtils
import app.util.CrashLogger
import app.consult.api.ConsultPreferences
import app.consult.databinding.ChatTransactionBaseBinding
import app.consult.presenter.factory.ChatTransactionViewModel
import app.consult.presenter.factory.loadProfileImage
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.consult.data.entity.ChatTransaction
import com.priridex.droid.consult.view.chat.NewChatDetailActivity
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import java.text.ParseException
import java.util.Calendar
import javax.inject.Inject

class ScheduledChatDetailActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var consultPreferenceUtils: ConsultPreferences

    /**
     * Bound to the layout in onCreate; it also holds selectedPosition, the transaction id that
     * every reload uses.
     */
    private lateinit var chatDetailViewModel: ChatTransactionViewModel

    private lateinit var binding: ChatTransactionBaseBinding

    /**
     * Counts reloads fired by scheduleRefresh; once it reaches RETRY_COUNT (6), no more timed
     * reloads run, and nothing here resets it.
     */
    private var retryCount = 0

    /**
     * Holds every fetch subscription so that retry and onDestroy can drop pending ones.
     */
    private val disposables = CompositeDisposable()

    private fun initObservers() {
        // Null values are skipped; each non-null transaction is routed by its status.
        chatDetailViewModel.transactionLiveData.observe(this) {
            it?.let { transaction ->
                when (ChatTransaction.Status.fromValue(transaction.status)) {
                    ChatTransaction.Status.INITIATED -> {
                        bindPatientAvatar(transaction)
                        // Each INITIATED result can post another timed reload, so the screen keeps
                        // polling until the status changes or the retry budget is used up.
                        scheduleRefresh(transaction)
                    }
                    ChatTransaction.Status.ACTIVE,
                    ChatTransaction.Status.COMPLETED -> {
                        // A thread id of zero or less leaves no chat to open, so the error view is
                        // shown instead.
                        if (transaction.privateThreadId > 0) {
                            NewChatDetailActivity.start(this, transaction.privateThreadId)
                            // RESULT_OK tells ScheduledChatListActivity that the chat opened,
                            // which makes that list finish as well.
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            chatDetailViewModel.handleError(false)
                        }
                    }
                    ChatTransaction.Status.CANCELLED -> bindPatientAvatar(transaction)
                    else -> {
                        CrashLogger.logThrowable(Exception("Unknown chat transaction status"))
                        finish()
                    }
                }
            }
        }
    }

    private fun initListeners() {
        chatDetailViewModel.baseViewManagerImpl.baseViewModel.setOnRetryClick {
            // Cancels any fetch still running before the new one starts, so only the fresh result
            // reaches setTransaction.
            disposables.clear()
            loadTransaction(chatDetailViewModel.selectedPosition)
        }
        binding.swipeRefresh.setOnRefreshListener {
            // loadTransaction shows the view model's progress view, so the pull spinner is stopped
            // at once.
            binding.swipeRefresh.isRefreshing = false
            loadTransaction(chatDetailViewModel.selectedPosition)
        }
    }

    private fun loadTransaction(id: Int) {
        chatDetailViewModel.showProgressView()
        // When fetchTransaction returns null, nothing is subscribed or added to disposables.
        chatDetailViewModel.fetchTransaction(id)
                ?.subscribe({ updateTransaction(it) }) { handleLoadError(it) }
                ?.let { disposables.add(it) }
    }

    private fun updateTransaction(transaction: ChatTransaction) {
        // Publishing through the view model fires the observer in initObservers, which decides the
        // next step.
        chatDetailViewModel.setTransaction(transaction)
    }

    private fun bindPatientAvatar(transaction: ChatTransaction) {
        binding.avatarView.loadProfileImage(transaction.getProfilePicUrlOfPatient(), transaction.getNameOfPatient())
    }

    private fun handleLoadError(e: Throwable) {
        // Only hides loading and logs; no timed reload is scheduled, so the user must pull to
        // refresh or tap retry.
        chatDetailViewModel.hideLoading()
        CrashLogger.logThrowable(e)
    }

    // Reloads the transaction when the chat is due to start, or after 15 seconds if that time has passed.
    private fun scheduleRefresh(transaction: ChatTransaction) {
        try {
            // The current time is shifted by the stored sync value: a start of 1,000,000 against
            // an adjusted now of 940,000 gives a 60,000 ms delay, while a start at or before now
            // falls back to 15,000 ms.
            val currentTime = Calendar.getInstance().timeInMillis + consultPreferenceUtils.getLastSyncTime()
            val interval = transaction.getStartTimeInMillis() - currentTime
            if (RETRY_COUNT > retryCount) {
                Handler().postDelayed(Runnable {
                    // Checked again when the runnable fires, because the activity may be gone or
                    // earlier runnables may have used up the budget.
                    if (AndroidUtils.isActivityAlive(this) && RETRY_COUNT > retryCount) {
                        retryCount++
                        loadTransaction(chatDetailViewModel.selectedPosition)
                    }
                }, if ((interval > 0)) interval else 15000L)
            }
        } catch (e: ParseException) {
            // A ParseException from getStartTimeInMillis means no reload is scheduled; the error
            // is only logged.
            CrashLogger.logThrowable(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before anything
        // reads them.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        binding = setDataBindingLayout<ChatTransactionBaseBinding>(R.layout.activity_scheduled_chat_detail)
        chatDetailViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChatTransactionViewModel::class.java)

        binding.viewModel = chatDetailViewModel
        // Lets LiveData expressions in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        ApiClient<Any>(this)

        getToolbarHelper().setupToolbar(getString(R.string.scheduled_chat_detail))

        // Throws if the activity is started without extras; start() always supplies them.
        val bundle = intent.extras!!
        // A missing key yields 0, which is then used as the transaction id.
        chatDetailViewModel.selectedPosition = bundle.getInt("bundle_chat_transaction_id")

        initListeners()
        initObservers()
        loadTransaction(chatDetailViewModel.selectedPosition)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops fetch callbacks after the activity ends; timed reloads rely on the
        // isActivityAlive check instead.
        disposables.clear()
    }


    companion object {

        private const val RETRY_COUNT = 6

        fun start(activity: Activity, transactionId: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt("bundle_chat_transaction_id", transactionId)

            val intent = Intent(activity, ScheduledChatDetailActivity::class.java)
            // CLEAR_TOP brings an existing instance in the task forward and closes the activities
            // above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtras(bundle)
            // Started for a result so the caller learns, through RESULT_OK, that the chat was
            // opened.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
